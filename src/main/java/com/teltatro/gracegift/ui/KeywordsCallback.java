/*
 * Loader callbacks for autocomplete suggestions: the loader is built for the fragment's current
 * lastKeyword, and each result is cached under that key and shown in the suggestion adapter.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.product.SuggestionTask;

import java.util.List;

class KeywordsCallback extends ApiLoaderCallbacks<List<String>> {

    final SearchFragment fragment;

    KeywordsCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onFinished() {
        // do nothing
    }

    @Override
    protected void onSuccess(List<String> data) {
        // The cache key is lastKeyword as read at delivery, the same field onCreateLoader used for
        // the request; SearchTextWatcher reads this cache to skip repeat fetches.
        fragment.keywordCache.put(fragment.lastKeyword, data);

        fragment.suggestionAdapter.clear();
        fragment.suggestionAdapter.addAll(data);
        fragment.suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<ApiResult<List<String>>> onCreateLoader(int id, Bundle args) {
        return new SuggestionTask(fragment.getActivity(), fragment.lastKeyword);
    }
}
