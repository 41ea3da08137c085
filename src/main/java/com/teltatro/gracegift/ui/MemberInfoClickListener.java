/*
 * Opens MemberInfoActivity with the loaded personal info and waits for a result. Taps before the
 * info exists are ignored.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.MemberInfoActivity;

class MemberInfoClickListener implements View.OnClickListener {

    final MemberFragment fragment;
    
    MemberInfoClickListener(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.personalInfo != null) {
            Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
            intent.putExtra("data", fragment.personalInfo);
            // MemberFragment.onActivityResult reads request code 302 back as updated personal
            // info.
            fragment.startActivityForResult(intent, 302);
        }
    }
}
