/*
 * Handles taps on the shared shop list, which shows either shops or search results depending on
 * the attached adapter. The row tag tells the two apart. A search result opens a product list
 * directly. A shop opens the category panel, filled from categoryCache or from a CategoryLoader
 * request.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.teltatro.gracegift.bean.SearchCategory;
import com.teltatro.gracegift.bean.Shop;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class ShopItemClickListener implements OnItemClickListener {
	
	final ProductMenuFragment fragment;

	ShopItemClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView,
			int position, long id) {
		Object data = itemView.getTag();
		// SearchCategory tags come from the search results, and Shop tags come from the shop list.
		if (data instanceof SearchCategory) {
			SearchCategory category = (SearchCategory) data;
			// The result's type picks which id is passed. A SHOP type passes its id as the shop
			// id, and a CATEGORY type passes it as the category id. Any other type passes neither,
			// and the list opens with the title alone.
			fragment.listener.openProductList(
					category.getTitle(),
					ListType.SHOP.getValue().equals(category.getType())
							? category.getId() : null,
					ListType.CATEGORY.getValue().equals(
							category.getType()) ? category.getId() : null);
		} else if (data instanceof Shop) {
			// selectedShop must be set before the load starts, because CategoryLoader uses its id
			// for both the request and the cache key.
			fragment.selectedShop = (Shop) data;
			fragment.categoryText.setText(fragment.selectedShop.getName());
			// categorySum is a view inside the "all products" header row, so the shop's total
			// appears on that row.
			fragment.categorySum.setText(fragment.selectedShop.getProductSum());
			fragment.showPanel(fragment.shopPanel, fragment.categoryPanel);
			
			// A cached list skips the request, so returning to a shop is immediate until
			// ShopLoader empties the cache.
			if (fragment.categoryCache.containsKey(fragment.selectedShop.getId())) {
				fragment.categoryAdapter.clear();
				fragment.categoryAdapter
						.addAll(fragment.categoryCache.get(fragment.selectedShop.getId()));
				fragment.categoryAdapter.notifyDataSetChanged();
			} else {
				ApiLoaderCallbacks.load(fragment.getActivity(),
						fragment.categoryLoaderCallback);
			}
		}
	}

}
