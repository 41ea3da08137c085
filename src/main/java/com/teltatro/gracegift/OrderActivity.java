/*
 * Drives the order screens through one container. The list starts without arguments;
 * onOrderSelected and onSubOrderSelected each build a fresh Intent as the next fragment's
 * arguments and push that fragment on the back stack; reload unwinds everything back to the list
 * and tells it to refresh.
 */
package com.teltatro.gracegift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.ui.OrderCancelListener;
import com.teltatro.gracegift.ui.OrderDetailFragment;
import com.teltatro.gracegift.ui.OrderListFragment;
import com.teltatro.gracegift.ui.OrderSelectListener;
import com.teltatro.gracegift.ui.SubOrderInfoFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * The member's orders: OrderListFragment first; a tapped order opens OrderDetailFragment ("data"),
 * a tapped sub-order SubOrderInfoFragment ("id"), each on the back stack.
 */
public class OrderActivity extends FragmentActivity implements OrderSelectListener, OrderCancelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.view, new OrderListFragment(), null);
        }
    }

    @Override
    public void onOrderSelected(Order order) {
        Intent data = new Intent();
        // Order goes in as an extra, so it must be Parcelable or Serializable for putExtra to
        // accept it.
        data.putExtra("data", order);
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new OrderDetailFragment(), data, true);
    }

    @Override
    public void onSubOrderSelected(String subOrderId) {
        Intent data = new Intent();
        data.putExtra("id", subOrderId);
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new SubOrderInfoFragment(), data, true);
    }

    /** Back to the list, which loads again from page 1. */
    @Override
    public void reload() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry at once and synchronously,
        // so from either detail screen the list is showing again before it is looked up below.
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment list = getSupportFragmentManager().findFragmentById(R.id.view);
        // If anything other than the list is in the container after the pop, nothing is refreshed.
        if (list instanceof OrderListFragment) {
            ((OrderListFragment) list).refresh();
        }
    }
}
