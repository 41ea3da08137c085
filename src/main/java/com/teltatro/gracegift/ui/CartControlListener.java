/*
 * Turns the check-out screen's discount checkboxes and its coupon and check-out buttons into
 * changes on the fragment's criteria and into loader starts. Before each criteria change it copies
 * the current criteria into savedCriteria, then changes one field and reloads prices through the
 * fragment's priceCallback. The check-out button starts paymentCallback instead. Both buttons do
 * nothing while the fragment holds no cart. All state lives in the fragment's fields; this class
 * only keeps references to the fragment and its activity.
 */
package com.teltatro.gracegift.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class CartControlListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    final CartCheckOutFragment fragment;

    private FragmentActivity context;

    CartControlListener(CartCheckOutFragment fragment, FragmentActivity context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The copy is taken before the switch, so savedCriteria holds the values from before this
        // toggle, not after it.
        fragment.savedCriteria = new CartCriteria(fragment.criteria);
        switch (buttonView.getId()) {
            case R.id.checkbox_discount:
                fragment.criteria.setProductDiscount(isChecked);
                break;
            case R.id.checkbox_shopping_point:
                fragment.criteria.setShoppingPointDiscount(isChecked);
                break;
            case R.id.checkbox_stored_point:
                fragment.criteria.setStorePointAccountDiscount(isChecked);
                break;
            // An unknown id changes no criteria, but prices are still reloaded below.
            default:
                break;
        }
        ApiLoaderCallbacks.load(context, fragment.priceCallback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_coupon:
                if (null != fragment.cart) {
                    String serialNum = ViewUtils.getTrimmedText(fragment.couponEdit);
                    fragment.savedCriteria = new CartCriteria(fragment.criteria);
                    fragment.criteria.setCouponSerialNum(serialNum);
                    // The keyboard is hidden before the price load starts, after the trimmed
                    // serial has been read and stored.
                    ViewUtils.hideKeyboard(context);
                    ApiLoaderCallbacks.load(context, fragment.priceCallback);
                }
                break;
            case R.id.button_check_out:
                if (null != fragment.cart) {
                    ApiLoaderCallbacks.load(context, fragment.paymentCallback);
                }
                break;
            default:
                break;
        }
    }

}
