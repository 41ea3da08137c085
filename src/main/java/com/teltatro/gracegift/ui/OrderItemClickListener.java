/*
 * Forwards a tap on an order row to the host activity's OrderSelectListener, taking the Order from
 * the tapped row view's tag rather than from the adapter position.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.bean.Order;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment orderFragment;

    OrderItemClickListener(OrderListFragment f) {
        orderFragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Order order = (Order) view.getTag();
        orderFragment.listener.onOrderSelected(order);
    }
}
