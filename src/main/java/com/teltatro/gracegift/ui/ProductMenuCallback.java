package com.teltatro.gracegift.ui;

/**
 * Notified when the product menu is closed.
 */
public interface ProductMenuCallback {

	void onMenuClosed();

}
