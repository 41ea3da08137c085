package com.teltatro.gracegift.ui;

/**
 * Implemented by the host activity to open a product list.
 */
public interface ProductListNavigator {
	
	/**
	 * Callers pass a shop id, a category id, or neither.
	 */
	void openProductList(String displayText, String shopId, String categoryId);

}
