/*
 * Hides the soft keyboard, then hands criteria freshly built from the filter fragment's inputs to
 * the fragment's listener, if one is attached.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.util.ViewUtils;

class ApplyFilterClickListener implements View.OnClickListener {

    final ProductFilterFragment outer;

    ApplyFilterClickListener(ProductFilterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
// Hide keyboard first.
        ViewUtils.hideKeyboard(outer.getActivity());
        // Without a listener the click only hides the keyboard.
        if (outer.listener != null) {
            outer.listener.onCriteriaSelected(outer.buildCriteria());
        }
    }
}
