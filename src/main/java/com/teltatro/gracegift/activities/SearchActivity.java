/*
 * Names FRAGMENT_SEARCH as the fragment this activity hosts, adding nothing beyond
 * SimpleFragmentActivity.
 */
package com.teltatro.gracegift.activities;

import com.teltatro.gracegift.activities.base.SimpleFragmentActivity;
import com.teltatro.gracegift.controller.factory.FragmentName;

/**
 * 搜尋功能 Activity
 */
public class SearchActivity extends SimpleFragmentActivity {

    @Override
    protected FragmentName getFragmentName() {
        return FragmentName.FRAGMENT_SEARCH;
    }
}
