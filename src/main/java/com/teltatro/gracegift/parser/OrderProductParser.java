/*
 * Turns order-product JSON into OrderProduct beans. parseOrderProducts takes a sub-order object
 * and walks every entry of its "product" object. It hands each entry's text to parseOrderProduct,
 * which builds one bean field by field with the inherited getters. The "mission" key is accepted
 * in two shapes, an array or a lone string, and both end up as a list of strings on the bean.
 */
package com.teltatro.gracegift.parser;

import android.text.TextUtils;

import com.teltatro.gracegift.bean.OrderProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProductParser extends JsonParser {

    /**
     * Throws JSONException when jsonStr is not the text of a JSON object. Quantity and type are
     * read as ints; every price, discount and point value stays a string under the server's key
     * names, such as "sizecode" and "ntd_price".
     */
    public OrderProduct parseOrderProduct(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        OrderProduct orderProduct=new OrderProduct();
        orderProduct.setId(getString(jsonObject,"id"));
        orderProduct.setNo(getString(jsonObject,"no"));
        orderProduct.setNum(getInt(jsonObject, "num"));
        orderProduct.setPrice(getString(jsonObject,"price"));
        orderProduct.setDiscount(getString(jsonObject,"discount"));
        orderProduct.setName(getString(jsonObject, "name"));
        orderProduct.setImage(getString(jsonObject,"image"));
        orderProduct.setColor(getString(jsonObject,"color"));
        orderProduct.setWeight(getString(jsonObject,"weight"));
        orderProduct.setSize(getString(jsonObject,"size"));
        orderProduct.setSizeCode(getString(jsonObject,"sizecode"));
        orderProduct.setCost(getString(jsonObject,"cost"));
        orderProduct.setReachAmountDiscount(getString(jsonObject,"reachAmountDiscount"));
        orderProduct.setShoppingPoint(getString(jsonObject, "shoppingPoint"));
        List<String> missionAry=new ArrayList<String>();
        // "mission" comes either as an array or as a single string
        JSONArray jsonArray=getJSONArray(jsonObject,"mission");
        // When no array comes back, the value is read as a string instead; TextUtils.isEmpty is
        // true for both null and "", so a missing or blank mission leaves the list empty rather
        // than holding one empty entry.
        if(jsonArray==null) {
            String mission=getString(jsonObject, "mission");
            if(!TextUtils.isEmpty(mission)) {
                missionAry.add(mission);
            }
        }
        else {
            // Array elements are added as strings in array order. For example, ["a","b"] gives a
            // two-entry list.
            for(int i=0;i<jsonArray.length();i++) {
                String s=jsonArray.getString(i);
                missionAry.add(s);
            }
        }
        orderProduct.setMission(missionAry);
        orderProduct.setType(getInt(jsonObject,"type"));
        orderProduct.setNtdPrice(getString(jsonObject, "ntd_price"));
        orderProduct.setColorImg(getString(jsonObject, "color_img"));
        return orderProduct;
    }

    /**
     * Products sit in an object under arbitrary keys rather than in an array. The keys are only
     * used to reach the values, so the list order follows JSONObject's key iteration. When no
     * "product" object is found, the result is an empty list, not null.
     */
    public List<OrderProduct> parseOrderProducts(JSONObject suborder) throws JSONException {
        List<OrderProduct> orderProducts=new ArrayList<OrderProduct>();
        JSONObject productJsonObject=getJSONObject(suborder,"product");
        if(productJsonObject!=null) {
            Iterator iterator=productJsonObject.keys();
            while(iterator.hasNext()) {
                String key=(String) iterator.next();
                // Each value is fetched as text and parsed again by parseOrderProduct, so every
                // entry must be a JSON object's text; one bad entry throws and ends the whole
                // list.
                String orderProductStr=getString(productJsonObject,key);
                orderProducts.add(parseOrderProduct(orderProductStr));
            }
        }
        return orderProducts;
    }
}
