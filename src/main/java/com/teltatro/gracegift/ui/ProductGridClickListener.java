/*
 * Opens the product screen for a tapped grid cell. The new screen scales up from the bounds of
 * that cell, and the Product stored in the cell's tag is passed as the "data" extra.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.Product;

class ProductGridClickListener implements OnItemClickListener {
	
	final ProductListFragment fragment;
	
	ProductGridClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView,
			int position, long id) {
		// The start rectangle covers the whole item view: from 0,0 in the view's own coordinates
		// to its full width and height.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(itemView, 0, 0, itemView.getWidth(), itemView.getHeight());
		Product product = (Product) itemView.getTag();
		Intent productIntent = new Intent(fragment.getActivity(), ProductActivity.class);
		// For this putExtra overload to compile, Product must be Parcelable or Serializable.
		productIntent.putExtra("data", product);
		ActivityCompat.startActivity(fragment.getActivity(), productIntent, options.toBundle());
	}

}
