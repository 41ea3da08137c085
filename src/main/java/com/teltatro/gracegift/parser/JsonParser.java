/*
 * Supplies the shared JSON lookups that the parser classes build on. The opt helpers return null,
 * 0 or false when a key is absent, the get names forward to them, and the parse helpers build
 * string lists and int arrays. parseStatus reads the common status block of a response, and
 * parseTopLevelList reads a "list" array of strings, rethrowing JSON errors unchecked through
 * sneakyThrow.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.api.ApiStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    protected static boolean optBool(JSONObject json, String key) {
        return json.has(key) ? json.optBoolean(key, false) : false;
    }

    protected static int optInt(JSONObject json, String key) {
        // A value that can't be read as a number, such as "abc", also yields 0 through the optInt
        // default.
        return json.has(key) ? json.optInt(key, 0) : 0;
    }

    protected static String optString(JSONObject json, String key) {
        // A key holding JSON null gives null, just like a missing key; any other value is turned
        // into text, so a number 5 comes back as "5".
        return json.has(key) && !json.isNull(key) ? json.optString(key, "") : null;
    }

    protected static JSONObject optObject(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optJSONObject(key) : null;
    }

    protected static JSONArray optArray(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optJSONArray(key) : null;
    }

    // The get* names are the lookups the parsers call; each gives the opt* default for a
    // missing key: null, 0, false, or an empty list or array.
    protected static String getString(JSONObject json, String key) {
        return optString(json, key);
    }

    protected static int getInt(JSONObject json, String key) {
        return optInt(json, key);
    }

    protected static boolean getBoolean(JSONObject json, String key) {
        return optBool(json, key);
    }

    protected static JSONObject getJSONObject(JSONObject json, String key) {
        return optObject(json, key);
    }

    protected static JSONArray getJSONArray(JSONObject json, String key) {
        return optArray(json, key);
    }

    protected static List<String> getStringList(JSONObject json, String key) throws JSONException {
        return parseStringList(json, key);
    }

    protected static int[] getIntArray(JSONObject json, String key) throws JSONException {
        return parseIntArray(json, key);
    }

    public static int[] parseIntArray(JSONObject json, String key) throws JSONException {
        JSONArray array;
        int[] ret;
        // has is true for a key holding JSON null, so such a key reaches getJSONArray and throws
        // JSONException rather than giving an empty array; any element that is not an integer
        // throws too.
        if (json.has(key)) {
            array = json.getJSONArray(key);
            ret = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                ret[i] = array.getInt(i);
            }
        } else {
            ret = new int[0];
        }
        return ret;
    }

    protected static List<String> parseStringList(final JSONObject data, final String key) throws JSONException {
        List<String> ret = new ArrayList<String>();

        // An absent key gives an empty list; a present value must be an array whose items are read
        // as strings.
        if (data.has(key)) {
            final JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                ret.add(array.getString(i));
            }
        }

        return ret;
    }

    public List<String> parseTopLevelList(String data) {
        try {
            return parseStringList(new JSONObject(data), "list");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public ApiStatus parseStatus(String polishedStatus) throws JSONException {
        JSONObject json = new JSONObject(polishedStatus);
        ApiStatus status = new ApiStatus();
        // All four status fields are kept as text, so err_code arrives as a string even if it is
        // sent as a number.
        status.setStatus(optString(json, "status"));
        status.setErrCode(optString(json, "err_code"));
        status.setDetail(optString(json, "detail"));
        status.setException(optString(json, "exception"));
        return status;
    }

    /** Rethrows the given exception unchanged, without having to declare it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
