/*
 * Opens the product screen for a tapped list row. The row view's tag supplies the Product, which
 * is passed to ProductActivity under "data". The activity starts with a scale-up animation from
 * the row's full bounds, from 0,0 to its width and height.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.Product;

/**
 * Show detail of product.
 * 
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final ProductHistoryFragment fragment;

	HistoryItemClickListener(ProductHistoryFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
				view.getWidth(), view.getHeight());
		// Rows must carry their Product as the view tag.
		Product product = (Product) view.getTag();

		Intent intent = new Intent(fragment.getActivity(), ProductActivity.class);
		intent.putExtra("data", product);
		ActivityCompat.startActivity(fragment.getActivity(), intent,
				options.toBundle());
	}

}
