/*
 * Maps banner JSON text to Banner beans. ListParser.parseList reads the "banner" array and passes
 * each element through parseItem to parseBanner. parsePage is overridden to throw
 * UnsupportedOperationException, so banner lists are read without page counts.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.bean.DataSet;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser extends ListParser {
    public Banner parseBanner(String polishedBanner) throws JSONException {
        JSONObject json = new JSONObject(polishedBanner);
        Banner ret = new Banner();
        ret.setImgUrl(optString(json, "img_url"));
        ret.setCategoryId(optString(json, "category_id"));
        // sort is numeric; a missing or non-numeric value becomes 0 through optInt.
        ret.setSort(optInt(json, "sort"));
        ret.setName(optString(json, "name"));
        return ret;
    }

    @Override
    protected String arrayKey() {
        return "banner";
    }

    @Override
    public Object parseItem(String item) throws JSONException {
        return parseBanner(item);
    }

    @Override
    @Deprecated
    public DataSet<Banner> parsePage(String polishedPage) {
        throw new UnsupportedOperationException();
    }
}
