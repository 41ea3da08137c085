/*
 * Reacts to each edit of the search box. It enables the search button only while the field has
 * text, and for a new non-empty trimmed query it either shows cached suggestions or starts a
 * suggestion load.
 */
package com.teltatro.gracegift.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchButton.setEnabled(ViewUtils.areAllFilled(fragment.searchEdit));

        String keyword = ViewUtils.getTrimmedText(fragment.searchEdit);

        // Repeating the last query changes nothing; for example, typing a trailing space after
        // "shoes" leaves the trimmed text equal to lastKeyword.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(fragment.lastKeyword)) {
            // use cached suggestions, or fetch them
            if (fragment.keywordCache.containsKey(keyword)) {
                fragment.lastKeyword = keyword;
                fragment.suggestionAdapter.clear();
                fragment.suggestionAdapter.addAll(fragment.keywordCache.get(keyword));
                fragment.suggestionAdapter.notifyDataSetChanged();
            } else {
                // lastKeyword is set before the load because KeywordsCallback builds both its
                // request and its cache key from it.
                fragment.lastKeyword = keyword;
                ApiLoaderCallbacks.load(fragment.getActivity(), fragment.suggestionCallback);
            }
        }
    }
}
