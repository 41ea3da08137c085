/*
 * Opens the refund list from the member page with no extras. Taps before personal info has loaded
 * are ignored, the same guard the other member-page rows use.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.RefundActivity;

/**
 * 退貨清單
 */
class RefundClickListener implements View.OnClickListener {

    final MemberFragment fragment;
    
    RefundClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.personalInfo != null) {
            Intent intent = new Intent(
                    fragment.getActivity(),
                    RefundActivity.class);
            
            fragment.startActivity(intent);
        }
    }

}
