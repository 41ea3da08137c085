/*
 * Turns product-list JSON into Product beans for ListParser. arrayKey supplies "product_list", and
 * parseItem forwards each item string to parseProduct. parseProduct fills the scalar fields as
 * strings, reduces the "size" object to a sorted list of its keys, and parses the nested
 * "productModel" object with parseProductModel. Nested values are fetched as text and parsed again
 * as JSON, so each must be an object's text, or JSONException ends the whole product.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser extends ListParser {

    // Returns the sorted keys of the size object
    private List<String> parseSizeKeys(String jsonStr) throws JSONException {
        // Only the keys are kept; the values under them are ignored.
        JSONObject jsonObject=new JSONObject(jsonStr);
        List<String> keys=new ArrayList<String>();
        Iterator iterator=jsonObject.keys();
        while(iterator.hasNext()) {
            String s=(String) iterator.next();
            keys.add(s);
        }
        // The sort is plain String order, so sizes that look numeric sort as text. For example,
        // keys "9", "10" and "M" come out as "10", "9", "M".
        Collections.sort(keys);
        return keys;
    }

    public Product parseProduct(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        Product product=new Product();
        product.setProductNo(getString(jsonObject, "product_no"));
        product.setProductModelColorNo(getString(jsonObject, "product_model_color_no"));
        product.setColor(getString(jsonObject, "color"));
        product.setStock(getString(jsonObject, "stock"));
        product.setCreateTime(getString(jsonObject, "create_time"));
        product.setUpdateTime(getString(jsonObject, "update_time"));
        product.setLastUpdateStockTime(getString(jsonObject, "last_update_stock_time"));
        product.setPreOrderShippingDate(getString(jsonObject, "pre_order_shipping_date"));
        product.setIsPreOrder(getString(jsonObject, "is_pre_order"));
        // If the "size" value is not an object's text, parseSizeKeys throws and the product is not
        // built.
        List<String> sizes=parseSizeKeys(getString(jsonObject, "size"));
        product.setSize(sizes);
        product.setAppStatus(getString(jsonObject, "app_status"));
        // The nested model sits under the camel-case key "productModel". It is parsed by the
        // public parseProductModel, which can also be called on its own.
        ProductModel productModel=parseProductModel(getString(jsonObject, "productModel"));
        product.setModel(productModel);
        return product;
    }

    @Override
    protected String arrayKey() {
        return "product_list";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseProduct(jsonStr);
    }

    /**
     * Reads only the nine model fields set below, all as strings, including the three prices.
     */
    public ProductModel parseProductModel(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        ProductModel productModel=new ProductModel();
        productModel.setHeelHeightId(getString(jsonObject, "heel_height_id"));
        productModel.setMaterialId(getString(jsonObject, "material_id"));
        productModel.setName(getString(jsonObject, "name"));
        productModel.setOriginalPrice(getString(jsonObject, "original_price"));
        productModel.setPreferentialPrice(getString(jsonObject, "preferential_price"));
        productModel.setPrice(getString(jsonObject, "price"));
        productModel.setProductArrivedNotice(getString(jsonObject, "product_arrived_notice"));
        productModel.setProductType(getString(jsonObject, "product_type"));
        productModel.setCategorySmallImg(getString(jsonObject, "category_small_img"));
        return productModel;
    }
}
