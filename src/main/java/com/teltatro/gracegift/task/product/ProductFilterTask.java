package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductInfoParser;

/**
 * Loads the filter options for a list type, keyword and shop.
 */
public class ProductFilterTask extends ApiLoader {

    private ListType listType;
    private String keyword;
    private String shopId;
    private ProductInfoParser filterService;

    public ProductFilterTask(Context context, ListType listType, String keyword, String shopId) {
        super(context);
        this.listType = listType;
        this.keyword = keyword;
        this.shopId = shopId;
        filterService = new ProductInfoParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchFilter(raw);
    }

    /**
     * Filter data is read by the product-info parser, not by a parser of its own.
     */
    protected ProductFilter fetchFilter(String jsonStr) {
        return filterService.parseFilter(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // listType must not be null, since its value is read here.
        return ProductApi.listProductFilter(listType.getValue(), keyword, shopId, 0);
    }
}
