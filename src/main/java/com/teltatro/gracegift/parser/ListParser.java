/*
 * Generic base for parsers of JSON responses that carry an array of items under a key chosen by
 * arrayKey. parseList and parsePage find that array and hand each element to the subclass's
 * parseItem; parsePage also reads page counts from the same text. JSON errors escape unchecked
 * through sneakyThrow.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.DataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListParser<T> extends JsonParser {
    public abstract T parseItem(String item) throws JSONException;

    protected abstract String arrayKey();

    public DataSet<T> parsePage(String polishedPage) {
        try {
            JSONObject json = new JSONObject(polishedPage);
            DataSet<T> page = new DataSet<T>();
            // parseList parses the same text a second time, and the page fields come from this
            // json. For example, {"total_page":0,"totalpage":4} gives 4, and a text with neither
            // key gives 0.
            page.setData(parseList(polishedPage));
            // Falls back to "totalpage" when "total_page" is missing or zero
            page.setTotalPage(optInt(json, "total_page") != 0 ? optInt(json, "total_page") : optInt(json,
                            "totalpage"));
            page.setCurrentPage(optInt(json, "current_page"));
            return page;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final List<T> parseList(String polishedList) {
        try {
            return parseArray(new JSONObject(polishedList), arrayKey());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    protected final List<T> parseArray(JSONObject json, String key) throws JSONException {
        List<T> items = new ArrayList<T>();
        if (json.has(key)) {
            JSONArray list = json.getJSONArray(key);
            for (int i = 0; i < list.length(); i++) {
                // Each element is read as a string and passed to parseItem, which parses it again
                // as its own JSON object.
                T item = parseItem(list.getString(i));
                items.add(item);
            }
        }
        return items;
    }

    /** Rethrows the given exception unchanged, without having to declare it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
