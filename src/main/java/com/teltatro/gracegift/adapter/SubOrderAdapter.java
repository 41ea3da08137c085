/*
 * Renders the products of one sub-order, one OrderProduct per row, in the cart's row style. Type 1
 * rows use the priced product layout on the default background; any other type uses the gift
 * layout on the highlighted background. Missions on each product are already names, so they are
 * joined as they are rather than looked up. The list given to setMissions is drawn only under the
 * last row, so it appears once after the whole list, and a new list takes effect on the next
 * redraw.
 */
package com.teltatro.gracegift.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.OrderProduct;
import com.teltatro.gracegift.bean.SubOrderInfo;
import com.teltatro.gracegift.constant.MissionType;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.List;

/**
 * 子订单列表适配器
 * 
 */
public class SubOrderAdapter extends BaseListAdapter<OrderProduct> {

	private FragmentActivity activity;
	/**
	 * Shared by every mission row that bindMissions adds.
	 */
	private ViewGroup.LayoutParams layoutParams;
	private ImageDisplayer imageLoader;
	private String currency;
	/**
	 * Missions shown under the last row; null or empty shows none.
	 */
	private List<SubOrderInfo.Mission> missions;

	public SubOrderAdapter(FragmentActivity context,
			ImageDisplayer imageLoader) {
		super(context);
		this.activity = context;
		this.imageLoader = imageLoader;
		// Read once, so a later currency change only shows in a new adapter.
		this.currency = PrefsStore.getCurrencyAbbreviation(context);
		this.layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 绑定赠品显示信息
	 * 
	 * @param position
	 * @param convertView
	 * @param product
	 */
	private void bindGiftCell(int position, View convertView,
			OrderProduct product) {
		TextView textMission = (TextView) convertView
				.findViewById(R.id.text_gift_mission);
		TextView textName = (TextView) convertView
				.findViewById(R.id.text_gift_name);
		TextView textSize = (TextView) convertView
				.findViewById(R.id.text_gift_size);
		// INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not the
		// product has missions.
		if (product.getMission() != null && !product.getMission().isEmpty()) {
			textMission.setVisibility(View.VISIBLE);
			textMission.setText(joinNames(product.getMission()));
		} else {
			textMission.setVisibility(View.INVISIBLE);
		}
		textName.setText(product.getName());
		// Gift rows show their size as plain text; this adapter offers no size picker.
		textSize.setText(product.getSize());
	}

	/**
	 * 绑定商品显示信息
	 * 
	 * @param convertView
	 * @param product
	 */
	private void bindProductCell(View convertView, OrderProduct product) {
		TextView textName = (TextView) convertView.findViewById(R.id.text_name);
		TextView textMission = (TextView) convertView
				.findViewById(R.id.text_mission);
		ImageView imageColor = (ImageView) convertView
				.findViewById(R.id.image_color);
		TextView textSize = (TextView) convertView.findViewById(R.id.text_size);
		TextView textNum = (TextView) convertView.findViewById(R.id.text_num);
		TextView textPrice = (TextView) convertView
				.findViewById(R.id.text_price);
		textName.setText(product.getName());
		textSize.setText(product.getSize());
		// The quantity comes from the product itself.
		textNum.setText(String.valueOf(product.getNum()));
		CurrencyFormatter.setCurrencyText(activity, currency, textPrice,
				product.getPrice());
		if (product.getMission() != null && !product.getMission().isEmpty()) {
			textMission.setVisibility(View.VISIBLE);
			textMission.setText(joinNames(product.getMission()));
		} else {
			textMission.setVisibility(View.INVISIBLE);
		}
		// Colour swatch, drawn with both boolean flags set to false.
		imageLoader.displayWithBackgrounds(product.getColorImg(), imageColor,
				false, false);
	}

	/**
	 * 绑定购物活动信息
	 * 
	 * @param layout
	 */
	private void bindMissions(ViewGroup layout) {
		// Draws one row per mission in the set list with no lookup, so every entry appears; the
		// description comes ready-made from the mission.
		for (SubOrderInfo.Mission mission : missions) {
			View view = inflater.inflate(
					R.layout.list_item_cart_product_mission, null);
			TextView textLabel = (TextView) view.findViewById(R.id.text_label);
			TextView textDescription = (TextView) view
					.findViewById(R.id.text_description);
			TextView textPrice = (TextView) view.findViewById(R.id.text_price);
			textLabel.setText(mission.getName());
			textDescription.setText(mission.getDescription());
			// Shopping-point missions hide the price and discount missions show it; for any other
			// type the price view stays as the freshly inflated layout has it.
			if (MissionType.SHOPPING_POINT.getValue().equals(mission.getType())) {
				textPrice.setVisibility(View.GONE);
			} else if (MissionType.DISCOUNT.getValue().equals(mission.getType())) {
				textPrice.setVisibility(View.VISIBLE);
				CurrencyFormatter.setCurrencyText(activity, currency,
						textPrice, mission.getPrice());
			}
			layout.addView(view, layoutParams);
		}
	}

	/**
	 * Each name is followed by a space, so ["A", "B"] gives "A B " and an empty list gives an
	 * empty string.
	 */
	private String joinNames(List<String> gifts) {
		StringBuffer buffer = new StringBuffer();
		for (String name : gifts) {
			buffer.append(name);
			buffer.append(" ");
		}
		return buffer.toString();
	}

	/**
	 * 设置活动信息
	 * 
	 * @param missions
	 */
	public void setMissions(List<SubOrderInfo.Mission> missions) {
		// Only stores the list; it is drawn the next time the last row is bound.
		this.missions = missions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in full below, so every view's visibility is set on each call.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.list_item_sub_order_info, null);
		}
		OrderProduct product = getItem(position);
		ImageView imageProduct = (ImageView) convertView
				.findViewById(R.id.image_product);
		View contentLayout = convertView.findViewById(R.id.layout_content);
		View productLayout = convertView.findViewById(R.id.layout_product);
		View giftLayout = convertView.findViewById(R.id.layout_gift);
		ViewGroup missionLayout = (ViewGroup) convertView
				.findViewById(R.id.layout_mission);
		// 设置商品图像
		imageLoader.display(product.getImage(), imageProduct);
		// Type 1 marks a regular product; any other value is drawn as a gift.
		if (product.getType() == 1) {
			contentLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.bg_default));
			productLayout.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.GONE);
			bindProductCell(convertView, product);
		} else {
			contentLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.gg_yellow_light));
			productLayout.setVisibility(View.GONE);
			giftLayout.setVisibility(View.VISIBLE);
			bindGiftCell(position, convertView, product);
		}
		// Cleared on every bind, since a recycled row may still hold mission rows from when it was
		// the last position.
		missionLayout.removeAllViews();
		// Only the final row shows missions: with 4 products, position 3 gets them and positions 0
		// to 2 hide the area.
		if (position == getCount() - 1) {
			if (missions != null && !missions.isEmpty()) {
				bindMissions(missionLayout);
				missionLayout.setVisibility(View.VISIBLE);
			} else {
				missionLayout.setVisibility(View.GONE);
			}
		} else {
			missionLayout.setVisibility(View.GONE);
		}
		// Tagging the row with its OrderProduct lets code holding the view get the product back.
		convertView.setTag(product);
		return convertView;
	}
}
