/*
 * Horizontal row of dots, one per page. setCount rebuilds all the dots and then restores the
 * selection. setActive marks only the dot at the given index as selected.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.teltatro.gracegift.R;

/**
 * A row of dots, one per page; the dot of the active page is selected.
 */
public class PageIndicator extends LinearLayout {

	private int activeIndex;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setCount(int count) {
		removeAllViews();
		// 8 dp in pixels. The half-size margins on both sides leave one full dot size between
		// neighbours.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			dot.setBackgroundResource(R.drawable.bg_page_indicator);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(dot, params);
		}
		// Keeps the old selection inside the new range. Example: active 4 with count 3 becomes 2,
		// and count 0 gives 0.
		setActive(Math.min(activeIndex, Math.max(count - 1, 0)));
	}

	public void setActive(int index) {
		// Stored even when out of range; then no dot is selected.
		activeIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}
}
