/*
 * Asks for the categories that match a search keyword and parses the reply into a list of
 * SearchCategory. The keyword is passed through unchanged, with no empty check here.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.SearchCategory;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.SearchCategoryParser;

import java.util.List;

public class SearchCategoryTask extends ApiLoader {

    private String keyword;
    private SearchCategoryParser searchCategoryParser;

    public SearchCategoryTask(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
        searchCategoryParser = new SearchCategoryParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchSearchCategories(raw);
    }

    /**
     * The parser is created once in the constructor and reused by every parse call on this task.
     */
    protected List<SearchCategory> fetchSearchCategories(String jsonStr) {
        return searchCategoryParser.parseList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        return ProductApi.searchCategory(keyword);
    }

}
