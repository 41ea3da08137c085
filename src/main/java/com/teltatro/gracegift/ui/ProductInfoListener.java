/*
 * Callback for the product information item picked from the menu, giving its title, the product
 * name and the text.
 */
package com.teltatro.gracegift.ui;

/**
 * Receives the title, product name and text of the product information picked from the menu.
 */
public interface ProductInfoListener {

	void onProductInfoSelected(String title, String productName, String text);

}
