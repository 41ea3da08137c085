/*
 * Builds a SubOrderInfo bean for one sub-order from server JSON. parseSubOrderInfo parses the
 * "info" value as an object and copies its scalar fields. It then hands that same info object to
 * OrderProductParser.parseOrderProducts for the products and to parseMissions for the missions.
 * Any failure, checked or not, is rethrown unchanged through sneakyThrow, so the method declares
 * no exception even though a JSONException can leave it.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.SubOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubOrderInfoParser extends JsonParser {

    /**
     * Here each mission is an object with name, desc, type and price, unlike OrderProductParser,
     * which keeps missions as plain strings. A null array yields an empty list rather than null.
     */
    private List<SubOrderInfo.Mission> parseMissions(JSONObject jsonObject) throws JSONException {
        List<SubOrderInfo.Mission> missions=new ArrayList<SubOrderInfo.Mission>();
        JSONArray missionAry=getJSONArray(jsonObject,"mission");
        if(missionAry==null)    return missions;
        int length=missionAry.length();
        for(int i=0;i<length;i++) {
            // An element that is not an object makes getJSONObject throw JSONException, which ends
            // the whole sub-order parse.
            JSONObject missionObj=missionAry.getJSONObject(i);
            SubOrderInfo.Mission mission=new SubOrderInfo.Mission();
            mission.setName(getString(missionObj,"name"));
            mission.setDesc(getString(missionObj,"desc"));
            mission.setType(getString(missionObj,"type"));
            mission.setPrice(getString(missionObj,"price"));
            missions.add(mission);
        }
        return missions;
    }

    public SubOrderInfo parseSubOrderInfo(String jsonStr) {
        try {
            JSONObject json=new JSONObject(jsonStr);
            // "info" is fetched as text and parsed again, so it must be a JSON object's text. All
            // fields below come from this inner object, not from the outer one.
            JSONObject jsonObject=new JSONObject(getString(json,"info"));
            SubOrderInfo subOrderInfo=new SubOrderInfo();
            subOrderInfo.setOrderId(getString(jsonObject, "order_id"));
            subOrderInfo.setSubOrderId(getString(jsonObject,"sub_order_id"));
            subOrderInfo.setCreateDate(getString(jsonObject,"create_date"));
            subOrderInfo.setBuyerName(getString(jsonObject,"buyer_name"));
            // Pay type, status, return type, return status and is_preorder are read as ints; the
            // money amounts, including the "ntd_" ones, stay strings.
            subOrderInfo.setPayType(getInt(jsonObject,"pay_type"));
            subOrderInfo.setLogisticsNumber(getString(jsonObject, "logistics_number"));
            subOrderInfo.setProductSum(getString(jsonObject,"product_sum"));
            subOrderInfo.setShippingFee(getString(jsonObject,"shipping_fee"));
            subOrderInfo.setAllDiscount(getString(jsonObject,"all_discount"));
            subOrderInfo.setShoppingPointDiscount(getString(jsonObject,"shopping_point_discount"));
            subOrderInfo.setStoredValuePointDiscount(getString(jsonObject,"stored_value_point_discount"));
            subOrderInfo.setTotalDiscount(getString(jsonObject,"totaldiscount"));
            subOrderInfo.setTotalPrice(getString(jsonObject,"total_price"));
            subOrderInfo.setReceiverName(getString(jsonObject,"receiver_name"));
            subOrderInfo.setReceiverPhone(getString(jsonObject,"receiver_phone"));
            subOrderInfo.setReveicerLocationcode(getString(jsonObject,"reveicer_locationcode"));
            subOrderInfo.setReveicerAddress(getString(jsonObject,"reveicer_address"));
            subOrderInfo.setShippingDate(getString(jsonObject,"shipping_date"));
            subOrderInfo.setCreateTime(getString(jsonObject, "create_time"));
            subOrderInfo.setStatus(getInt(jsonObject,"status"));
            subOrderInfo.setReturnType(getInt(jsonObject,"return_type"));
            subOrderInfo.setQaDatail(getString(jsonObject, "qaDatail"));
            subOrderInfo.setReturnStatus(getInt(jsonObject,"return_status"));
            subOrderInfo.setReturnProduct(getString(jsonObject,"return_product"));
            subOrderInfo.setInvoice(getString(jsonObject, "invoice"));
            subOrderInfo.setNtdProductSum(getString(jsonObject, "ntd_product_sum"));
            subOrderInfo.setNtdTotalPrice(getString(jsonObject,"ntd_total_price"));
            subOrderInfo.setNtdShoppingPointDiscount(getString(jsonObject,"ntd_shopping_point_discount"));
            subOrderInfo.setNtdStoredValuePointDiscount(getString(jsonObject,"ntd_stored_value_point_discount"));
            subOrderInfo.setNtdTotalDiscount(getString(jsonObject, "ntd_totaldiscount"));
            subOrderInfo.setSuborderstatustxt(getString(jsonObject,"returnstatustxt"));
            // The order type is taken from the "is_preorder" key.
            subOrderInfo.setOrderType(getInt(jsonObject,"is_preorder"));
            subOrderInfo.setExceptShippingDate(getString(jsonObject,"expect_shipping_date"));
            subOrderInfo.setRemark(getString(jsonObject,"remark"));
            // A fresh OrderProductParser is made on each call. It reads the "product" object from
            // the inner info object, so products outside "info" are not seen.
            OrderProductParser parser=new OrderProductParser();
            subOrderInfo.setProductList(parser.parseOrderProducts(jsonObject));
            // Missions are also read from the inner info object, after the products.
            subOrderInfo.setMissionList(parseMissions(jsonObject));
            return subOrderInfo;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased, unchecked cast leaves the throwable untouched, and T inferred as
        // RuntimeException at the call site keeps the compiler from requiring a throws clause. The
        // method never returns normally.
        throw (T) throwable;
    }
}
