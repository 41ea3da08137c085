/*
 * Resets the filter form on click by hiding the keyboard, unchecking every registered checkbox and
 * emptying both price inputs.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.CheckBox;

import com.teltatro.gracegift.util.ViewUtils;

class ClearFilterClickListener implements View.OnClickListener {

    final ProductFilterFragment outer;

    ClearFilterClickListener(ProductFilterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

// Hide keyboard first.
        ViewUtils.hideKeyboard(outer.getActivity());
        // allCheckBoxes gets every box that addFilterItem inflates for the size, color, heel and
        // material groups, so this one loop clears them all.
        for (CheckBox checkBox : outer.allCheckBoxes) {
            checkBox.setChecked(false);
        }
        outer.highPriceInput.setText(null);
        outer.lowPriceInput.setText(null);
    }
}
