/*
 * Lists refund records in list_item_refund rows and tags each row with its refund. A row shows the
 * sub-order id, creation date, return type, status text and staff remark. Only the return type is
 * turned into a label through ResourceTexts; the other values are shown as the bean returns them.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Refund;
import com.teltatro.gracegift.util.ResourceTexts;

public class RefundAdapter extends BaseListAdapter<Refund> {

	/**
	 * Held for the ResourceTexts lookup that turns the return type into its label.
	 */
	private Context context;

	public RefundAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A view is inflated only when none is offered for reuse. A reused row has all five text
		// fields overwritten below.
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_refund, null);
		}

		Refund refund = getItem(position);

		TextView textSubOrderId = (TextView) view.findViewById(R.id.text_sub_order_id);
		TextView textCreateDate = (TextView) view.findViewById(R.id.text_create_date);
		TextView textReturnType = (TextView) view.findViewById(R.id.text_return_type);
		TextView textStatus = (TextView) view.findViewById(R.id.text_status);
		TextView textStaffRemark = (TextView) view.findViewById(R.id.text_staff_remark);

		textSubOrderId.setText(refund.getSubOrderId());
		textCreateDate.setText(refund.getCreateDate());
		textReturnType.setText(ResourceTexts.getReturnTypeText(context, refund.getReturnType()));
		textStatus.setText(refund.getSuborderStatusTxt());
		textStaffRemark.setText(refund.getStaffRemark());

		view.setTag(refund);

		return view;
	}
}
