/*
 * Shows keyword strings one per row and exposes one shared KeywordFilter through Filterable.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teltatro.gracegift.R;

/**
 * 搜索关键字列表适配器
 * 
 */
public class KeywordAdapter extends BaseListAdapter<String> implements
		Filterable {

	private Filter keywordFilter;

	public KeywordAdapter(Context context) {
		super(context);
		this.keywordFilter = new KeywordFilter(this);
	}

	@Override
	public Filter getFilter() {
		return keywordFilter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_keyword, null);
		}
		String keyword = getItem(position);
		TextView textKeyword = (TextView) convertView
				.findViewById(R.id.text_keyword);
		textKeyword.setText(keyword);
		// The tag holds the keyword, so code holding the row view can read it back without the
		// position.
		convertView.setTag(keyword);
		return convertView;
	}

}
