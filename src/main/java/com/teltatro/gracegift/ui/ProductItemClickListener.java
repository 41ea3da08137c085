package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.teltatro.gracegift.activities.ProductActivity;
import com.teltatro.gracegift.bean.Product;

/**
 * Opens the tapped product with a scale-up animation from its row or cell; shared by the product
 * list, the view history and the favourites.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final Fragment fragment;

	ProductItemClickListener(final Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final ActivityOptionsCompat options = ActivityOptionsCompat
				.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
		// The product is read from the row's tag, not from the position, so each row view must
		// carry its Product as tag.
		Product data = (Product) view.getTag();
		Intent intent = new Intent(fragment.getActivity(), ProductActivity.class);
		intent.putExtra("data", data);
		ActivityCompat.startActivity(fragment.getActivity(), intent, options.toBundle());
	}

}
