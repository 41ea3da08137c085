/*
 * Loads the shop list, parses it into Shop objects and stores the raw reply JSON in preferences.
 */
package com.teltatro.gracegift.task.product;

import android.content.Context;

import com.teltatro.gracegift.api.ProductApi;
import com.teltatro.gracegift.bean.Shop;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ShopParser;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

public class ShopTask extends ApiLoader {

    private ShopParser shopParser;

    public ShopTask(Context context) {
        super(context);
        shopParser = new ShopParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchShops(raw);
    }

    protected List<Shop> fetchShops(String jsonStr) {
        // Parsing runs before the save, so if parseList throws, the stored JSON is not replaced.
        // The whole reply string is saved, not the parsed list.
        List<Shop> shops = shopParser.parseList(jsonStr);
        PrefsStore.saveShopJson(getContext(), jsonStr);
        return shops;
    }

    @Override
    protected String fetchRaw() {
        return ProductApi.listShop();
    }
}
