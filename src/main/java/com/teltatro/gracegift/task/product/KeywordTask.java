/*
 * Loads the list of hot search keywords, a request that takes no arguments, and parses the reply
 * as a plain list of strings.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.loader.ApiLoader;

import java.util.List;

public class KeywordTask extends ApiLoader {

    public KeywordTask(Context context) {
        super(context);
    }

    @Override
    protected Object parse(String raw) {
        return fetchKeywords(raw);
    }

    /**
     * Uses the parser field inherited from ApiLoader instead of a dedicated parser, and reads the
     * reply as a top-level list.
     */
    protected List<String> fetchKeywords(String jsonStr) {
        return parser.parseTopLevelList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        return ProductApi.listHotKeyword();
    }
}
