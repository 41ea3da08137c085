/*
 * Sizes grid thumbnails after a layout pass, when the grid view's width is known, then unregisters
 * itself.
 */
package com.teltatro.gracegift.ui;

import android.view.ViewTreeObserver;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProductListFragment fragment;

	GridLayoutListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	// Computes the grid image height once from the column count, in a 200:260 ratio
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (fragment.gridAdapter.getImageHeight() == 0) {
			// For example, width 1080, spacing 10 and thumbnail 300 give (1080 - 10) / 310 = 3
			// columns. With margin 5, imgW = 360 - 10 - 10 = 340, and the height is 340 * 260 /
			// 200 = 442.
			final int columns = (int) Math.floor((fragment.gridView.getWidth() - fragment.gridSpacing)
					/ (fragment.gridThumbnailSize + fragment.gridSpacing));
			if (columns > 0) {
				final int imgW = fragment.gridView.getWidth() / columns - fragment.gridSpacing - fragment.gridMargin * 2;
				fragment.gridAdapter.setImageHeight(imgW * 260 / 200);
			}
		}
		fragment.largeListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
