/*
 * Opens the order list when the orders row is tapped. It passes no extras, yet still waits until
 * personal info has loaded, so early taps are ignored.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.OrderActivity;

class OrderListClickListener implements View.OnClickListener {

    final MemberFragment fragment;
    
    OrderListClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.personalInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), OrderActivity.class);
            fragment.startActivity(intent);
        }
    }
}
