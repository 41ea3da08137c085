/*
 * Maps category JSON into ProductCategory beans for ListParser. arrayKey supplies "category_list",
 * and parseItem forwards each item string to parseProductCategory, which reads every field as a
 * string. Paged parsing is refused for this type.
 */
package com.teltatro.gracegift.parser;

import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.ProductCategory;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryParser extends ListParser {

    public ProductCategory parseProductCategory(String jsonStr) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonStr);
        ProductCategory productCategory=new ProductCategory();
        // The bean's id comes from "category_id", not from a plain "id" key.
        productCategory.setId(getString(jsonObject, "category_id"));
        productCategory.setParentId(getString(jsonObject, "parent_product_category_id"));
        productCategory.setChildId(getString(jsonObject, "child_product_category_id"));
        productCategory.setCreateTime(getString(jsonObject, "create_time"));
        productCategory.setUpdateTime(getString(jsonObject, "update_time"));
        productCategory.setSort(getString(jsonObject, "sort"));
        productCategory.setName(getString(jsonObject, "name"));
        productCategory.setProductSum(getString(jsonObject, "product_sum"));
        productCategory.setImgUrl(getString(jsonObject, "img_url"));
        return productCategory;
    }

    @Override
    protected String arrayKey() {
        return "category_list";
    }

    @Override
    public Object parseItem(String jsonStr) throws JSONException {
        return parseProductCategory(jsonStr);
    }

    /**
     * Always throws UnsupportedOperationException, so categories cannot be read as a page through
     * this parser.
     */
    @Deprecated
    @Override
    public DataSet<ProductCategory> parsePage(String jsonStr) {
        throw new UnsupportedOperationException();
    }
}
