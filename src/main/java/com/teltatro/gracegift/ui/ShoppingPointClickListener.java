/*
 * Opens ShoppingPointActivity with the member's personal info as the "data" extra.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.ShoppingPointActivity;

class ShoppingPointClickListener implements View.OnClickListener {

    final MemberFragment fragment;
    
    ShoppingPointClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // A tap before MemberInfoCallback has stored the info does nothing, so a null extra is
        // never sent.
        if (fragment.personalInfo != null) {
            final Intent intent = new Intent(fragment.getActivity(), ShoppingPointActivity.class);
            intent.putExtra("data", fragment.personalInfo);
            fragment.startActivity(intent);
        }
    }
}
