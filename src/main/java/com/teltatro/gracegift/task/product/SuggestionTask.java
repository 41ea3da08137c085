/*
 * Requests keyword suggestions for the typed text and parses the reply as a plain list of strings
 * using the inherited parser.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.loader.ApiLoader;

import java.util.List;

public class SuggestionTask extends ApiLoader {

    private String keyword;

    public SuggestionTask(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    protected Object parse(String raw) {
        return fetchSuggestions(raw);
    }

    protected List<String> fetchSuggestions(String jsonStr) {
        return parser.parseTopLevelList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // keyword goes to queryKeyword as given; nothing here trims it or skips empty input.
        return ProductApi.queryKeyword(keyword);
    }

}
