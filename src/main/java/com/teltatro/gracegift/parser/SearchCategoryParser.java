/*
 * Maps search-category JSON to SearchCategory beans for ListParser. arrayKey supplies the key
 * "list", and parseItem forwards each item string to parseSearchCategory, which reads id, title
 * and type as strings.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.SearchCategory;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCategoryParser extends ListParser {

    @Override
    protected String arrayKey() {
        return "list";
    }

    public SearchCategory parseSearchCategory(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        SearchCategory searchCategory=new SearchCategory();
        searchCategory.setId(getString(jsonObject, "id"));
        searchCategory.setTitle(getString(jsonObject, "title"));
        searchCategory.setType(getString(jsonObject,"type"));
        return searchCategory;
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseSearchCategory(jsonStr);
    }

    /**
     * Always throws UnsupportedOperationException, so search categories cannot be read as a page
     * here.
     */
    @Deprecated
    @Override
    public DataSet<SearchCategory> parsePage(String jsonStr) {
        throw new UnsupportedOperationException();
    }
}
