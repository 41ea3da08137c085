/*
 * Home screen with a banner area of ten image slots, two full-width and eight square, plus the
 * menu button. On every resume, banners cached in PrefsStore are shown at once and a network
 * banner load is then started; the cart count is loaded once each time the view is created. The
 * host activity must implement MenuClickListener, since onAttach casts it and a different activity
 * fails there with a ClassCastException. A global layout listener on the banner container receives
 * this fragment and reads the spacing and banner arrays set up here.
 */
package com.teltatro.gracegift.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.controller.AppUpdateController;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

	private View.OnClickListener bannerClickListener = new BannerClickListener(this);

	private ImageButton menuButton;

	ViewGroup bannerLayout;

	private ImageView topBanner;

	private ImageView topBannerA;

	private ImageView topBannerB;

	private ImageView topBannerC;

	private ImageView topBannerD;

	private ImageView bottomBanner;

	private ImageView bottomBannerA;

	private ImageView bottomBannerB;

	private ImageView bottomBannerC;

	private ImageView bottomBannerD;

	/**
	 * Holds the two single banners, top and bottom, which span the full width.
	 */
	ImageView[] wideBanners;

	/**
	 * The eight square slots, the four top ones followed by the four bottom ones.
	 */
	ImageView[] squareBanners;

	/**
	 * Slot order that banner sort values index into: top, bottom, then the top four and the bottom
	 * four squares.
	 */
	private ImageView[] allBanners;

	/**
	 * Created in onAttach, before onCreateView and onResume use it.
	 */
	List<Banner> banners;

	private ImageDisplayer imageLoader;

	AppUpdateController controller;

	private MenuClickListener menuHost;

	int spacing;

	/**
	 * Shows cached banners first so the screen isn't blank while the request runs; an empty cache
	 * leaves the current list and images untouched.
	 */
	private void loadBanners() {
		final List<Banner> list = PrefsStore.getBanners(getActivity());
		if (!list.isEmpty()) {
			// Cleared before adding so repeated resumes don't accumulate duplicates.
			banners.clear();
			banners.addAll(list);
			showBanners();
		}

		// Always started, even when the cache supplied banners.
		ApiLoaderCallbacks.load(getActivity(), bannerLoader);
	}

	/**
	 * Each banner is placed in the slot its sort value selects, e.g. sort 1 is the top wide
	 * banner, 3 the first top square and 10 the last bottom square; a sort of 11 or more is
	 * skipped.
	 */
	final void showBanners() {
		for (Banner banner : banners) {
			// Sort order is 1-based and picks the image slot
			if (allBanners.length >= banner.getSort()) {
				final ImageView bannerView = allBanners[banner.getSort() - 1];
				imageLoader.display(banner.getImgUrl(), bannerView);
				// The banner is kept as the view's tag next to the one click listener shared by
				// all slots.
				bannerView.setTag(banner);
				bannerView.setOnClickListener(bannerClickListener);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		menuHost = (MenuClickListener) activity;
		banners = new ArrayList<Banner>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pixel size of the home spacing dimension, read once per fragment.
		spacing = getResources().getDimensionPixelSize(R.dimen.home_space);
		imageLoader = createImageDisplayer();
		controller = new AppUpdateController(getActivity());
		ResourceTexts.logKeyHash(getActivity());
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.home, null);
		menuButton = (ImageButton) layout.findViewById(R.id.image_menu);
		bannerLayout = (ViewGroup) layout.findViewById(R.id.layout_banner);
		topBanner = (ImageView) layout.findViewById(R.id.image_banner_top);
		topBannerA = (ImageView) layout.findViewById(R.id.image_banner_top_a);
		topBannerB = (ImageView) layout.findViewById(R.id.image_banner_top_b);
		topBannerC = (ImageView) layout.findViewById(R.id.image_banner_top_c);
		topBannerD = (ImageView) layout.findViewById(R.id.image_banner_top_d);

		bottomBanner = (ImageView) layout.findViewById(R.id.image_banner_bottom);
		bottomBannerA = (ImageView) layout.findViewById(R.id.image_banner_bottom_a);
		bottomBannerB = (ImageView) layout.findViewById(R.id.image_banner_bottom_b);
		bottomBannerC = (ImageView) layout.findViewById(R.id.image_banner_bottom_c);
		bottomBannerD = (ImageView) layout.findViewById(R.id.image_banner_bottom_d);

		wideBanners = new ImageView[] {topBanner, bottomBanner};
		squareBanners = new ImageView[] {topBannerA, topBannerB, topBannerC,
				topBannerD, bottomBannerA, bottomBannerB, bottomBannerC, bottomBannerD};
		allBanners = new ImageView[] {topBanner, bottomBanner, topBannerA,
				topBannerB, topBannerC, topBannerD, bottomBannerA, bottomBannerB,
				bottomBannerC, bottomBannerD,};
		// Hands the menu button to the host activity, which attaches its own click handling.
		menuHost.onSetMenuClickListener(menuButton);
		bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ImageSizeListener(this));
		// Loaded with each view creation rather than on each resume.
		ApiLoaderCallbacks.load(getActivity(), cartCountLoader);
		return layout;
	}

	private ApiLoaderCallbacks<List<Banner>> bannerLoader = new BannerListCallback(
			this);

	private ApiLoaderCallbacks<Integer> cartCountLoader = new CountLoaderCallback(
			this);

	@Override
	public void onResume() {
		super.onResume();
		loadBanners();
	}
}
