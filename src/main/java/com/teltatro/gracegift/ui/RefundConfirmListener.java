/*
 * Notified once the user confirms a refund in the account list's dialog.
 */
package com.teltatro.gracegift.ui;

/**
 * Implemented by the account list's host, which is told here once the refund is confirmed.
 */
public interface RefundConfirmListener {

	void onRefundConfirmed();

}
