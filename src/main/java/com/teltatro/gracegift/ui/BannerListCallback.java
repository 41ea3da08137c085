/*
 * Loads the home banners through BannerTask. On success it replaces the contents of HomeFragment's
 * banners list and asks the fragment to show them.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.startup.BannerTask;

import java.util.List;

class BannerListCallback extends ApiLoaderCallbacks<List<Banner>> {

    final HomeFragment fragment;
    
    BannerListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<Banner> output) {
        // The list is cleared first, so a reload replaces the earlier banners instead of adding to
        // them. An empty result leaves the list empty.
        fragment.banners.clear();
        fragment.banners.addAll(output);
        fragment.showBanners();
    }

    @Override
    public Loader<ApiResult<List<Banner>>> onCreateLoader(int id, Bundle args) {
        return new BannerTask(fragment.getActivity());
    }
}
