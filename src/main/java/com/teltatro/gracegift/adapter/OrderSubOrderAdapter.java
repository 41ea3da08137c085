/*
 * Lists an order's sub-orders, one row each. A row shows the id, the total in the user's currency,
 * the NTD total, the status text and the pre-order text. Rows reuse a SubOrderViewHolder stored in
 * the view tag. Currency settings come from PrefsStore once, when the adapter is built.
 */
package com.teltatro.gracegift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.CurrencyFormatter;

public class OrderSubOrderAdapter extends BaseListAdapter<Order.SubOrder> {

	private String currency;
	private boolean defaultCurrency;

	public OrderSubOrderAdapter(Context context) {
		super(context);
		currency = PrefsStore.getCurrencyAbbreviation(context);
		// Both values are read only here, so a currency preference changed later shows up only in
		// adapters created after the change.
		defaultCurrency = PrefsStore.isDefaultCurrency(context);
	}

	private void bindItem(int position, SubOrderViewHolder holder) {

		Order.SubOrder subOrder = getItem(position);
		holder.subOrderId.setText(subOrder.getSubOrderId());

		CurrencyFormatter.setCurrencyText(context, currency, holder.totalPrice, subOrder.getTotalPrice());
		// The NTD total is formatted by setLocalPriceText, unlike the total price above.
		CurrencyFormatter.setLocalPriceText(context, defaultCurrency, holder.ntdTotalPrice, subOrder.getNtdTotalPrice());

		holder.status.setText(ResourceTexts.getOrderStatusText(context, subOrder.getStatus()));
		holder.orderType.setText(ResourceTexts.getOrderPreorderText(subOrder));
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {

	    SubOrderViewHolder holder;
	    if (view == null) {
			view = inflater.inflate(R.layout.list_item_parent_order_sub_detail, null);
	        // A new row gets a holder saved as its tag, and a recycled row reuses that holder.
	        // bindItem therefore sets every field each time, since a reused row still shows the
	        // previous item's values.
	        holder = new SubOrderViewHolder(this, view);
	        view.setTag(holder);
	    } else {
	        holder = (SubOrderViewHolder)view.getTag();
	    }

	    bindItem(position, holder);

	    return view;
	}
}
