/*
 * Loader callbacks that fetch the hot-keyword list for SearchFragment and drive its shake
 * controls. Starting a load sets hotLoading, hides both shake controls and shows the progress bar.
 * On success the fragment's list is replaced and redrawn. When the load finishes, the bar hides
 * and either the shake image or the fallback button returns, depending on shakeSupported.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.KeywordTask;

import java.util.List;

class HotKeywordCallback extends ApiLoaderCallbacks<List<String>> {

    final SearchFragment fragment;

    HotKeywordCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        fragment.loadingBar.setVisibility(View.GONE);

        if (fragment.shakeSupported) {
            fragment.shakeImage.setVisibility(View.VISIBLE);
        } else {
            fragment.shakeButton.setVisibility(View.VISIBLE);
        }

        // Clearing hotLoading lets HotKeywordShakeListener and ShakeButtonClickListener act again.
        fragment.hotLoading = false;
    }

    @Override
    protected void onSuccess(List<String> data) {
        fragment.hotKeywords.clear();
        fragment.hotKeywords.addAll(data);

        fragment.showKeywords();
        fragment.keywordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<ApiResult<List<String>>> onCreateLoader(int id, Bundle args) {
        fragment.hotLoading = true;
        fragment.shakeImage.setVisibility(View.GONE);
        fragment.shakeButton.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.VISIBLE);

        return new KeywordTask(fragment.getActivity());
    }
}
