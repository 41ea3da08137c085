/*
 * Requests the sub-categories of one category within a shop and parses the reply into a
 * ProductCategory list. Parsing is the same as in ProductCategoryTask; only the endpoint and its
 * extra categoryId argument differ.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductCategoryParser;

import java.util.List;

/**
 * Loads the sub-categories under categoryId in the given shop.
 */
public class ProductCategoryListTask extends ApiLoader {

    /**
     * Both ids go to listSubCategory as given, in shop-then-category order.
     */
    private String shopId, categoryId;
    private ProductCategoryParser categoryParser;

    public ProductCategoryListTask(Context context, String shopId, String categoryId) {
        super(context);
        this.shopId = shopId;
        this.categoryId = categoryId;
        categoryParser = new ProductCategoryParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchCategories(raw);
    }

    protected List<ProductCategory> fetchCategories(String jsonStr) {
        return categoryParser.parseList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        return ProductApi.listSubCategory(shopId, categoryId);
    }
}
