/*
 * Dialog callback for the member screen: confirming clears the stored account and finishes the
 * activity; cancelling does nothing.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.util.PrefsStore;

class SessionCallback implements DialogCallback {

    final MemberFragment fragment;

    SessionCallback(MemberFragment f) {
        fragment = f;
    }

    @Override
    public void onPositive() {
        PrefsStore.clearAccount(fragment.getActivity());
        fragment.getActivity().finish();
    }

    @Override
    public void onNegative() {
    }
}
