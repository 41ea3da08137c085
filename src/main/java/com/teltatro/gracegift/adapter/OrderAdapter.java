/*
 * Renders one order per row: id, creation date, receiver name, pay type, two totals and a status
 * text. Currency settings are read from PrefsStore once in the constructor, so a later change only
 * shows in a new adapter.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;

/**
 * 订单列表适配器
 * 
 */
public class OrderAdapter extends BaseListAdapter<Order> {

	private Context context;
	private String currency;
	/**
	 * Passed to CurrencyFormatter.setLocalPriceText together with the second total.
	 */
	private boolean defaultCurrency;

	public OrderAdapter(Context context) {
		super(context);
		this.context = context;
		this.currency = PrefsStore.getCurrencyAbbreviation(this.context);
		this.defaultCurrency = PrefsStore.isDefaultCurrency(this.context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_order, null);
		}
		Order order = getItem(position);
		TextView textOrderId = (TextView) convertView
				.findViewById(R.id.text_order_id);
		TextView textCreateDate = (TextView) convertView
				.findViewById(R.id.text_create_date);
		TextView textBuyerName = (TextView) convertView
				.findViewById(R.id.text_buyer_name);
		TextView textPayType = (TextView) convertView
				.findViewById(R.id.text_pay_type);
		TextView textTotalPrice = (TextView) convertView
				.findViewById(R.id.text_total_price);
		TextView textNtdTotalPrice = (TextView) convertView
				.findViewById(R.id.text_ntd_total_price);
		TextView textStatus = (TextView) convertView
				.findViewById(R.id.text_status);
		// The pay type name is resolved from its id through ResourceTexts.
		String payType = ResourceTexts.getPayTypeNameById(context,
				order.getPayType());
		textOrderId.setText(order.getOrderId());
		textCreateDate.setText(order.getCreateDate());
		textBuyerName.setText(order.getReceiverName());
		// For the single pay type compared here, the store name is appended straight after the pay
		// type name with no separator; other pay types show the name alone.
		textPayType
				.setText(order.getPayType() == PayType.SEVEN_ELEVEN.getValue() ? payType
						+ order.getStoreName() : payType);
		CurrencyFormatter.setCurrencyText(context, currency, textTotalPrice,
				order.getTotalPrice());
		// The second total goes through setLocalPriceText, which takes the default-currency flag
		// rather than the abbreviation.
		CurrencyFormatter.setLocalPriceText(context, defaultCurrency,
				textNtdTotalPrice, order.getNtdTotalPrice());
		textStatus.setText(ResourceTexts.getOrderStatusText(context,
				order.getStatus()));
		// Tagging the row with its Order lets code holding the view get the order back without the
		// position.
		convertView.setTag(order);
		return convertView;
	}

}
