/*
 * Runs SearchFragment.search() when the search button is tapped; search() itself checks that the
 * field is filled.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.search();
    }
}
