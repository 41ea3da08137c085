/*
 * Maps shopping-point grant log JSON to ShoppingPointObtain beans for ListParser. arrayKey
 * supplies "shopping_point_obtain_list", and parseItem forwards each item string to
 * parseShoppingPointObtain.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.ShoppingPointObtain;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPointObtainParser extends ListParser {

    /**
     * Throws JSONException when jsonStr is not the text of a JSON object.
     */
    public ShoppingPointObtain parseShoppingPointObtain(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        ShoppingPointObtain shoppingPointObtain=new ShoppingPointObtain();
        shoppingPointObtain.setShoppingPointObtainLogId(getString(jsonObject,"shopping_point_obtain_log_id"));
        shoppingPointObtain.setCreateTime(getString(jsonObject,"create_time"));
        // The effective and expiration dates are kept as the server's strings and are not parsed
        // into dates.
        shoppingPointObtain.setEffectiveDate(getString(jsonObject,"effective_date"));
        shoppingPointObtain.setExpirationDate(getString(jsonObject,"expiration_date"));
        shoppingPointObtain.setUpdateTime(getString(jsonObject,"update_time"));
        shoppingPointObtain.setPoint(getString(jsonObject,"point"));
        shoppingPointObtain.setMarketEventName(getString(jsonObject,"market_event_name"));
        shoppingPointObtain.setDescription(getString(jsonObject,"description"));
        // Status is the only int field. Its display text is stored separately from "statusTxt".
        shoppingPointObtain.setStatus(getInt(jsonObject,"status"));
        shoppingPointObtain.setStatusTxt(getString(jsonObject,"statusTxt"));
        shoppingPointObtain.setNtdPoint(getString(jsonObject, "ntd_point"));
        return shoppingPointObtain;
    }

    @Override
    protected String arrayKey() {
        return "shopping_point_obtain_list";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseShoppingPointObtain(jsonStr);
    }
}
