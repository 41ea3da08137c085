/*
 * Opens AccountActivity for the member shown in MemberFragment and passes the fragment's current
 * personal info as the "data" extra.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.AccountActivity;

class AccountClickListener implements View.OnClickListener {

    final MemberFragment fragment;
    
    AccountClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Until personal info has loaded, a tap does nothing.
        if (fragment.personalInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), AccountActivity.class);
            intent.putExtra("data", fragment.personalInfo);
            fragment.startActivity(intent);
        }
    }
}
