/*
 * Turns account-record JSON text into Account beans for ListParser: arrayKey names the "account"
 * array, and parseItem sends each element to parseAccount. Through the JsonParser lookups, missing
 * string fields stay null and missing numbers become 0.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountParser extends ListParser {

    public Account parseAccount(String polishedAccount) throws JSONException {
        JSONObject json = new JSONObject(polishedAccount);
        Account ret = new Account();
        ret.setCreateDate(optString(json, "create_date"));
        ret.setReason(optInt(json, "reason"));
        ret.setOrderId(optString(json, "order_id"));
        ret.setType(optInt(json, "type"));
        ret.setPoint(optString(json, "point"));
        ret.setTotalAvailablePoint(optString(json, "total_available_point"));
        return ret;
    }

    @Override
    protected String arrayKey() {
        return "account";
    }

    @Override
    public Object parseItem(String polishedAccount) throws JSONException {
        return parseAccount(polishedAccount);
    }
}
