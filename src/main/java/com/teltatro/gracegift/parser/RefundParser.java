/*
 * Maps refund JSON to Refund beans for ListParser. arrayKey supplies "refund", and parseItem
 * forwards each item string to parseRefund. parseRefund reads return type and status as ints and
 * every other field as a string.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Refund;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundParser extends ListParser {

    /**
     * Throws JSONException when jsonStr is not the text of a JSON object.
     */
    public Refund parseRefund(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        Refund refund=new Refund();
        refund.setReturnType(getInt(jsonObject, "return_type"));
        refund.setSubOrderId(getString(jsonObject, "sub_order_id"));
        refund.setStatus(getInt(jsonObject, "status"));
        refund.setStatusTxt(getString(jsonObject,"statusTxt"));
        refund.setStaffRemark(getString(jsonObject,"staff_remark"));
        refund.setCreateTime(getString(jsonObject,"create_time"));
        refund.setCreateDate(getString(jsonObject,"create_date"));
        refund.setSuborderStatusTxt(getString(jsonObject,"suborderStatusTxt"));
        return refund;
    }

    @Override
    protected String arrayKey() {
        return "refund";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseRefund(jsonStr);
    }
}
