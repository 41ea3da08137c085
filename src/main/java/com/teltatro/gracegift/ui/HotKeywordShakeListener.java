/*
 * Starts a new hot-keyword load when the device is shaken, and ignores shakes while a hot-keyword
 * load is already in progress.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.view.ShakeListener;

class HotKeywordShakeListener implements ShakeListener {

    final SearchFragment fragment;

    HotKeywordShakeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShake() {
        if (!fragment.hotLoading) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.hotKeywordCallback);
        }
    }
}
