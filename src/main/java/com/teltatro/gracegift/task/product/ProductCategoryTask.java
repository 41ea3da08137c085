/*
 * Requests the top-level categories of a shop and parses them with the same parser type as
 * ProductCategoryListTask. Unlike most product tasks here, it reads nothing from PrefsStore, so no
 * currency id goes with the request.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductCategoryParser;

import java.util.List;

/**
 * Loads the main categories of one shop.
 */
public class ProductCategoryTask extends ApiLoader {

    private String shopId;
    private ProductCategoryParser categoryParser;

    public ProductCategoryTask(Context context, String shopId) {
        super(context);
        this.shopId = shopId;
        categoryParser = new ProductCategoryParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchCategories(raw);
    }

    /**
     * Each task builds its own ProductCategoryParser in the constructor, so instances share no
     * parser state.
     */
    protected List<ProductCategory> fetchCategories(String jsonStr) {
        return categoryParser.parseList(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // Passes shopId through unchanged. Sub-categories come from ProductCategoryListTask.
        return ProductApi.listMainCategory(shopId);
    }
}
