/*
 * Maps shopping-point change log JSON to ShoppingPointChange beans for ListParser. arrayKey
 * supplies "shopping_point_change_list", and parseItem forwards each item string to
 * parseShoppingPointChange.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.ShoppingPointChange;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingPointChangeParser extends ListParser {

    /**
     * Throws JSONException when jsonStr is not the text of a JSON object.
     */
    public ShoppingPointChange parseShoppingPointChange(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        ShoppingPointChange shoppingPointChange=new ShoppingPointChange();
        shoppingPointChange.setShoppingPointChangeLogId(getString(jsonObject,"shopping_point_change_log_id"));
        shoppingPointChange.setCreateTime(getString(jsonObject,"create_time"));
        shoppingPointChange.setDescription(getString(jsonObject,"description"));
        shoppingPointChange.setPoint(getString(jsonObject,"point"));
        shoppingPointChange.setReason(getString(jsonObject,"reason"));
        // Type is the only field read as an int. The point amounts, including "ntd_point", and the
        // order ids stay strings.
        shoppingPointChange.setType(getInt(jsonObject,"type"));
        shoppingPointChange.setOrderId(getString(jsonObject,"order_id"));
        shoppingPointChange.setSubOrderId(getString(jsonObject,"sub_order_id"));
        shoppingPointChange.setNtdPoint(getString(jsonObject, "ntd_point"));
        return shoppingPointChange;
    }

    @Override
    protected String arrayKey() {
        return "shopping_point_change_list";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseShoppingPointChange(jsonStr);
    }
}
