/*
 * Fetches one page of the signed-in member's favorite products and turns the JSON reply into a
 * DataSet of Product. fetchRaw reads the member token and currency id from PrefsStore and asks
 * ProductApi for the stored page. parse hands the reply text to a ProductParser that is built once
 * per task in the constructor.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ProductParser;
import com.teltatro.gracegift.util.PrefsStore;

public class FavoriteProductsTask extends ApiLoader {

    /**
     * Page to request, kept exactly as given; nothing here checks its range.
     */
    private int pageNo;

    private ProductParser productParser;

    public FavoriteProductsTask(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        productParser = new ProductParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchFavorites(raw);
    }

    protected DataSet<Product> fetchFavorites(String jsonStr) {
        return productParser.parsePage(jsonStr);
    }

    @Override
    protected String fetchRaw() {
        // Expects a saved member token. Unlike ArriveNoticeTask, there is no null fallback here.
        MemberToken token = PrefsStore.getMemberToken(getContext());
        // The currency id is read from preferences on every fetchRaw call, so a change saved
        // before the fetch is picked up.
        int currencyId = PrefsStore.getCurrencyId(getContext());

        // The list type is always FAVOR. Only the page number varies between tasks.
        return ProductApi.listFavorProduct(token.getMemberId(), token.getToken(), ListType.FAVOR.getValue(), pageNo, currencyId);
    }
}
