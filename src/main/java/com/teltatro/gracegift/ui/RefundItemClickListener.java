/*
 * Passes a tapped refund row to the host activity's RefundSelectListener, taking the Refund from
 * the row view's tag rather than from the adapter position.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.bean.Refund;

class RefundItemClickListener implements AdapterView.OnItemClickListener {

    final RefundListFragment fragment;

    RefundItemClickListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Refund refund = (Refund) view.getTag();
        fragment.listener.onRefundSelected(refund);
    }
}
