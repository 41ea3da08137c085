/*
 * Holds the five text views of one sub-order row. They are found once in the given row view at
 * construction, so code binding a recycled row can reuse them without searching the view tree
 * again.
 */
package com.teltatro.gracegift.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltatro.gracegift.R;

class SubOrderViewHolder {

	final OrderSubOrderAdapter owner;

	TextView subOrderId, totalPrice, ntdTotalPrice, status, orderType;

	SubOrderViewHolder(OrderSubOrderAdapter owner, View view) {
		this.owner = owner;
		bindViews(view);
	}

	private void bindViews(View view) {
		subOrderId = (TextView) view.findViewById(R.id.text_sub_order_id);
		totalPrice = (TextView) view.findViewById(R.id.text_total_price);
		ntdTotalPrice = (TextView) view.findViewById(R.id.text_ntd_total_price);
		status = (TextView) view.findViewById(R.id.text_status);
		orderType = (TextView) view.findViewById(R.id.text_order_type);
	}

}
