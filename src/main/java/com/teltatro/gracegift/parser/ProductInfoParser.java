/*
 * Builds product-detail beans from server JSON. parseInfo reads the scalar fields from the nested
 * "info" object, then reads the top-level "size" array through parseSizes and the top-level
 * "images" list. parseFilter gathers four string lists, and parseNotice reads one boolean. None of
 * the public methods declares an exception, yet a JSONException from malformed input still leaves
 * them through sneakyThrow. A caller therefore cannot name JSONException in a catch clause around
 * these calls and must catch Exception instead.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.bean.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoParser extends JsonParser {

    /**
     * Expects the text of a JSON array whose elements are objects. Each element becomes one Size
     * with its stock read as an int, and an empty array gives an empty list.
     */
    private List<ProductInfo.Size> parseSizes(String jsonStr) throws JSONException {
        JSONArray jsonArray=new JSONArray(jsonStr);
        List<ProductInfo.Size> sizes=new ArrayList<ProductInfo.Size>();
        for (int i=0; i<jsonArray.length(); i++) {
            // Each element is taken as text and parsed again, so an element that is not an
            // object's text throws JSONException.
            String json=jsonArray.getString(i);
            JSONObject jsonObject=new JSONObject(json);
            ProductInfo.Size size=new ProductInfo.Size();
            size.setProductNo(getString(jsonObject,"product_no"));
            size.setSize(getString(jsonObject, "size"));
            size.setSizeCode(getString(jsonObject,"size_code"));
            size.setStock(getInt(jsonObject, "stock"));
            sizes.add(size);
        }
        return sizes;
    }

    public ProductFilter parseFilter(String jsonStr) {
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            ProductFilter filter=new ProductFilter();
            // Each filter list is read from the top-level key of the same name: "size", "color",
            // "heel" and "material".
            filter.setSizeList(getStringList(jsonObject, "size"));
            filter.setColorList(getStringList(jsonObject, "color"));
            filter.setHeelList(getStringList(jsonObject, "heel"));
            filter.setMaterialList(getStringList(jsonObject, "material"));
            return filter;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public ProductInfo parseInfo(String jsonStr) {
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            ProductInfo info=new ProductInfo();
            // Unlike the inherited getters, JSONObject.getJSONObject throws JSONException when
            // "info" is missing or is not an object. That exception ends the parse.
            JSONObject baseJsonObject=jsonObject.getJSONObject("info");
            info.setPreOrderShippingDate(getString(baseJsonObject, "pre_order_shipping_date"));
            info.setProductModelNo(getString(baseJsonObject, "product_model_no"));
            info.setName(getString(baseJsonObject, "name"));
            info.setFavor(getString(baseJsonObject, "favor"));
            info.setOriginalPrice(getString(baseJsonObject, "original_price"));
            info.setPreferentialPrice(getString(baseJsonObject, "preferential_price"));
            info.setVipPrice(getString(baseJsonObject, "vip_price"));
            info.setPrice(getString(baseJsonObject, "price"));
            info.setProductDescription(getString(baseJsonObject, "product_description"));
            info.setPatternIntroduction(getString(baseJsonObject, "pattern_introduction"));
            info.setSizeInfomation(getString(baseJsonObject, "size_infomation"));
            info.setProductSpecification(getString(baseJsonObject, "product_specification"));
            info.setSupportedPayType(getString(baseJsonObject, "supported_pay_type"));
            info.setProductArrivedNotice(getString(baseJsonObject, "product_arrived_notice"));
            info.setProductModelId(getString(baseJsonObject, "product_model_id"));
            info.setBrandName(getString(baseJsonObject, "brand_name"));
            info.setHeelHeightName(getString(baseJsonObject,"heel_height_name"));
            info.setMaterialName(getString(baseJsonObject, "material_name"));
            info.setProductModelColorNoSet(getString(baseJsonObject, "product_model_color_no_set"));
            info.setMarketingText(getString(baseJsonObject,"marketing_text"));
            // Sizes are read from the top level, not from "info". The value is passed on as text,
            // and parseSizes throws if it is not an array.
            List<ProductInfo.Size> sizes=parseSizes(getString(jsonObject, "size"));
            info.setSizeList(sizes);
            // Images are also read from the top level.
            List<String> images=getStringList(jsonObject, "images");
            info.setImagesList(images);
            return info;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public boolean parseNotice(String jsonStr) {
        try {
            JSONObject jsonObject=new JSONObject(jsonStr);
            // The boolean is read through the inherited getBoolean.
            return getBoolean(jsonObject, "notice");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so it does no runtime check. Each call site
        // infers T as RuntimeException, which lets the compiler accept the throw. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the branch is
        // seen as ending. The method never actually returns.
        throw (T) throwable;
    }
}
