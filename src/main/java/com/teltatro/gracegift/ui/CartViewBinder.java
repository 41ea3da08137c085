/*
 * Fills the check-out fragment's price, coupon, discount and mission views from a Cart, and
 * toggles its progress, check-out and empty-state views. The constructor caches the activity and
 * the currency abbreviation. It must therefore be built while the fragment is attached, and a
 * later currency change is not seen by this instance. bindCart runs row visibility, price text and
 * mission rows in that order. The remaining methods each touch a single view and have no ordering
 * needs among themselves.
 */
package com.teltatro.gracegift.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.Mission;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;

class CartViewBinder {

    final CartCheckOutFragment fragment;

    private String currencyCode;

    private FragmentActivity activity;

    CartViewBinder(CartCheckOutFragment fragment) {
        this.fragment = fragment;
        initCurrency();
    }

    /**
     * A checkbox is shown only when its amount is a positive integer. INVISIBLE rather than GONE
     * keeps the box's space, so the rows do not shift when amounts change.
     */
    private void updateRowVisibility(Cart cart) {
        boolean showDiscount = CurrencyFormatter.isPositiveInteger(cart.getCartPrice().getDiscountPrice());
        boolean showShoppingPoint = CurrencyFormatter.isPositiveInteger(cart.getCartPrice().getShoppingPoint());
        boolean showStoredPoint = CurrencyFormatter.isPositiveInteger(cart.getCartPrice().getStoredPoint());
        int discountVisibility = showDiscount ? View.VISIBLE : View.INVISIBLE;
        int shoppingPointVisibility = showShoppingPoint ? View.VISIBLE : View.INVISIBLE;
        int storedPointVisibility = showStoredPoint ? View.VISIBLE : View.INVISIBLE;
        fragment.discountCheckBox.setVisibility(discountVisibility);
        fragment.shoppingPointCheckBox.setVisibility(shoppingPointVisibility);
        fragment.storedPointCheckBox.setVisibility(storedPointVisibility);
    }

    private void bindPrices(Cart cart) {
        fragment.shippingMethodText.setText(ResourceTexts.getShippingAreaText(
                fragment.getActivity(), fragment.criteria.getShippingArea().getArea()));
        // The coupon field is refilled from criteria, so after a reload it shows the serial that
        // was last submitted.
        fragment.couponEdit.setText(fragment.criteria.getCouponSerialNum());
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.totalProductPriceText, cart.getCartPrice().getTotalPrice());
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.shippingPriceText, cart.getCartPrice().getShippingFee());
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.totalOrderPriceText, cart.getCartPrice().getOrderPrice());

        // The NTD should-price text is always set here; whether it shows is decided separately by
        // updateNtdVisibility.
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.shouldPriceText, cart.getCartPrice().getShouldPrice());
        CurrencyFormatter
                .setCurrencyIdText(activity, fragment.ntdShouldPriceText, cart.getCartPrice().getNtdShouldPrice());

        // set discount
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.discountText, cart.getCartPrice().getDiscountPrice());
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.shoppingPointText, cart.getCartPrice().getShoppingPoint());
        CurrencyFormatter
                .setCurrencyText(activity, currencyCode, fragment.storedPointText, cart.getCartPrice().getStoredPoint());
    }

    private void initCurrency() {
        activity = fragment.getActivity();
        currencyCode = PrefsStore.getCurrencyAbbreviation(activity);
    }

    private void bindMissions() {
        fragment.missionLayout.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This reads fragment.cart, not the cart passed to bindCart, so fragment.cart must already
        // be set. Rows are cleared first to avoid duplicates.
        for (Mission mission : fragment.cart.getMissionMap().values()) {
            if (CurrencyFormatter.isNegativeInteger(mission.getPrice())) {
                View view = activity.getLayoutInflater()
                        .inflate(R.layout.mission_view, null);
                TextView leftText = (TextView) view
                        .findViewById(R.id.text_label);
                TextView rightText = (TextView) view
                        .findViewById(R.id.text_price);
                leftText.setText(mission.getName());
                CurrencyFormatter.setCurrencyText(activity, currencyCode,
                        rightText, mission.getPrice());
                fragment.missionLayout.addView(view, layoutParams);
            }
        }
    }

    /**
     * Shows the progress bar; hideLoading removes it with GONE.
     */
    void showLoading() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * This only ever checks boxes. A zero or non-positive amount leaves the box in whatever state
     * it already had, and never unchecks it.
     */
    void setCheckedStates(Cart cart) {
        boolean checkDiscount = CurrencyFormatter.isPositiveInteger(cart.getCartPrice()
                .getDiscountPrice());
        boolean checkShoppingPoint = CurrencyFormatter.isPositiveInteger(cart.getCartPrice()
                .getShoppingPoint());
        boolean checkStoredPoint = CurrencyFormatter.isPositiveInteger(cart.getCartPrice()
                .getStoredPoint());
        if (checkDiscount) {
            fragment.discountCheckBox.setChecked(true);
        }
        if (checkShoppingPoint) {
            fragment.shoppingPointCheckBox.setChecked(true);
        }
        if (checkStoredPoint) {
            fragment.storedPointCheckBox.setChecked(true);
        }
    }

    void hideLoading() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    void bindCart(Cart cart) {
        updateRowVisibility(cart);
        bindPrices(cart);
        bindMissions();
    }

    void enableCheckout() {
        fragment.checkOutButton.setEnabled(true);
    }

    void disableCheckout() {
        fragment.checkOutButton.setEnabled(false);
    }

    /**
     * The list then shows emptyView whenever its adapter has no rows.
     */
    void showEmptyView() {
        fragment.cartList.setEmptyView(fragment.emptyView);
    }

    /**
     * Unlike the currency code, the default-currency flag is re-read from prefs on each call.
     */
    void updateNtdVisibility() {
        boolean visible = !PrefsStore.isDefaultCurrency(activity);
        int visibility = visible ? View.VISIBLE : View.GONE;
        fragment.ntdShouldPriceText.setVisibility(visibility);
    }

}
