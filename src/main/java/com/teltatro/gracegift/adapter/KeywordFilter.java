/*
 * Filter for KeywordAdapter that ignores the constraint and reports the adapter's whole current
 * item list. Publishing redraws the list when it has items and invalidates it when it is empty.
 */
package com.teltatro.gracegift.adapter;

import android.widget.Filter;

class KeywordFilter extends Filter {
	final KeywordAdapter owner;

	KeywordFilter(KeywordAdapter owner) {
		this.owner = owner;
	}

	@Override
	protected Filter.FilterResults performFiltering(CharSequence constraint) {
		Filter.FilterResults results = new Filter.FilterResults();
		results.count = owner.items.size();
		results.values = owner.items;
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results != null && results.count > 0)
			owner.notifyDataSetChanged();
		else
			owner.notifyDataSetInvalidated();
	}
}
