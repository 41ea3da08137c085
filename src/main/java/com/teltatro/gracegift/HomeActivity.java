/*
 * Builds the home screen from HomeFragment in R.id.view and ProductMenuFragment in
 * R.id.layout_menu. A fragment hands over its menu view through onSetMenuClickListener, which
 * attaches a HomeActionClickListener bound to this activity, and onHomeActionClick toggles the
 * menu container. Product choices arrive at openProductList, which starts ProductListActivity.
 */
package com.teltatro.gracegift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.teltatro.gracegift.constant.ListType;
import com.teltatro.gracegift.ui.HomeFragment;
import com.teltatro.gracegift.ui.MenuClickListener;
import com.teltatro.gracegift.ui.ProductListNavigator;
import com.teltatro.gracegift.ui.ProductMenuFragment;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;

/**
 * The home screen: banners, the product menu that the menu icon opens and closes, and the guide to
 * the floating quick menu until its box is checked.
 */
public class HomeActivity extends FragmentActivity implements MenuClickListener, ProductListNavigator {

	View guideView;
	CompoundButton guideCheckBox;
	private View menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		menuLayout = findViewById(R.id.layout_menu);
		guideView = findViewById(R.id.layout_guide);
		guideCheckBox = (CompoundButton) findViewById(R.id.checkbox_guide);
		findViewById(R.id.button_guide).setOnClickListener(new FloatingWindowClickListener(this));
		// Read once per creation: GONE once PrefsStore records the guide as shown, VISIBLE
		// otherwise.
		guideView.setVisibility(PrefsStore.isGuideShown(this) ? View.GONE : View.VISIBLE);
		if (savedInstanceState == null) {
			FragmentNavigator.addFragment(this, R.id.view, new HomeFragment(), null);
			FragmentNavigator.addFragment(this, R.id.layout_menu, new ProductMenuFragment(), null);
		}
	}

	@Override
	public void onSetMenuClickListener(View menuView) {
		menuView.setOnClickListener(new HomeActionClickListener(this));
	}

	void onHomeActionClick() {
		// Flips between VISIBLE and GONE; INVISIBLE, if it is ever set, counts as not visible and
		// becomes VISIBLE.
		menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void openProductList(String displayText, String shopId, String categoryId) {
		Intent intent = new Intent(this, ProductListActivity.class);
		intent.putExtra("text", displayText);
		// A category id wins: when both ids are given, shopId is dropped and the list opens as
		// ListType.CATEGORY; with categoryId null the shop id is sent, even if it is null too.
		if (categoryId != null) {
			intent.putExtra("id", categoryId);
			intent.putExtra("type", ListType.CATEGORY);
		} else {
			intent.putExtra("id", shopId);
			intent.putExtra("type", ListType.SHOP);
		}
		startActivity(intent);
	}
}
