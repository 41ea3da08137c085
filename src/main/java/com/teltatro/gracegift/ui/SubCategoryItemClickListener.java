/*
 * Opens the product list for a tapped sub-category row, always by category id and never by shop
 * id.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.teltatro.gracegift.bean.ProductCategory;

class SubCategoryItemClickListener implements OnItemClickListener {

	final ProductMenuFragment fragment;
	
	SubCategoryItemClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView, int position,
			long id) {
		Object tag = itemView.getTag();
		// The untagged header row stands for every product of selectedCategory, the parent
		// category.
		if (tag == null) {
			fragment.listener.openProductList(fragment.selectedCategory.getName(), null,
					fragment.selectedCategory.getId());
		} else {
			ProductCategory category = (ProductCategory) tag;
			fragment.listener.openProductList(category.getName(), null, category.getId());
		}
	}

}
