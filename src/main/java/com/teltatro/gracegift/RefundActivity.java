/*
 * Shows the refund list in one container and acts as its RefundSelectListener.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.bean.Refund;
import com.teltatro.gracegift.ui.RefundListFragment;
import com.teltatro.gracegift.ui.RefundSelectListener;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * The member's returns and exchanges: hosts RefundListFragment.
 */
public class RefundActivity extends FragmentActivity implements RefundSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        // Skipped after recreation, when the restored list is already attached.
        if (savedInstanceState == null) {
            // No intent is passed, so the list starts without arguments.
            FragmentNavigator.addFragment(this, R.id.view, new RefundListFragment(), null);
        }
    }

    /** The code gives a tapped refund nowhere to go; the row already shows all it has. */
    @Override
    public void onRefundSelected(Refund r) {
    }
}
