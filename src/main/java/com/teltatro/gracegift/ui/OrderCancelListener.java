package com.teltatro.gracegift.ui;

/**
 * Notify canceling of order.
 * 
 */
public interface OrderCancelListener {

	/**
	 * Called once an order has been canceled, so the host reloads its data.
	 */
	void reload();

	void onSubOrderSelected(String subOrderId);

}
