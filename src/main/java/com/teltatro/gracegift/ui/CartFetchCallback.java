/*
 * Drives the cart screen around one CartFetch request. onCreateLoader shows progress, disables
 * check-out and modify, and sends the fragment's criteria. onSuccess stores the returned cart,
 * records the accepted shipping area and refills the adapter. The status and exception handlers
 * hide the buttons and then clear the cart, open member info or roll the area back. All state is
 * shared through CartFragment fields, chiefly cart, criteria and shippingArea.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.MemberInfoActivity;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.submit.CartFetch;

/**
 * Loads the cart for the fragment's criteria and keeps the header, list and buttons in step with
 * the result.
 */
class CartFetchCallback extends ApiLoaderCallbacks<Cart> {

    /**
     * All state lives in this fragment's fields, and the callback keeps none of its own.
     */
    final CartFragment fragment;

    CartFetchCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs after every outcome. It hides progress and attaches the empty view, then warns about
     * out-of-stock items if the held cart lists any.
     */
    @Override
    protected void onFinished() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.cartList.setEmptyView(fragment.emptyView);
        // fragment.cart is the cart set by onSuccess, null after a "550" status, or an earlier
        // cart that a later failure left in place, so an earlier stock list can be warned about
        // again.
        if (fragment.cart == null
                || fragment.cart.getCartPrice().getStockNotEnoughList() == null
                || fragment.cart.getCartPrice().getStockNotEnoughList().size() == 0) {
            return;
        }
        String message = "";
        // Names are joined with ", ". For example, ["A", "B"] gives "A, B" followed by the stock
        // message.
        for (int i = 0; i < fragment.cart.getCartPrice().getStockNotEnoughList().size(); i++) {
            String name = fragment.cart.getCartPrice().getStockNotEnoughList().get(i);
            if (i == fragment.cart.getCartPrice().getStockNotEnoughList().size() - 1)
                message = message + name;
            else
                message = message + name + ", ";
        }
        message = message + fragment
                .getString(R.string.message_stock_not_enough);
        // The Intent has no target. It only carries the "message" and "positive" extras to
        // MessageRunnable.
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("positive", fragment.getString(R.string.action_yes));
        // Posted to a handler so the dialog is shown after this loader callback returns, since
        // fragment transactions are not allowed inside it.
        new Handler().post(new MessageRunnable(this, intent));
    }

    @Override
    protected void onSuccess(Cart cart) {
        // Buttons are made visible here but enabled only for a non-empty order list;
        // onCreateLoader disabled them.
        fragment.checkOutButton.setVisibility(View.VISIBLE);
        fragment.modifyButton.setVisibility(View.VISIBLE);
        fragment.cart = cart;
        // Records the area the server accepted so failures can revert to it.
        fragment.shippingArea = fragment.criteria.getShippingArea();
        fragment.bindHeader();
        // An empty order list leaves both buttons visible but still disabled, so neither check-out
        // nor modify can be used on it.
        if (!cart.getOrderList().isEmpty()) {
            fragment.modifyButton.setEnabled(true);
            fragment.checkOutButton.setEnabled(true);
        }
        // Currency is reloaded before the list is rebuilt, and size selections are reapplied from
        // criteria.
        fragment.cartAdapter.loadCurrency();
        fragment.cartAdapter.clear();
        fragment.cartAdapter.addAll(cart.getOrderList());
        fragment.cartAdapter.updateCart(cart, fragment.criteria.getProductSizeSelectMap());
        fragment.cartAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean handleStatus(ApiStatus status) {
        // Any error status hides both buttons.
        fragment.checkOutButton.setVisibility(View.GONE);
        fragment.modifyButton.setVisibility(View.GONE);
        // "550" empties the cart and "501" opens MemberInfoActivity. Any other code reverts the
        // shipping area and rebinds the header if a cart is held.
        if (ApiStatus.ERR_CART_EMPTY.equals(status.getErrCode())) {
            // With cart null, onFinished skips the stock warning and OpenModifyClickListener does
            // nothing.
            fragment.cart = null;
            fragment.cartAdapter.clear();
            fragment.cartAdapter.notifyDataSetChanged();
        } else if (ApiStatus.ERR_USER_INFO_INCOMPLETE.equals(status.getErrCode())) {
            // Opens the member info screen. The cart state is left as it is.
            Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
            fragment.startActivity(intent);
        } else {
            // Without a held cart there is no accepted area to return to. For example, if area 1
            // was accepted, area 2 was requested and the request fails, criteria goes back to 1
            // and the header is rebound.
            if (fragment.cart != null) {
                fragment.criteria.setShippingArea(fragment.shippingArea);
                fragment.bindHeader();
            }
        }
        // Base status handling still runs after the branches above.
        return super.handleStatus(status);
    }

    @Override
    protected boolean handleException(Exception error) {
        fragment.checkOutButton.setVisibility(View.GONE);
        fragment.modifyButton.setVisibility(View.GONE);
        // Reverts the requested area to the last accepted one.
        if (fragment.cart != null) {
            fragment.criteria.setShippingArea(fragment.shippingArea);
            fragment.bindHeader();
        }
        return super.handleException(error);
    }

    /**
     * Shows progress and disables both buttons until the fetch finishes.
     */
    @Override
    public Loader<ApiResult<Cart>> onCreateLoader(int id, Bundle args) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.checkOutButton.setEnabled(false);
        fragment.modifyButton.setEnabled(false);
        // CartFetch is given the criteria object itself. onSuccess later reads its shipping area
        // and records it as the accepted one.
        return new CartFetch(fragment.getActivity(), fragment.criteria);
    }

}
