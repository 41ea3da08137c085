/*
 * Handles taps in the category list, which has three kinds of row. The untagged header row opens
 * every product of the selected shop. A category with no child id opens its own products. A
 * category that has children shows the sub-category panel, filled from subCategoryCache or from a
 * SubCategoryLoader request.
 */
package com.teltatro.gracegift.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

class CategoryItemClickListener implements OnItemClickListener {

	final ProductMenuFragment fragment;

	CategoryItemClickListener(ProductMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView,
			int position, long id) {
		// The "all products" header view is inflated in ProductMenuFragment and never given a tag,
		// so a null tag marks that row.
		Object tag = itemView.getTag();
		ProductCategory category = (ProductCategory) tag;
		if (tag == null) {
			// A shop-wide list is opened with the shop id and no category id.
			fragment.listener.openProductList(fragment.selectedShop.getName(),
					fragment.selectedShop.getId(), null);
		} else {
			// An empty child id means the category has no sub-categories, so its product list
			// opens directly.
			if (TextUtils.isEmpty(category.getChildId())) {
				fragment.listener.openProductList(category.getName(), null,
						category.getId());
			} else {
				// selectedCategory must be set before the load starts, because SubCategoryLoader
				// reads its id both for the request and for the cache key.
				fragment.selectedCategory = category;
				fragment.subCategoryText.setText(fragment.selectedCategory.getName());
				fragment.subCategorySum.setText(fragment.selectedCategory.getProductSum());
				fragment.showPanel(fragment.categoryPanel,
						fragment.subCategoryPanel);

				// The cache is keyed by category id, so a category opened a second time skips the
				// network.
				if (fragment.subCategoryCache.containsKey(fragment.selectedCategory.getId())) {
					fragment.subCategoryAdapter.clear();
					fragment.subCategoryAdapter.addAll(fragment.subCategoryCache
							.get(fragment.selectedCategory.getId()));
					fragment.subCategoryAdapter.notifyDataSetChanged();
				} else {
					ApiLoaderCallbacks.load(fragment.getActivity(),
							fragment.subCategoryLoaderCallback);
				}
			}
		}
	}

}
