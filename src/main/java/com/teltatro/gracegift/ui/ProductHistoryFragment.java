/*
 * List screen for viewed products. onCreate makes the adapter, and it lives in a field that
 * outlives the view. onCreateView binds the list, empty view and click listener, and it posts a
 * HistoryLoadRunnable to the main thread only when the adapter is empty. That runnable fills
 * historyIds and starts loaderCallback, whose results refill the adapter.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ProductAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.TaggedLogger;

import java.util.List;

/**
 * Show history items.
 * 
 */
public class ProductHistoryFragment extends BaseFragment {
	/**
	 * Shared with HistoryLoadRunnable, which writes its debug logs through it.
	 */
	final TaggedLogger logger = TaggedLogger
			.forClass(ProductHistoryFragment.class);

	private ListView listView;
	ViewGroup contentLayout;
	ProgressBar progressBar;

	ProductAdapter adapter;
	/**
	 * Product ids read from view history; each HistoryLoadRunnable run replaces them, and
	 * ProductHistoryCallback passes them to ProductByIdsTask.
	 */
	List<String> historyIds;

	ApiLoaderCallbacks<DataSet<Product>> loaderCallback = new ProductHistoryCallback(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ProductAdapter(getActivity(), getImageLoader());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_history, null);

		listView = (ListView) view.findViewById(R.id.list_product);
		contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);

		View emptyView = view.findViewById(R.id.layout_empty);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(itemClickListener);

		// An adapter filled by an earlier view is reused, so a recreated view does not reload.
		// Posting defers the history read until after onCreateView returns.
		if (adapter.getCount() == 0) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new HistoryLoadRunnable(this));
		}

		return view;
	}
}
