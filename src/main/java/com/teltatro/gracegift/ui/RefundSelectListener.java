package com.teltatro.gracegift.ui;

import com.teltatro.gracegift.bean.Refund;

/**
 * Implemented by the activity hosting RefundListFragment to receive row taps.
 */
public interface RefundSelectListener {

    /**
     * Notifies listener that a refund entry is selected.
     *
     * @param r the refund selected
     */
    void onRefundSelected(Refund r);
}
