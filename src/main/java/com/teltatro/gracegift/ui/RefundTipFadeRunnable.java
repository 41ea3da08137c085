/*
 * Runs after the order list's refund tip delay. If the fragment is still visible, the tip fades
 * out and the fragment records that it has been shown; otherwise the tip is just hidden.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class RefundTipFadeRunnable implements Runnable {

    final OrderListFragment orderFragment;

    RefundTipFadeRunnable(OrderListFragment f) {
        orderFragment = f;
    }

    @Override
    public void run() {

        if (orderFragment.isVisible()) {

            Animation anim = AnimationUtils.loadAnimation(orderFragment.getActivity(),
                    android.R.anim.fade_out);
            // Without fill-after the view would snap back to fully opaque when the animation ends,
            // since its visibility stays VISIBLE.
            anim.setFillAfter(true);
            orderFragment.refundTipText.startAnimation(anim);
            orderFragment.refundTipShown = true;
        }
        else {
            orderFragment.refundTipText.setVisibility(View.GONE);
        }
    }
}
