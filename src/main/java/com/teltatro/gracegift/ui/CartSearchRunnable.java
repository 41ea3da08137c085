/*
 * When run, asks the fragment's host listener to reload the cart search with a new default
 * CartCriteria, forcing a reload.
 */
package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.CartCriteria;

class CartSearchRunnable implements Runnable {

    final CartModifyCallback callback;

    CartSearchRunnable(CartModifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.listener.search(new CartCriteria(), true);
    }
}
