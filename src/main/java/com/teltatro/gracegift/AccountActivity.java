/*
 * Shows the member's account list and, when that list reports a confirmed refund through
 * RefundConfirmListener, swaps in the payout form, both fed by the launching intent's extras.
 */
package com.teltatro.gracegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.ui.AccountListFragment;
import com.teltatro.gracegift.ui.RefundConfirmListener;
import com.teltatro.gracegift.ui.RefundInfoFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts AccountListFragment with the intent's extras ("data" is the member's PersonalInfo); once the
 * refund is confirmed, onRefundConfirmed brings up the payout form RefundInfoFragment with the same "data".
 */
public class AccountActivity extends FragmentActivity implements RefundConfirmListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        // Only on a fresh start; after recreation the fragment manager restores the list itself,
        // so adding it again would put a second copy in R.id.view.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.view, new AccountListFragment(), getIntent());
        }
    }

    @Override
    public void onRefundConfirmed() {
        FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new RefundInfoFragment(), getIntent(), true);
    }
}
