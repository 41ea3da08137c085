/*
 * Starts a search on the search fragment when the keyboard's search action is pressed.
 */
package com.teltatro.gracegift.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class KeywordSearchActionListener implements TextView.OnEditorActionListener {

    final SearchFragment fragment;

    KeywordSearchActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isConsumed = false;
        // Only the keyboard search action is consumed. Other actions return false, so default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The query is not passed here, so search() reads it from the fragment.
            fragment.search();
            isConsumed = true;
        }
        return isConsumed;
    }
}
