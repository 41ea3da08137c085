/*
 * Names FRAGMENT_MEMBER as the fragment this activity hosts, adding nothing beyond
 * SimpleFragmentActivity.
 */
package com.teltatro.gracegift.activities;

import com.teltatro.gracegift.activities.base.SimpleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;

public class MemberActivity extends SimpleFragmentActivity {

	@Override
	protected FragmentName getFragmentName() {
		return FragmentName.FRAGMENT_MEMBER;
	}
}
