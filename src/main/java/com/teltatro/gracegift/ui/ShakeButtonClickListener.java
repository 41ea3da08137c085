/*
 * Fallback for devices without shake detection: the button reshuffles the hot keywords already
 * held, and taps are ignored while they are loading.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class ShakeButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ShakeButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hotLoading) {
            fragment.showKeywords();
        }
    }
}
