/*
 * Parses a JSON object string and returns its "forceUpdate" value as an int, read through the
 * inherited getInt helper.
 */
package com.teltatro.gracegift.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateParser extends JsonParser {

    public int parseForceUpdate(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        int forceUpdate=getInt(jsonObject, "forceUpdate");
        return forceUpdate;
    }
}
