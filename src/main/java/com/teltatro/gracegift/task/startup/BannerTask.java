/*
 * Loads the banner list, parses it into Banner objects and saves the raw reply JSON in
 * preferences, following the same parse-then-store order as ShopTask.
 */
package com.teltatro.gracegift.task.startup;

import android.content.Context;

import com.teltatro.gracegift.api.GeneralApi;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.BannerParser;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

public class BannerTask extends ApiLoader {

    private BannerParser bannerParser;

    public BannerTask(Context context) {
        super(context);
        bannerParser = new BannerParser();
    }

    @Override
    protected Object parse(String raw) {
        return fetchBanners(raw);
    }

    protected List<Banner> fetchBanners(String jsonStr) {
        // The save comes after the parse, so an exception from parseList leaves the previously
        // saved banner JSON in place.
        List<Banner> banners = bannerParser.parseList(jsonStr);
        PrefsStore.saveBannerJson(getContext(), jsonStr);
        return banners;
    }

    @Override
    protected String fetchRaw() {
        return GeneralApi.listBanners();
    }
}
