/*
 * Hosts the cart screen and routes its fragment callbacks. Modify and check-out requests each
 * replace the container R.id.view with a new fragment on the back stack. The cart goes under the
 * extra "data", and check-out also adds the criteria under "option". Cancel, and a search with
 * modified set, pop that back stack to return to the cart fragment.
 */
package com.teltatro.gracegift.activities;

import android.content.Intent;
import android.os.Bundle;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.activities.base.SimpleFragmentActivity;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.controller.factory.FragmentName;
import com.teltatro.gracegift.ui.CartActionListener;
import com.teltatro.gracegift.ui.CartCheckOutFragment;
import com.teltatro.gracegift.ui.CartCriteriaListener;
import com.teltatro.gracegift.ui.CartFragment;
import com.teltatro.gracegift.ui.CartListener;
import com.teltatro.gracegift.ui.CartModifyFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

public class CartActivity extends SimpleFragmentActivity implements CartListener, CartCriteriaListener, CartActionListener {

	private CartFragment cartController;

	@Override
	protected FragmentName getFragmentName() {
		return FragmentName.FRAGMENT_CART;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so search can hand new criteria to the cart fragment. The cast assumes the current
		// fragment is a CartFragment once super.onCreate has returned.
		cartController = (CartFragment) getCurrentFragment();
	}

	@Override
	public void onModify(Cart cart) {

		CartModifyFragment cartModifyFragment = new CartModifyFragment();

		Intent data = new Intent();
		data.putExtra("data", cart);
		// Passing true with the back-stack replace lets onCancel's popBackStack bring the cart
		// fragment back.
		FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, cartModifyFragment, data, true);
	}

	@Override
	public void onCheckOut(Cart cart, CartCriteria criteria) {

		CartCheckOutFragment cartCheckOutFragment = new CartCheckOutFragment();

		Intent data = new Intent();
		data.putExtra("data", cart);
		data.putExtra("option", criteria);
		FragmentNavigator.replaceFragmentWithBackStack(this, R.id.view, cartCheckOutFragment, data, true);
	}

	@Override
	public void onCancel() {
		FragmentNavigator.popBackStack(this);
	}

	@Override
	public void search(CartCriteria cartSearchOption, boolean modified) {
		// The fragment receives a new CartCriteria built from the argument, not the argument
		// itself. When modified is false, only the criteria change and the current screen stays.
		cartController.setCriteria(new CartCriteria(cartSearchOption));
		if(modified) FragmentNavigator.popBackStack(this);
	}
}
