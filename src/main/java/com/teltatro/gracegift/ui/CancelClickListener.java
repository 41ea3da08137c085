/*
 * Hides the soft keyboard and then tells the host activity's CartListener to cancel the cart edit.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

import com.teltatro.gracegift.util.ViewUtils;

class CancelClickListener implements View.OnClickListener {

    final CartModifyFragment fragment;

    CancelClickListener(CartModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(fragment.getActivity());
        fragment.listener.onCancel();
    }
}
