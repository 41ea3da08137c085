/*
 * Requests the filter choices for a product list and parses them through
 * ProductInfoParser.parseFilter into a single ProductFilter. The list type, item id and keyword
 * are kept from the constructor and passed through at fetch time.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductInfoParser;

/**
 * Loads the filter options for a list type, item id and keyword.
 */
public class ProductFilterTask extends ApiLoader {

    /**
     * Must be non-null, because fetchRaw calls getValue on it.
     */
    private ListType listType;
    private String itemId;
    private String keyword;
    private ProductInfoParser productInfoParser;

    public ProductFilterTask(Context context, ListType listType, String itemId, String keyword) {
        super(context);
        this.listType = listType;
        this.itemId = itemId;
        this.keyword = keyword;
        productInfoParser = new ProductInfoParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchFilter(raw);
    }

    protected ProductFilter fetchFilter(String jsonStr) {
        return productInfoParser.parseFilter(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // The fourth argument is fixed at 0 for every request from this task.
        return ProductApi.listProductFilter(listType.getValue(), itemId, keyword, 0);
    }
}
