/*
 * Opens MemberFragment's currency picker on tap, but only once at least one currency has loaded.
 * Before that, taps are ignored.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class CurrencyClickListener implements View.OnClickListener {
    
    final MemberFragment fragment;
    
    CurrencyClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.currencies.size() > 0) {
            fragment.showCurrencyPicker();
        }
    }

}
