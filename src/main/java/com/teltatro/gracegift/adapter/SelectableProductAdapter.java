/*
 * Adds checkbox selection to ProductAdapter, tracking selected rows by product number in a set
 * that CheckChangeListener updates. removeSelectedItems drops every item whose number is selected,
 * then empties the selection and redraws.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.image.ImageDisplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 可勾选商品列表适配器
 * 
 */
public class SelectableProductAdapter extends ProductAdapter {

	/**
	 * Package-visible for CheckChangeListener; keyed by product number, so rows that share a
	 * number are checked together.
	 */
	Set<String> selectedIds = new HashSet<String>();

	public SelectableProductAdapter(Context context, ImageDisplayer imageLoader, int layoutId) {
		super(context, imageLoader, layoutId);
	}

	public void removeSelectedItems() {
		for (Iterator<Product> iter = items.iterator(); iter.hasNext();) {
			Product product = iter.next();
			if (selectedIds.contains(product.getProductNo())) {
				iter.remove();
			}
		}
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns a copy of the set as a list, in the set's iteration order.
	 */
	public List<String> getSelectedIds() {
		List<String> ids = new ArrayList<String>();
		for (String id : selectedIds) {
			ids.add(id);
		}
		return ids;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		Product product = getItem(position);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
		// Detaching the old listener first stops setChecked on a recycled view from firing the
		// previous row's listener and changing that row's selection.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(selectedIds.contains(product.getProductNo()));
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, product));
		convertView.setTag(product);
		return convertView;
	}

}
