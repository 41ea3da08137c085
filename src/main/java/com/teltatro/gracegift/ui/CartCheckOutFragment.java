/*
 * Checkout screen for a cart passed in the fragment arguments. The cart's orders fill a list whose
 * header holds the price, coupon and discount views; the main layout holds the checkout button and
 * progress bar. onCreate reads the cart and criteria and builds the helpers. onCreateView then
 * binds the views, fills the list and wires the listeners, in that order. Price recalculation runs
 * through priceCallback and checkout through paymentCallback. Both callbacks, CartViewBinder and
 * CartControlListener all read and write the cart, criteria and savedCriteria fields directly.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.CartAdapter;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.CartPrice;
import com.teltatro.gracegift.bean.OrderPayment;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.TaggedLogger;

/**
 * Display shopping items and price.
 */
public class CartCheckOutFragment extends BaseFragment {
	/**
	 * Tagged with this class; OrderPaymentCallback also logs through it.
	 */
	TaggedLogger logger = TaggedLogger.forClass(CartCheckOutFragment.class);

	/**
	 * Binds cart and price values into the header views, and toggles loading and checkout state
	 * for both loader callbacks.
	 */
	CartViewBinder cartController;
	/**
	 * One listener serves the coupon and checkout buttons and all three discount checkboxes.
	 */
	private CartControlListener clickListener;

	View emptyView;

	// header views
	TextView shippingMethodText;
	TextView totalProductPriceText;
	TextView shippingPriceText;
	TextView totalOrderPriceText;
	TextView shouldPriceText;
	TextView ntdShouldPriceText;
	ViewGroup missionLayout;
	EditText couponEdit;
	private Button couponButton;

	TextView discountText;
	CheckBox discountCheckBox;
	TextView shoppingPointText;
	CheckBox shoppingPointCheckBox;
	TextView storedPointText;
	CheckBox storedPointCheckBox;

	// sub-order list
	ListView cartList;

	// footer views
	Button checkOutButton;
	ProgressBar progressBar;

	private CartAdapter cartAdapter;

	/**
	 * Cart from the "data" argument. CartPriceCallback replaces its CartPrice on success, and
	 * OrderPaymentCallback reads its NTD payable price.
	 */
	Cart cart;

	/**
	 * Options sent with price and payment requests. readArguments builds them from the "option"
	 * argument, or as a default CartCriteria when that argument is absent.
	 */
	CartCriteria criteria;
	/**
	 * Snapshot taken in updateCriteria before a price request. When the request reports a bad
	 * status or throws, CartPriceCallback copies it back into criteria.
	 */
	CartCriteria savedCriteria;
	/**
	 * Cast from the host activity in onAttach; a host that does not implement CartCriteriaListener
	 * makes onAttach throw ClassCastException.
	 */
	CartCriteriaListener hostListener;

	/**
	 * Created at field initialization, so both callbacks exist before any lifecycle method starts
	 * a load.
	 */
	ApiLoaderCallbacks<CartPrice> priceCallback = new CartPriceCallback(this);
	ApiLoaderCallbacks<OrderPayment> paymentCallback = new OrderPaymentCallback(
			this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostListener = (CartCriteriaListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readArguments runs first, so cart and criteria are set before onCreateView uses them.
		readArguments();
		initHelpers();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both layouts are inflated without a parent; setupList attaches the header to the list as
		// a non-selectable header.
		View headerView = inflater.inflate(R.layout.cart_check_out_header, null);
		View view = inflater.inflate(R.layout.cart_check_out, null);

		bindHeaderViews(headerView);
		bindFooterViews(view);
		// setupList needs cartList, which bindFooterViews sets, so the footer binding must come
		// before it.
		setupList(headerView);

		bindListeners();

		return view;
	}

	private void bindFooterViews(View view) {
		cartList = (ListView) view.findViewById(R.id.list_cart);
		checkOutButton = (Button) view.findViewById(R.id.button_check_out);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
		emptyView = view.findViewById(R.id.layout_empty);
	}

	private void bindHeaderViews(View headerView) {
		shippingMethodText = (TextView) headerView
				.findViewById(R.id.text_shipping_method);
		totalProductPriceText = (TextView) headerView
				.findViewById(R.id.text_total_product_price);
		shippingPriceText = (TextView) headerView
				.findViewById(R.id.text_shipping_price);
		totalOrderPriceText = (TextView) headerView
				.findViewById(R.id.text_total_order_price);

		shouldPriceText = (TextView) headerView
				.findViewById(R.id.text_should_price);
		ntdShouldPriceText = (TextView) headerView
				.findViewById(R.id.text_ntd_should_price);

		missionLayout = (ViewGroup) headerView
				.findViewById(R.id.layout_mission);
		couponButton = (Button) headerView.findViewById(R.id.button_coupon);
		couponEdit = (EditText) headerView.findViewById(R.id.edit_coupon);

		discountText = (TextView) headerView.findViewById(R.id.text_discount);
		discountCheckBox = (CheckBox) headerView
				.findViewById(R.id.checkbox_discount);
		shoppingPointText = (TextView) headerView
				.findViewById(R.id.text_shopping_point);
		shoppingPointCheckBox = (CheckBox) headerView
				.findViewById(R.id.checkbox_shopping_point);
		storedPointText = (TextView) headerView
				.findViewById(R.id.text_stored_point);
		storedPointCheckBox = (CheckBox) headerView
				.findViewById(R.id.checkbox_stored_point);
	}

	private void readArguments() {
		// Requires arguments holding a Cart under "data"; setupList dereferences cart without a
		// check.
		cart = (Cart) getArguments().getSerializable("data");

		CartCriteria tmpCriteria = (CartCriteria) getArguments()
				.getSerializable("option");

		// A passed criteria object is not used as-is; a new CartCriteria is built from it.
		if (tmpCriteria == null) {
			criteria = new CartCriteria();
		} else {
			criteria = new CartCriteria(tmpCriteria);
		}
	}

	private void initHelpers() {
		cartController = new CartViewBinder(this);
		clickListener = new CartControlListener(this, getActivity());
		cartAdapter = new CartAdapter(getActivity(), getImageLoader(), false);
	}

	private void setupList(View headerView) {
		// updateCriteria also starts the first price request, so loading begins while the list is
		// still being filled.
		updateCriteria();

		cartController.setCheckedStates(cart);
		cartController.bindCart(cart);
		refreshCart();

		// The header is added before setAdapter, as older ListView versions require. It has no
		// data object and is not selectable.
		cartList.addHeaderView(headerView, null, false);
		cartList.setAdapter(cartAdapter);
		// The adapter is refilled from scratch: first cleared, then given the cart's orders, then
		// the cart with the size selection map from criteria, then one change notification.
		cartAdapter.clear();
		cartAdapter.addAll(cart.getOrderList());
		cartAdapter.updateCart(cart, criteria.getProductSizeSelectMap());
		cartAdapter.notifyDataSetChanged();
	}

	private void bindListeners() {
		couponButton.setOnClickListener(clickListener);
		checkOutButton.setOnClickListener(clickListener);

		discountCheckBox.setOnCheckedChangeListener(clickListener);
		shoppingPointCheckBox.setOnCheckedChangeListener(clickListener);
		storedPointCheckBox.setOnCheckedChangeListener(clickListener);
	}

	/**
	 * Sets the three discount flags from CurrencyFormatter.isPositiveInteger on the matching cart
	 * price values, snapshots the criteria into savedCriteria, then starts the price request.
	 */
	private void updateCriteria() {
		boolean useDiscount = CurrencyFormatter.isPositiveInteger(cart
				.getCartPrice().getDiscountPrice());
		boolean useShoppingPoint = CurrencyFormatter.isPositiveInteger(cart
				.getCartPrice().getShoppingPoint());
		boolean useStoredPoint = CurrencyFormatter.isPositiveInteger(cart
				.getCartPrice().getStoredPoint());

		criteria.setProductDiscount(useDiscount);
		criteria.setShoppingPointDiscount(useShoppingPoint);
		criteria.setStorePointAccountDiscount(useStoredPoint);

		// The snapshot is taken after the flags are set, so a failed price request restores
		// exactly these flags.
		savedCriteria = new CartCriteria(criteria);

		ApiLoaderCallbacks.load(getActivity(), priceCallback);
	}

	/**
	 * Called from setupList and after every price result, whether success, bad status or
	 * exception, so the header always matches the current cart and criteria.
	 */
	final void refreshCart() {
		cartController.bindCart(cart);
		cartController.updateNtdVisibility();
	}

}
