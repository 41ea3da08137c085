/*
 * Renders a cart's orders as list rows, one CartOrder per row, switching each row between a priced
 * product layout and a highlighted gift layout. updateCart must run before the list is drawn,
 * because getView, the cell binders and the mission rows all read the stored Cart for product,
 * extra, mission and size lookups. When sizeSelectable is set, a gift row's size button records
 * the row position through SizeClickListener and opens a ListDialog, and SizeChoiceListener stores
 * the pick in selectedSizes and redraws. getSelectedSizes turns those position keys back into gift
 * keys, the same form updateCart accepts to restore earlier picks.
 */
package com.teltatro.gracegift.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartOrder;
import com.teltatro.gracegift.bean.CartProductSize;
import com.teltatro.gracegift.bean.Mission;
import com.teltatro.gracegift.bean.OrderExtra;
import com.teltatro.gracegift.bean.OrderProduct;
import com.teltatro.gracegift.constant.MissionType;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物栏列表适配器
 * 
 */
public class CartAdapter extends BaseListAdapter<CartOrder> {

	private FragmentActivity activity;
	private String currency;
	private ViewGroup.LayoutParams itemLayoutParams;
	private ImageDisplayer imageLoader;

	/**
	 * Fixed at construction; decides whether gift rows show a tappable size button or plain size
	 * text.
	 */
	private final boolean sizeSelectable;
	/**
	 * Sum of CartOrder.getNum() per order sequence, rebuilt by updateCart and shown in the header
	 * of each sequence's first row.
	 */
	private Map<Integer, Integer> orderCounts;
	/**
	 * Size picked for a gift row, keyed by row index; package-visible so SizeChoiceListener can
	 * write it. It is cleared whenever updateCart loads a cart, because the indexes belong to one
	 * order list.
	 */
	Map<Integer, CartProductSize> selectedSizes;
	private Cart cart;

	/**
	 * Row whose size button was last tapped; SizeClickListener sets it just before calling
	 * showSizePicker, which reads it.
	 */
	int selectedPosition;

	@SuppressLint("UseSparseArrays")
	public CartAdapter(FragmentActivity context, ImageDisplayer imageLoader,
			boolean sizeSelectable) {
		super(context);
		this.activity = context;
		this.imageLoader = imageLoader;
		this.sizeSelectable = sizeSelectable;
		// The currency abbreviation is read once here; loadCurrency reads it again if the stored
		// setting changes.
		loadCurrency();
		selectedSizes = new HashMap<Integer, CartProductSize>();
		orderCounts = new HashMap<Integer, Integer>();
		// Shared by every mission row that bindMissions adds.
		itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Key for gift orders in the cart's product and size maps: gift type, an underscore, then
	 * order number, so type "A" with number "12" gives "A_12".
	 */
	private String buildOrderKey(CartOrder order) {
		return order.getGiftType() + "_" + order.getNo();
	}

	/**
	 * Fills the gift half of a row; a size picked for this position overrides the product's own
	 * size.
	 */
	private void bindGiftCell(int position, View view, OrderProduct product) {
		TextView textMission = (TextView) view.findViewById(R.id.text_gift_mission);
		TextView textName = (TextView) view.findViewById(R.id.text_gift_name);
		TextView textSize = (TextView) view.findViewById(R.id.text_gift_size);
		Button buttonSize = (Button) view.findViewById(R.id.button_gift_size);
		// INVISIBLE rather than GONE keeps the label's space, so rows line up with or without
		// missions.
		if (product.getMission() != null && !product.getMission().isEmpty()) {
			textMission.setVisibility(View.VISIBLE);
			textMission.setText(buildMissionLabel(product.getMission()));
		} else {
			textMission.setVisibility(View.INVISIBLE);
		}
		textName.setText(product.getName());
		String size;
		if (selectedSizes.containsKey(position)) {
			size = selectedSizes.get(position).getSize();
		} else {
			size = product.getSize();
		}
		// A new listener holding this position is set on every bind, replacing any left on a
		// recycled view from another row.
		if (sizeSelectable) {
			textSize.setVisibility(View.GONE);
			buttonSize.setVisibility(View.VISIBLE);
			buttonSize.setText(size);
			buttonSize.setOnClickListener(new SizeClickListener(this, position));
		} else {
			textSize.setVisibility(View.VISIBLE);
			buttonSize.setVisibility(View.GONE);
			textSize.setText(size);
		}
	}

	/**
	 * Fills the product half of a row: the quantity comes from the order, while name, size, price
	 * and colour swatch come from the looked-up product.
	 */
	private void bindProductCell(View view, CartOrder order, OrderProduct product) {
		TextView textName = (TextView) view.findViewById(R.id.text_name);
		TextView textMission = (TextView) view.findViewById(R.id.text_mission);
		ImageView imageColor = (ImageView) view.findViewById(R.id.image_color);
		TextView textSize = (TextView) view.findViewById(R.id.text_size);
		TextView textNum = (TextView) view.findViewById(R.id.text_num);
		TextView textPrice = (TextView) view.findViewById(R.id.text_price);
		textName.setText(product.getName());
		textSize.setText(product.getSize());
		textNum.setText(String.valueOf(order.getNum()));
		CurrencyFormatter.setCurrencyText(activity, currency, textPrice, product.getPrice());
		if (product.getMission() != null && !product.getMission().isEmpty()) {
			textMission.setVisibility(View.VISIBLE);
			textMission.setText(buildMissionLabel(product.getMission()));
		} else {
			textMission.setVisibility(View.INVISIBLE);
		}
		imageLoader.displayWithBackgrounds(product.getColorImg(), imageColor, false, false);
	}

	/**
	 * Adds one row per mission id found in the cart's mission map; ids missing from the map are
	 * skipped. Shopping-point missions show the gift name and no price. Discount missions list
	 * each matched product as name(size label:size)xcount, joined by " + " in the match map's key
	 * order, and show the mission price. A mission of any other type shows only its name.
	 */
	@SuppressLint("InflateParams")
	private void bindMissions(ViewGroup layout, List<String> missionIds) {
		for (String missionId : missionIds) {
			if (cart.getMissionMap().containsKey(missionId)) {
				Mission mission = cart.getMissionMap().get(missionId);
				View view = inflater.inflate(R.layout.list_item_cart_product_mission, null);
				TextView textLabel = (TextView) view.findViewById(R.id.text_label);
				TextView textDescription = (TextView) view.findViewById(R.id.text_description);
				TextView textPrice = (TextView) view.findViewById(R.id.text_price);
				textLabel.setText(mission.getName());
				if (MissionType.SHOPPING_POINT.getValue().equals(mission.getType())) {
					textDescription.setText(mission.getGiftName());
					textPrice.setVisibility(View.GONE);
				} else if (MissionType.DISCOUNT.getValue().equals(mission.getType())) {
					StringBuffer buffer = new StringBuffer();
					if (mission.getMatchProductMap() != null) {
						// The flag keeps a separator from appearing before the first product.
						boolean first = true;
						for (String productId : mission.getMatchProductMap().keySet()) {
							OrderProduct product = cart.getOrderProductMap().get(productId);
							if (first) {
								first = false;
							} else {
								buffer.append(" + ");
							}
							buffer.append(product.getName());
							buffer.append("(");
							buffer.append(activity.getString(R.string.text_size));
							buffer.append(":");
							buffer.append(product.getSize());
							buffer.append(")x");
							buffer.append(mission.getMatchProductMap().get(productId));
						}
					}
					textDescription.setText(buffer.toString());
					textPrice.setVisibility(View.VISIBLE);
					CurrencyFormatter
							.setCurrencyText(activity, currency, textPrice, mission.getPrice());
				}
				layout.addView(view, itemLayoutParams);
			}
		}
	}

	/**
	 * Joins the names of known missions, each followed by a space, so ids ["m1", "m9"] with only
	 * m1 in the map give m1's name plus one space. Unknown ids are dropped, so an all-unknown list
	 * gives an empty string.
	 */
	private String buildMissionLabel(List<String> missionIds) {
		StringBuffer buffer = new StringBuffer();
		Map<String, Mission> missions = cart.getMissionMap();
		for (String missionId : missionIds) {
			if (missions.containsKey(missionId)) {
				buffer.append(missions.get(missionId).getName());
				buffer.append(" ");
			}
		}
		return buffer.toString();
	}

	/**
	 * Finds the size options for the row at selectedPosition by its gift key and passes their size
	 * strings to a ListDialog under the "data" extra. The dialog's listener receives the same
	 * list, so the chosen index maps straight back to a CartProductSize.
	 */
	final void showSizePicker() {
		CartOrder order = getItem(selectedPosition);
		List<CartProductSize> sizes = cart.getProductSizeMap().get(
				buildOrderKey(order));
		String[] items = new String[sizes.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = sizes.get(i).getSize();
		}
		Intent intent = new Intent();
		intent.putExtra("data", items);
		ListDialog dialog = new ListDialog();
		dialog.setItemListener(new SizeChoiceListener(this, sizes));
		FragmentNavigator.showDialogFragment(activity, dialog, intent);
	}

	/**
	 * Stores the cart and rebuilds the per-sequence counts and the picked sizes. Entries of
	 * sizeMap are keyed by gift key and only apply to orders with a non-empty gift type, stored
	 * under the order's index in the cart's order list. A null sizeMap leaves no picks. Example:
	 * two orders in sequence 3 with nums 2 and 1 give orderCounts {3=3}.
	 */
	public void updateCart(Cart cart, Map<String, CartProductSize> sizeMap) {
		this.cart = cart;
		selectedSizes.clear();
		orderCounts.clear();
		for (int index = 0; index < this.cart.getOrderList().size(); index++) {
			CartOrder order = this.cart.getOrderList().get(index);
			if (orderCounts.containsKey(order.getOrderSequence())) {
				orderCounts.put(order.getOrderSequence(),
						orderCounts.get(order.getOrderSequence()) + order.getNum());
			} else {
				orderCounts.put(order.getOrderSequence(), order.getNum());
			}
			if (sizeMap != null && !TextUtils.isEmpty(order.getGiftType())) {
				String sizeKey = this.buildOrderKey(order);
				if (sizeMap.containsKey(sizeKey)) {
					selectedSizes.put(index, sizeMap.get(sizeKey));
				}
			}
		}
	}

	/**
	 * Converts each position key back to a gift key using the adapter's current items, building a
	 * new map in the form updateCart reads.
	 */
	public Map<String, CartProductSize> getSelectedSizes() {
		Map<String, CartProductSize> sizes = new HashMap<String, CartProductSize>();
		for (Integer position : selectedSizes.keySet()) {
			sizes.put(buildOrderKey(getItem(position)), selectedSizes.get(position));
		}
		return sizes;
	}

	public void loadCurrency() {
		currency = PrefsStore.getCurrencyAbbreviation(activity);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in full below, so every view's visibility is set on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_cart_product, null);
		}
		CartOrder order = getItem(position);
		// An empty gift type marks a plain product, looked up by order number; gift orders use the
		// gift key instead.
		boolean isProduct = TextUtils.isEmpty(order.getGiftType());
		String productId = isProduct ? order.getNo() : buildOrderKey(order);
		OrderProduct product = cart.getOrderProductMap().get(productId);
		// The extra for the order's sequence supplies the header date and the mission list.
		OrderExtra extra = cart.getOrderExtraMap().get(order.getOrderSequence());
		View labelLayout = convertView.findViewById(R.id.layout_label);
		TextView textLabel = (TextView) convertView.findViewById(R.id.text_label);
		TextView textCount = (TextView) convertView.findViewById(R.id.text_count);
		ImageView imageProduct = (ImageView) convertView.findViewById(R.id.image_product);
		View contentLayout = convertView.findViewById(R.id.layout_content);
		View productLayout = convertView.findViewById(R.id.layout_product);
		View giftLayout = convertView.findViewById(R.id.layout_gift);
		ViewGroup missionLayout = (ViewGroup) convertView.findViewById(R.id.layout_mission);
		// The first order of a sequence carries the group header: a pre-order label with the
		// extra's date, or a plain order label when there is no date, plus the sequence's total
		// item count.
		if (order.getFirst()) {
			labelLayout.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(extra.getDate())) {
				textLabel.setText(activity.getString(R.string.text_cart_order));
			} else {
				textLabel.setText(activity.getString(R.string.text_cart_preorder, extra.getDate()));
			}
			textCount.setText(activity.getString(R.string.text_count_item,
					orderCounts.get(order.getOrderSequence())));
		} else {
			labelLayout.setVisibility(View.GONE);
		}
		imageLoader.display(product.getImage(), imageProduct);
		if (isProduct) {
			contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.bg_default));
			productLayout.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.GONE);
			bindProductCell(convertView, order, product);
		} else {
			contentLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.gg_yellow_light));
			productLayout.setVisibility(View.GONE);
			giftLayout.setVisibility(View.VISIBLE);
			bindGiftCell(position, convertView, product);
		}
		// Cleared on every bind because a recycled row may still hold mission rows; only the last
		// order of a sequence shows that sequence's missions.
		missionLayout.removeAllViews();
		if (order.getLast()) {
			List<String> missions = extra.getMissionList();
			if (missions != null && !missions.isEmpty()) {
				bindMissions(missionLayout, missions);
				missionLayout.setVisibility(View.VISIBLE);
			} else {
				missionLayout.setVisibility(View.GONE);
			}
		} else {
			missionLayout.setVisibility(View.GONE);
		}
		// The row is tagged with its OrderProduct, so code holding the view can read the product
		// back.
		convertView.setTag(product);
		return convertView;
	}

}
