/*
 * Shows the member's favourite products as a paged, selectable list with remove and add-to-cart
 * actions. The loader callbacks and listeners are separate classes that hold this fragment and
 * read or write its package-private fields: adapter, page counters, the loading flag, layouts and
 * buttons. Each resume needs a stored member token; with one, the list is cleared and page 1 is
 * fetched, and further pages come from the scroll listener. The adapter is built in onCreate, so
 * it must exist before onCreateView attaches it to the list.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.SelectableProductAdapter;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.dialog.AddToCartDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.view.PagingScrollListener;

import java.util.List;

public class FavoriteFragment extends BaseFragment {

	private ListView productList;

	ViewGroup contentLayout;

	SelectableProductAdapter adapter;

	Button removeButton;

	Button addToCartButton;

	private TextView emptyText;

	ProgressBar progressBar;

	ViewGroup toolLayout;

	/**
	 * Last page already appended to the adapter; 0 means none, so the next request asks for page
	 * 1.
	 */
	int currentPage;

	/**
	 * Page count reported by the last list response; paging stops once currentPage reaches it.
	 */
	int totalPages;

	/**
	 * True from loader creation until it finishes, for both the list and the removal loaders; the
	 * scroll listener checks it so paging never overlaps another request.
	 */
	boolean loading;

	/**
	 * Set on the first resume without a token, so the login screen opens once and a second
	 * tokenless resume finishes the activity instead of prompting again.
	 */
	private boolean loginRequested;

	ApiLoaderCallbacks<DataSet<Product>> productLoader = new FavoriteListCallback(
			this);

	ApiLoaderCallbacks<String> removeLoader = new RemoveFavoritesCallback(this);

	ApiLoaderCallbacks<List<CartCount>> addToCartLoader = new FavoriteAddToCartCallback(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(
			this);

	private PagingScrollListener scrollListener = new FavoriteScrollListener(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 301 go to the navigator's member-info handler; any other code
		// falls through to the base fragment.
		if (301 == requestCode) {
			FragmentNavigator.handleMemberInfoResult(this, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once per fragment instance, so the same adapter and its rows carry over when the
		// view is rebuilt.
		adapter = new SelectableProductAdapter(getActivity(),
				createImageDisplayer(), R.layout.list_item_favorite_product);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.favorite_list, null);
		productList = (ListView) layout.findViewById(R.id.list_product);
		contentLayout = (ViewGroup) layout.findViewById(R.id.layout_content);
		removeButton = (Button) layout.findViewById(R.id.button_remove_favorite);
		addToCartButton = (Button) layout.findViewById(R.id.button_add_to_cart);
		progressBar = (ProgressBar) layout.findViewById(R.id.progress_loading);
		View emptyLayout = layout.findViewById(R.id.layout_empty);
		emptyText = (TextView) emptyLayout.findViewById(R.id.text_empty);
		emptyText.setText(getActivity().getString(R.string.text_foverite_empty));
		toolLayout = (ViewGroup) layout
				.findViewById(R.id.layout_favorite_tool_parent);

		productList.setAdapter(adapter);
		// The empty layout replaces the list whenever the adapter holds no items.
		productList.setEmptyView(emptyLayout);
		productList.setOnItemClickListener(itemClickListener);
		productList.setOnScrollListener(scrollListener);
		removeButton.setOnClickListener(new RemoveFavoriteClickListener(this));
		addToCartButton.setOnClickListener(new AddToCartClickListener(this));
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (PrefsStore.getMemberToken(getActivity()) == null) {
			// Ask for login once; leave the screen if still not logged in
			if (!loginRequested) {
				loginRequested = true;
				FragmentNavigator.showFragmentAfterLogin(getActivity(), this,
						true);
			} else {
				getActivity().finish();
			}
		} else {
			// Cleared and paging restarted before reloading, because the list callback appends
			// pages rather than replacing them.
			adapter.clear();
			currentPage = 0;
			// With currentPage reset to 0, the list callback asks for page 1.
			ApiLoaderCallbacks.load(getActivity(), productLoader);
		}
	}

	/**
	 * Posting to the main looper runs the dialog display on the main thread, after whatever work
	 * is running now has returned, and lets this be called from any thread.
	 */
	final void showCartPrompt() {
		final AddToCartDialog dialog = new AddToCartDialog();
		dialog.setCallback(new CartPromptListener(this));
		new Handler(Looper.getMainLooper()).post(new ShowCartDialogRunnable(
				this, dialog));
	}

}
