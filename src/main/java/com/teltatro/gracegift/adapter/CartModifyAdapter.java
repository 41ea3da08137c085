/*
 * Binds cart orders to editable rows where each row's size and quantity can be changed or the row
 * deleted, and turns the edits into per-product counts. Edits live in position-keyed sparse arrays
 * and a removed set, not in the orders. getView seeds them from the cart the first time a row
 * shows. Click listeners store the selected position and open a list dialog, and dialog listeners
 * write the choice back and refresh. setCart must run before rows are bound, since getView and
 * getCartCounts look products up through the cart.
 */
package com.teltatro.gracegift.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.CartOrder;
import com.teltatro.gracegift.bean.CartProductSize;
import com.teltatro.gracegift.bean.OrderExtra;
import com.teltatro.gracegift.bean.OrderProduct;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartModifyAdapter extends BaseListAdapter<CartOrder> {

	private ImageDisplayer imageLoader;
	private FragmentActivity activity;
	private Cart cart;

	/**
	 * The row whose size or quantity button was tapped last; dialog listeners write to this
	 * position, so it must be set before a picker opens.
	 */
	int selectedPosition;
	/**
	 * Per-position chosen size label and product code; a position with no label has not been bound
	 * yet.
	 */
	SparseArray<String> sizeNames, sizeCodes;
	SparseIntArray quantities;
	/**
	 * Deleted positions stay in the item list but are hidden and left out of getCartCounts.
	 */
	Set<Integer> removedPositions;

	public CartModifyAdapter(FragmentActivity activity, ImageDisplayer imageLoader) {
		super(activity);
		this.activity = activity;
		this.imageLoader = imageLoader;
		sizeNames = new SparseArray<String>();
		sizeCodes = new SparseArray<String>();
		quantities = new SparseIntArray();
		removedPositions = new HashSet<Integer>();
	}

	/**
	 * Offers the sizes listed for the selected row's order number in the cart's product size map;
	 * if the map has no list for it, no dialog opens. The listener receives the same list, so the
	 * chosen index maps back to that size's code.
	 */
	final void showSizePicker() {
		List<CartProductSize> data = cart.getProductSizeMap().get(getItem(selectedPosition).getNo());
		if (data != null) {
			String[] sizes = new String[data.size()];
			for (int i = 0; sizes.length > i; i++) {
				sizes[i] = data.get(i).getSize();
			}
			Intent intent = new Intent();
			intent.putExtra("data", sizes);
			ListDialog dialog = new ListDialog();
			dialog.setItemListener(new CartSizeDialogListener(this, data));
			FragmentNavigator.showDialogFragment(activity, dialog, intent);
		}
	}

	/**
	 * Offers fixed quantities 1 to 3; the listener parses the chosen label, so picking the second
	 * entry stores 2.
	 */
	final void showQuantityPicker() {
		String[] numbers = {"1", "2", "3"};
		Intent intent = new Intent();
		intent.putExtra("data", numbers);
		ListDialog dialog = new ListDialog();
		dialog.setItemListener(new CartQuantityDialogListener(this, numbers));
		FragmentNavigator.showDialogFragment(activity, dialog, intent);
	}

	/**
	 * Edits are keyed by position and would otherwise attach to the new cart's rows, so all are
	 * cleared. The items are not changed and the list is not refreshed.
	 */
	public void setCart(Cart cart) {
		sizeNames.clear();
		sizeCodes.clear();
		quantities.clear();
		removedPositions.clear();
		this.cart = cart;
	}

	/**
	 * Sums quantities per product code over rows not removed, so rows that end up with the same
	 * code merge. For example, rows A with 2 and A with 1, plus a removed row, give one entry A=3.
	 * The result follows HashMap order, which is not fixed.
	 */
	public List<CartCount> getCartCounts() {
		List<CartCount> res = new ArrayList<CartCount>();
		Map<String, Integer> m = new HashMap<String, Integer>();
		for (int i = 0; i < getCount(); i++) {
			if (!removedPositions.contains(i)) {
				// A row that getView has not bound yet counts with its order's code and quantity.
				String code = sizeCodes.get(i, cart.getOrderProductMap().get(getItem(i).getNo()).getNo());
				int quantity = quantities.get(i, getItem(i).getNum());
				if (m.containsKey(code)) {
					m.put(code, m.get(code) + quantity);
				} else {
					m.put(code, quantity);
				}
			}
		}
		for (String code : m.keySet()) {
			CartCount cartCount = new CartCount();
			cartCount.setProductNo(code);
			cartCount.setCount(m.get(code));
			res.add(cartCount);
		}
		return res;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_cart_modify, null);
		}

		CartOrder order = getItem(position);
		OrderProduct product = cart.getOrderProductMap().get(order.getNo());
		OrderExtra extra = cart.getOrderExtraMap().get(order.getOrderSequence());
		// A label appears only on an order flagged first, and it disappears once that row is
		// removed.
		int layoutLabelVisibility = (order.getFirst() && !removedPositions.contains(position)) ? View.VISIBLE : View.GONE;

		int layoutContentVisibility = removedPositions.contains(position) ? View.GONE : View.VISIBLE;

		View layoutLabel = convertView.findViewById(R.id.layout_label);
		View layoutContent = convertView.findViewById(R.id.layout_content);
		TextView textLabel = (TextView) convertView.findViewById(R.id.text_label);
		ImageView imageProduct = (ImageView) convertView.findViewById(R.id.image_product);
		TextView textName = (TextView) convertView.findViewById(R.id.text_name);
		Button buttonSize = (Button) convertView.findViewById(R.id.button_size);
		Button buttonNumber = (Button) convertView.findViewById(R.id.button_num);
		Button buttonDelete = (Button) convertView.findViewById(R.id.button_delete);

		// Removed rows skip binding; a recycled view keeps its old texts and listeners, but both
		// sections are hidden below.
		if (!removedPositions.contains(position)) {
			if (order.getFirst()) {
				// An empty date gives the plain order label; otherwise the label is the preorder
				// text with the date filled in.
				if (TextUtils.isEmpty(extra.getDate())) {
					textLabel.setText(activity.getString(R.string.text_cart_order));
				} else {
					textLabel.setText(activity.getString(R.string.text_cart_preorder, extra.getDate()));
				}
			}
			// First display of this row: seed the editable state from the order
			if (sizeNames.get(position) == null) {
				sizeNames.put(position, product.getSize());
				sizeCodes.put(position, product.getNo());
				quantities.put(position, order.getNum());
			}

			textName.setText(product.getName());
			buttonSize.setText(sizeNames.get(position));
			buttonNumber.setText(String.valueOf(quantities.get(position)));
			// New listeners are made on each bind, so a recycled view captures the position it now
			// shows.
			buttonNumber.setOnClickListener(new CartNumberClickListener(this, position));
			buttonSize.setOnClickListener(new CartSizeClickListener(this, position));
			imageLoader.display(product.getImage(), imageProduct);
			buttonDelete.setOnClickListener(new CartDeleteClickListener(this, position));
		}

		layoutLabel.setVisibility(layoutLabelVisibility);
		layoutContent.setVisibility(layoutContentVisibility);

		convertView.setTag(order);
		return convertView;
	}

}
