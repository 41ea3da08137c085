package com.teltatro.gracegift.ui;

import android.support.v4.view.ck;

/**
 * Keeps the detail page indicator in step with the pager. Only the single-argument a(int) does
 * anything; the other two callbacks are empty.
 */
class DetailPageChangeListener implements ck {

	final ProductDetailFragment fragment;

	DetailPageChangeListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	@Override
	public void a(int position) {
		// position is used directly as the indicator index, so the indicator needs one slot per
		// page.
		fragment.pageIndicator.setActive(position);
	}

	@Override
	public void b(int state) {

	}

}
