package com.teltatro.gracegift.ui;

/**
 * Implemented by the account list's host; refresh() is called once the refund is confirmed.
 */
public interface ProductMenuCallback {

	void refresh();

}
