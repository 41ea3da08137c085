/*
 * Scrolls the payment fragment's scroll view to the bottom; CheckoutFormUi posts it to that view
 * so it runs on a later pass of the UI thread.
 */
package com.teltatro.gracegift.ui;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final CheckoutFormUi outer;

    ScrollToBottomRunnable(CheckoutFormUi outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
