package com.teltatro.gracegift.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the detail page indicator in step with the pager. Only onPageSelected does
 * anything; the other two callbacks are empty.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final ProductDetailFragment fragment;

	DetailPageChangeListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// position is used directly as the indicator index, so the indicator needs one slot per
		// page.
		fragment.pageIndicator.setActive(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
