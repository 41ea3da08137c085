/*
 * Shows a three-level product menu: shops, then the categories of a shop, then the sub-categories
 * of a category. Each level lives in its own panel, and a search box can swap the shop list for
 * search results. The fragment owns the views, adapters and caches as package-private fields, and
 * separate listener and loader classes read and write those fields directly. A tap moves the menu
 * one level down through showPanel. A back button moves it up through hidePanel. A leaf row or an
 * "all products" header calls openProductList on the host activity. onCreate must run before
 * onCreateView because the adapters and animations are built there.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ProductCategoryAdapter;
import com.teltatro.gracegift.adapter.SearchCategoryAdapter;
import com.teltatro.gracegift.adapter.ShopAdapter;
import com.teltatro.gracegift.bean.ProductCategory;
import com.teltatro.gracegift.bean.SearchCategory;
import com.teltatro.gracegift.bean.Shop;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductMenuFragment extends BaseFragment {
	
	private Animation slideInAnimation;
	
	private Animation slideOutAnimation;
	
	private ImageButton searchButton;
	
	private ListView categoryList;
	
	private ImageButton categoryBackButton;
	
	private ListView subCategoryList;
	
	private ImageButton subCategoryBackButton;
	
	/**
	 * Holds the three panels in the order shop, category, sub-category. showPanel and hidePanel
	 * walk this array to set visibility.
	 */
	private ViewGroup[] panels;
	
	/**
	 * This is the host activity, cast in onAttach. A host that does not implement
	 * ProductListNavigator fails there with a ClassCastException.
	 */
	ProductListNavigator listener;
	
	/**
	 * The panel that is leaving during the current transition. PanelAnimationListener disables it
	 * while the slide runs and hides it when the slide ends.
	 */
	ViewGroup activePanel;
	
	ViewGroup shopPanel;
	
	EditText searchEdit;
	
	ImageButton clearButton;
	
	ListView shopList;
	
	ShopAdapter shopAdapter;
	
	SearchCategoryAdapter searchAdapter;
	
	ViewGroup categoryPanel;
	
	TextView categoryText;
	
	ProductCategoryAdapter categoryAdapter;
	
	TextView categorySum;
	
	ViewGroup subCategoryPanel;
	
	TextView subCategoryText;
	
	ProductCategoryAdapter subCategoryAdapter;
	
	TextView subCategorySum;
	
	/**
	 * Set by ShopItemClickListener. CategoryLoader, SubCategoryLoader and the header row of the
	 * category list all read it.
	 */
	Shop selectedShop;
	
	/**
	 * Set by CategoryItemClickListener only for categories that have children. SubCategoryLoader
	 * and the sub-category header row read it.
	 */
	ProductCategory selectedCategory;
	
	/**
	 * Maps a shop id to its category list. CategoryLoader fills it, and ShopLoader empties it
	 * after each shop reload.
	 */
	Map<String, List<ProductCategory>> categoryCache;
	
	/**
	 * Maps a category id to its sub-category list. SubCategoryLoader fills it, and ShopLoader
	 * empties it after each shop reload.
	 */
	Map<String, List<ProductCategory>> subCategoryCache;
	
	ProgressBar progressBar;
	
	private ApiLoaderCallbacks<List<Shop>> shopLoaderCallback = new ShopLoader(this);
	
	ApiLoaderCallbacks<List<ProductCategory>> categoryLoaderCallback = new CategoryLoader(this);
	
	ApiLoaderCallbacks<List<ProductCategory>> subCategoryLoaderCallback = new SubCategoryLoader(this);
	
	private ApiLoaderCallbacks<List<SearchCategory>> searchLoaderCallback = new SearchCategoryLoader(this);
	
	/**
	 * Moves forward one level. For showPanel(shopPanel, categoryPanel), shopPanel keeps its
	 * current visibility and is stored as activePanel, categoryPanel becomes visible, and
	 * subCategoryPanel is hidden. categoryPanel then slides in over shopPanel, and when the slide
	 * ends the animation listener hides shopPanel.
	 */
	void showPanel(ViewGroup previousPanel, ViewGroup activePanel) {
		// Any progress bar left over from the old panel's load is hidden. A loader started after
		// this call shows it again.
		progressBar.setVisibility(View.GONE);
		for (ViewGroup panel : panels) {
			if (panel == previousPanel) {
				// The outgoing panel is left visible so it stays on screen under the incoming
				// slide.
				this.activePanel = previousPanel;
			} else if (panel == activePanel) {
				panel.setVisibility(View.VISIBLE);
			} else {
				panel.setVisibility(View.GONE);
			}
		}
		activePanel.startAnimation(slideInAnimation);
	}
	
	/**
	 * Moves back one level. The same loop runs with the roles swapped. For
	 * hidePanel(categoryPanel, shopPanel), shopPanel becomes visible beneath, categoryPanel slides
	 * out, and the animation listener then hides categoryPanel.
	 */
	final void hidePanel(ViewGroup previousPanel, ViewGroup activePanel) {
		progressBar.setVisibility(View.GONE);
		for (ViewGroup panel : panels) {
			if (panel == previousPanel) {
				this.activePanel = previousPanel;
			} else if (panel == activePanel) {
				panel.setVisibility(View.VISIBLE);
			} else {
				panel.setVisibility(View.GONE);
			}
		}
		previousPanel.startAnimation(slideOutAnimation);
	}
	
	/**
	 * Runs only when searchEdit passes ViewUtils.areAllFilled. The adapter is swapped before the
	 * load so that SearchCategoryLoader fills the list that is on screen, and the clear button
	 * appears so the swap can be undone.
	 */
	final void performSearch() {
		if (ViewUtils.areAllFilled(searchEdit)) {
			ViewUtils.hideKeyboard(getActivity());
			clearButton.setVisibility(View.VISIBLE);
			shopList.setAdapter(searchAdapter);
			ApiLoaderCallbacks.load(getActivity(), searchLoaderCallback);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast also checks the host's type. Click listeners later call openProductList through
		// this field.
		listener = (ProductListNavigator) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapters and caches are created here and not in onCreateView, so they are kept when
		// the view is rebuilt while the fragment instance lives on.
		categoryCache = new HashMap<String, List<ProductCategory>>();
		subCategoryCache = new HashMap<String, List<ProductCategory>>();
		shopAdapter = new ShopAdapter(getActivity());
		searchAdapter = new SearchCategoryAdapter(getActivity());
		categoryAdapter = new ProductCategoryAdapter(getActivity(), createImageDisplayer(null, null));
		// Only the category rows get an image displayer. Sub-category rows are built with null
		// instead.
		subCategoryAdapter = new ProductCategoryAdapter(getActivity(), null);
		PanelAnimationListener animListener = new PanelAnimationListener(this);
		slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
		// Both animations share one listener, so disabling and hiding the outgoing panel works the
		// same forward and back.
		slideInAnimation.setAnimationListener(animListener);
		slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
		slideOutAnimation.setAnimationListener(animListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.product_menu, null);
		// Two separate header views are inflated because one view cannot be a header in both
		// lists.
		View allCategory = inflater.inflate(R.layout.list_item_product_menu, null);
		View allSubCategory = inflater.inflate(R.layout.list_item_product_menu, null);
		shopPanel = (ViewGroup) root.findViewById(R.id.layout_shop);
		searchEdit = (EditText) root.findViewById(R.id.edit_search);
		clearButton = (ImageButton) root.findViewById(R.id.button_clear);
		searchButton = (ImageButton) root.findViewById(R.id.button_search);
		shopList = (ListView) root.findViewById(R.id.list_shop);
		categoryPanel = (ViewGroup) root.findViewById(R.id.layout_category);
		categoryList = (ListView) root.findViewById(R.id.list_category);
		categoryBackButton = (ImageButton) root.findViewById(R.id.image_category_back);
		categoryText = (TextView) root.findViewById(R.id.text_category);
		ImageView allCategoryImage = (ImageView) allCategory.findViewById(R.id.image_category);
		TextView allCategoryName = (TextView) allCategory.findViewById(R.id.text_name);
		categorySum = (TextView) allCategory.findViewById(R.id.text_product_sum);
		subCategoryPanel = (ViewGroup) root.findViewById(R.id.layout_sub_category);
		subCategoryList = (ListView) root.findViewById(R.id.list_sub_category);
		subCategoryBackButton = (ImageButton) root.findViewById(R.id.image_sub_category_back);
		subCategoryText = (TextView) root.findViewById(R.id.text_sub_category);
		ImageView allSubCategoryImage = (ImageView) allSubCategory.findViewById(R.id.image_category);
		TextView allSubCategoryName = (TextView) allSubCategory.findViewById(R.id.text_name);
		subCategorySum = (TextView) allSubCategory.findViewById(R.id.text_product_sum);
		progressBar = (ProgressBar) root.findViewById(R.id.progress_loading);
		
		// Assign panels
		panels = new ViewGroup[] { shopPanel, categoryPanel, subCategoryPanel };

		// Set up shop list
		shopList.setAdapter(shopAdapter);

		// Set up category list
		categoryList.addHeaderView(allCategory, null, true);
		// The header is added before setAdapter because older platform versions reject headers
		// added after the adapter is set.
		categoryList.setAdapter(categoryAdapter);
		// The header becomes the bold "all products" row with no image. It carries no tag, and the
		// item click listeners read a null tag as this row.
		allCategoryImage.setVisibility(View.GONE);
		allCategoryName.setText(R.string.text_all_product);
		allCategoryName.setTypeface(Typeface.DEFAULT_BOLD);

		// Set up sub category list
		subCategoryList.addHeaderView(allSubCategory, null, true);
		subCategoryList.setAdapter(subCategoryAdapter);
		allSubCategoryImage.setVisibility(View.GONE);
		allSubCategoryName.setText(R.string.text_all_product);
		allSubCategoryName.setTypeface(Typeface.DEFAULT_BOLD);

		// Register actions
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		// Each listener gets this fragment and works on its package-private fields.
		clearButton.setOnClickListener(new ClearSearchClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		categoryBackButton.setOnClickListener(new CategoryBackClickListener(this));
		subCategoryBackButton.setOnClickListener(new SubCategoryBackClickListener(this));
		shopList.setOnItemClickListener(new ShopItemClickListener(this));
		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
		subCategoryList.setOnItemClickListener(new SubCategoryItemClickListener(this));

		// Load shops
		if (shopAdapter.getCount() == 0) {
			// Display cached shop data
			List<Shop> cachedShops = PrefsStore.getShops(getActivity());
			// Shops saved in preferences are shown at once, so the list is not blank while the
			// network load runs.
			if (!cachedShops.isEmpty()) {
				shopAdapter.clear();
				shopAdapter.addAll(cachedShops);
				shopAdapter.notifyDataSetChanged();
			}
			// The network load starts even when cached shops were shown. ShopLoader replaces the
			// cached shops with the fresh list.
			ApiLoaderCallbacks.load(getActivity(), shopLoaderCallback);
		}

		return root;
	}

}
