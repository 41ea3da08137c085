/*
 * Keeps a reference to the list fragment so filter results can be written straight into it.
 * openFilter pushes ProductFilterFragment with the current filter and criteria; onCriteriaSelected
 * hands the chosen criteria to the list and pops the filter off the stack.
 */
package com.teltatro.gracegift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.bean.ProductCriteria;
import com.teltatro.gracegift.bean.ProductFilter;
import com.teltatro.gracegift.ui.OnFilterSelectedListener;
import com.teltatro.gracegift.ui.ProductFilterFragment;
import com.teltatro.gracegift.ui.ProductFilterListener;
import com.teltatro.gracegift.ui.ProductListFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

/**
 * Hosts the product list (extras id, type, text, keyword as its arguments) and, over it, the
 * filter screen whose criteria go back to the list.
 */
public class ProductListActivity extends FragmentActivity implements ProductFilterListener, OnFilterSelectedListener {

	/**
	 * Set on both paths of onCreate, so onCriteriaSelected can reach the list after recreation
	 * too.
	 */
	private ProductListFragment listFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout);
		if (savedInstanceState == null) {
			listFragment = new ProductListFragment();
			FragmentNavigator.addFragment(this, R.id.view, listFragment, getIntent());
		} else {
			listFragment = (ProductListFragment) getSupportFragmentManager().findFragmentById(R.id.view);
		}
	}

	@Override
	public void openFilter(ProductFilter filter, ProductCriteria criteria) {
		Intent data = new Intent();
		// The filter screen gets the ProductFilter under data and the criteria in force under
		// option.
		data.putExtra("data", filter);
		data.putExtra("option", criteria);
		FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, new ProductFilterFragment(), data, true);
	}

	@Override
	public void onCriteriaSelected(ProductCriteria criteria) {
		// The criteria are set before the pop, so the list already has them when it comes back
		// into view.
		listFragment.setCriteria(criteria);
		FragmentNavigator.popBackStack(this);
	}
}
