/*
 * When run, shows the cart fragment's confirm dialog with the stored intent, reaching the fragment
 * through the owning CartFetchCallback.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;

import com.teltatro.gracegift.util.FragmentNavigator;

class MessageRunnable implements Runnable {

    final CartFetchCallback owner;

    final Intent intent;

    MessageRunnable(CartFetchCallback owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        FragmentNavigator.showDialogFragment(owner.fragment.getActivity(),
                owner.fragment.createConfirmDialog(), intent);
    }
}
