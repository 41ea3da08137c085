/*
 * Lists search categories in the product-menu row layout, filling only the name from getTitle and
 * tagging each row with its category.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.SearchCategory;

public class SearchCategoryAdapter extends BaseListAdapter<SearchCategory> {
	public SearchCategoryAdapter (Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_product_menu, null);
		}

		SearchCategory category = getItem(position);
		ImageView imageCategory = (ImageView) view.findViewById(R.id.image_category);
		TextView textName = (TextView) view.findViewById(R.id.text_name);

		textName.setText(category.getTitle());

		// The image is hidden on every row, so no image is ever loaded for a search category.
		imageCategory.setVisibility(View.GONE);
		view.setTag(category);

		return view;
	}
}
