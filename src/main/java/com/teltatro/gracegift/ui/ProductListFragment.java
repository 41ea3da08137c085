/*
 * Shows product results in three switchable layouts (grid, large list, plain list) that share the
 * same data, plus a sort spinner and a filter button. Loading is handled by ProductListCallback
 * and ProductFilterCallback, which read and write the package-visible fields here: the query
 * fields, currentPage, totalPages, loading, filter and criteria. Index i in viewButtons matches
 * index i in listViews. For some list types, the selected index and sort key are saved to
 * PrefsStore when the view is destroyed. A criteria change only flags a reload, which runs on the
 * next onResume.
 */
package com.teltatro.gracegift.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ProductAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Product;
import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.constant.ListSort;
import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.view.PagingScrollListener;

public class ProductListFragment extends Fragment {

	/**
	 * Set in onAttach from the hosting activity, which must implement ProductFilterListener or the
	 * cast throws ClassCastException.
	 */
	ProductFilterListener callback;

	private TextView titleView;
	private ImageButton filterButton;
	private ImageButton gridButton;
	private ImageButton largeListButton;
	private ImageButton listButton;

	/**
	 * Ordered grid, large list, list. The index of the chosen button becomes selectedIndex and the
	 * saved list type.
	 */
	ImageButton[] viewButtons;

	private AbsListView[] listViews;

	ViewGroup contentLayout;
	GridView gridView;
	ProductAdapter gridAdapter;
	ListView largeListView;
	ProductAdapter largeListAdapter;
	private ListView listView;
	ProductAdapter listAdapter;
	private Spinner sortSpinner;
	ProgressBar progressBar;

	String keyword;
	String itemId;
	ListType listType;
	String sortKey;

	/**
	 * Index into viewButtons and listViews of the visible layout.
	 */
	int selectedIndex;

	/**
	 * Last page received. 0 means nothing is loaded yet, so the next request asks for page 1.
	 */
	int currentPage;
	int totalPages;
	boolean loading;

	private boolean needsReload;

	ProductFilter filter;
	ProductCriteria criteria;

	/**
	 * Pixel sizes from dimension resources, used by GridLayoutListener to compute the column count
	 * and image height.
	 */
	int gridThumbnailSize;
	int gridSpacing;
	int gridMargin;

	private ApiLoaderCallbacks<DataSet<Product>> productsCallback = new ProductListCallback(this);

	private ApiLoaderCallbacks<ProductFilter> filterCallback = new ProductFilterCallback(this);

	private View.OnClickListener buttonClickListener = new ViewButtonClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);

	/**
	 * Attached to all three lists, so scrolling any of them goes through the same paging listener.
	 */
	private PagingScrollListener scrollListener = new ProductPageLoader(this);

	/**
	 * Starting from page 0 makes ProductListCallback request page 1 and clear all adapters when
	 * its result arrives.
	 */
	final void resetAndLoad() {
		needsReload = false;
		currentPage = 0;
		loadProducts();
	}

	/**
	 * Marks the matching button selected and shows its list, hiding the other two with INVISIBLE.
	 * A view not found in viewButtons deselects every button and hides all three lists.
	 */
	void selectViewButton(ImageButton selected) {
		for (int i = 0; i < viewButtons.length; i++) {
			if (selected == viewButtons[i]) {
				selectedIndex = i;
				viewButtons[i].setSelected(true);
				listViews[i].setVisibility(View.VISIBLE);
			} else {
				viewButtons[i].setSelected(false);
				listViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	final void loadProducts() {
		ApiLoaderCallbacks.load(getActivity(), productsCallback);
	}

	/**
	 * Defers the reload: only needsReload is set here, and onResume performs the reload.
	 */
	public void setCriteria(ProductCriteria criteria) {
		this.criteria = criteria;
		needsReload = true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		callback = (ProductFilterListener) activity;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		keyword = getArguments().getString("keyword");
		itemId = getArguments().getString("id");
		// The type is passed into both searches and decides whether list preferences are saved in
		// onDestroyView.
		listType = (ListType) getArguments().getSerializable("type");

		// Adapters are created here rather than in onCreateView, so loaded items survive the view
		// being rebuilt.
		gridAdapter = new ProductAdapter(getActivity(), R.layout.grid_item_product);
		largeListAdapter = new ProductAdapter(getActivity(), R.layout.list_item_product_large);
		listAdapter = new ProductAdapter(getActivity());

		gridThumbnailSize = getResources().getDimensionPixelSize(R.dimen.grid_thumbnail_size);
		gridSpacing = getResources().getDimensionPixelSize(R.dimen.grid_thumbnail_spacing);
		gridMargin = getResources().getDimensionPixelSize(R.dimen.grid_image_margin);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View result = inflater.inflate(R.layout.product_list, null);

		titleView = (TextView) result.findViewById(R.id.text_title);
		filterButton = (ImageButton) result.findViewById(R.id.image_filter);
		gridButton = (ImageButton) result.findViewById(R.id.button_grid);
		largeListButton = (ImageButton) result.findViewById(R.id.button_list_large);
		listButton = (ImageButton) result.findViewById(R.id.button_list);

		contentLayout = (ViewGroup) result.findViewById(R.id.layout_content);
		gridView = (GridView) result.findViewById(R.id.grid_product);
		largeListView = (ListView) result.findViewById(R.id.list_product_large);
		listView = (ListView) result.findViewById(R.id.list_product);
		sortSpinner = (Spinner) result.findViewById(R.id.spinner_sort);
		progressBar = (ProgressBar) result.findViewById(R.id.progress_loading);

		String text = getArguments().getString("text");
		if (!TextUtils.isEmpty(text)) {
			titleView.setText(text);
		}

		final View emptyView = result.findViewById(R.id.layout_empty);
		gridView.setAdapter(gridAdapter);
		gridView.setEmptyView(emptyView);

		largeListView.setAdapter(largeListAdapter);
		largeListView.setEmptyView(emptyView);
		listView.setAdapter(listAdapter);
		listView.setEmptyView(emptyView);

		filterButton.setOnClickListener(new FilterClickListener(this));

		viewButtons = new ImageButton[] { gridButton, largeListButton, listButton };
		for (final ImageButton button : viewButtons) {
			button.setOnClickListener(buttonClickListener);
		}

		listViews = new AbsListView[] { gridView, largeListView, listView };
		for (final AbsListView listView : listViews) {
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(scrollListener);
		}

		// The saved sort is restored only when the field is still null. A sort already held here
		// is kept when the view is rebuilt.
		if (sortKey == null) {
			sortKey = PrefsStore.getProductListSort(getActivity(), ListSort.UPDATE_TIME.getValue());
		}
		final ListSort[] sorts = ListSort.values();
		// Spinner position i is treated as ListSort.values()[i], the same mapping
		// SortSelectedListener uses. setSelection with animate false happens before the selection
		// listener is attached.
		for (int i = 0; i < sorts.length; i++) {
			if (sortSpinner.getCount() > i && sorts[i].getValue().equals(sortKey)) {
				sortSpinner.setSelection(i, false);
			}
		}

		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

		sortSpinner.setOnItemSelectedListener(new SortSelectedListener(this));

		// pos is the saved index into viewButtons. A value not below the array length skips
		// selectViewButton and leaves the buttons as inflated.
		int pos = PrefsStore.getProductListType(getActivity());
		if (viewButtons.length > pos) {
			selectViewButton(viewButtons[pos]);
		}

		// The adapters outlive the view, so products are fetched only when none are loaded yet.
		if (largeListView.getCount() == 0) {
			loadProducts();
		}
		// Filter options are fetched once per fragment instance, and later view rebuilds reuse
		// them.
		if (filter == null) {
			ApiLoaderCallbacks.load(getActivity(), filterCallback);
		}
		return result;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// For these three list types, the view index and sort saved here are what PrefsStore
		// returns to the next onCreateView.
		if (ListType.SHOP == listType || ListType.CATEGORY == listType || ListType.NAME == listType) {
			PrefsStore.saveProductListPrefs(getActivity(), selectedIndex, sortKey);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 only when criteria changed since the last load.
		if (needsReload) {
			resetAndLoad();
		}
	}

}
