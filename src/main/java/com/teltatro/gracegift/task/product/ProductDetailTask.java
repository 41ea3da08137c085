/*
 * Fetches full details for one product variant, keyed by productModelColorNo, and parses them into
 * a ProductInfo. fetchRaw also writes to local view history before it sends the request. Because
 * of that order, every run records a view even if the request then fails.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.ProductInfo;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductInfoParser;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.TaggedLogger;
import com.teltatro.gracegift.viewhistory.ViewHistoryDao;

/**
 * Task to parse product info
 */
public class ProductDetailTask extends ApiLoader {

    private TaggedLogger log = TaggedLogger.forClass(ProductDetailTask.class);

    private String productModelColorNo;

    private ProductInfoParser productInfoParser;

    public ProductDetailTask(Context context, String productModelColorNo) {
        super(context);
        this.productModelColorNo = productModelColorNo;
        productInfoParser = new ProductInfoParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchProduct(raw);
    }

    protected ProductInfo fetchProduct(String jsonStr) {
        return productInfoParser.parseInfo(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // The view is added first, and then keepRecentViewHistory runs, so the new entry is
        // already stored when recent history is kept.
        ViewHistoryDao.addViewHistory(getContext(), productModelColorNo);
        ViewHistoryDao.keepRecentViewHistory(getContext());

        log.debug("DB-productModelColorNo: " + productModelColorNo);

        int currencyId = PrefsStore.getCurrencyId(getContext());

        // The product key and the saved currency id are the only request inputs.
        return ProductApi.getProductInfo(productModelColorNo, currencyId);
    }
}
