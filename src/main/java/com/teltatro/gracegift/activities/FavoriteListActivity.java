/*
 * Names FRAGMENT_FAVORITE_LIST as the fragment this activity hosts, adding nothing beyond
 * SimpleFragmentActivity.
 */
package com.teltatro.gracegift.activities;

import com.teltatro.gracegift.activities.base.SimpleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;

/**
 * 喜好清單 Activity
 */
public class FavoriteListActivity extends SimpleFragmentActivity {

	@Override
	protected FragmentName getFragmentName() {
		return FragmentName.FRAGMENT_FAVORITE_LIST;
	}
}
