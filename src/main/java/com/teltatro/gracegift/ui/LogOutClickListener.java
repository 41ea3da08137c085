/*
 * Shows MemberFragment's log-out confirmation dialog when the log-out button is tapped.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class LogOutClickListener implements View.OnClickListener {
    
    final MemberFragment fragment;
    
    LogOutClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLogOutDialog();
    }
}
