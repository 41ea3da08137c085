/*
 * Loads products for a list of ids through the product-history endpoint and parses the reply as a
 * page of Product. The id list and the saved currency id are the only request inputs.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductParser;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

public class ProductByIdsTask extends ApiLoader {

    /**
     * Holds the caller's list itself, not a copy, so changes made to it before fetchRaw runs
     * change the request.
     */
    private List<String> productIds;

    private ProductParser productParser;

    public ProductByIdsTask(Context context, List<String> productIds) {
        super(context);
        this.productIds = productIds;
        productParser = new ProductParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchProducts(raw);
    }

    protected DataSet<Product> fetchProducts(String jsonStr) {
        return productParser.parsePage(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        int currencyId = PrefsStore.getCurrencyId(getContext());
        return ProductApi.listProductHistory(productIds, currencyId);
    }
}
