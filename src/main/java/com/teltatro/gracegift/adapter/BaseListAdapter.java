/*
 * Base for list adapters that keep their items in an internal list and give subclasses a layout
 * inflater, leaving getView to them. Item ids are positions and are reported as not stable, so an
 * item's id changes when items before it are added or removed.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected final List<T> items;
	protected final LayoutInflater inflater;

	public BaseListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<T>();
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items.clear();
	}

	/**
	 * Appends to the current items, so callers clear first to replace them. Neither method calls
	 * notifyDataSetChanged, so callers must refresh the list.
	 */
	public boolean addAll(List<? extends T> items) {
		return this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

}
