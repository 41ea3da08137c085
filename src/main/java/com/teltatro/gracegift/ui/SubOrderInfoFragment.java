/*
 * Detail screen for one sub-order, whose id comes from the "id" argument. onCreateView binds the
 * text views and the product list. It then starts SubOrderInfoCallback's load if no info is held
 * yet, or rebinds the held info. The callback sets info and calls bindInfo on success. info and
 * the adapter live in fields set outside onCreateView, so a recreated view reuses them instead of
 * fetching again.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.SubOrderAdapter;
import com.teltatro.gracegift.bean.SubOrderInfo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.ResourceTexts;

/**
 * Show sub-order information.
 */
public class SubOrderInfoFragment extends BaseFragment {
	/**
	 * Shown and hidden by SubOrderInfoCallback around the request.
	 */
	ViewGroup contentLayout;
	ProgressBar progressBar;
	private TextView subOrderIdText;
	private TextView createDateText;
	private TextView buyerNameText;
	private TextView shippingDateText;
	private TextView statusText;
	private TextView invoiceText;
	private TextView totalDiscountText;
	private TextView ntdTotalDiscountText;
	private TextView totalPriceText;
	private TextView ntdTotalPriceText;
	private TextView storedPointDiscountText;
	private TextView ntdStoredPointDiscountText;
	private TextView orderTypeText;
	private TextView orderNoteText;

	/**
	 * Read from the arguments in onCreate; SubOrderInfoCallback passes it to SubOrderInfoFetch.
	 */
	String id;
	/**
	 * Null until the fetch succeeds; onCreateView checks it to choose between loading and
	 * rebinding.
	 */
	SubOrderInfo info;
	private SubOrderAdapter adapter;

	private ApiLoaderCallbacks<SubOrderInfo> loaderCallback = new SubOrderInfoCallback(
			this);

	/**
	 * Writes info's values into the text views and refills the list with missions and products; it
	 * does nothing while info is null. It uses views bound in onCreateView, so it must run only
	 * after them.
	 */
	final void bindInfo() {
		if (info != null) {
			subOrderIdText.setText(info.getSubOrderId());
			createDateText.setText(info.getCreateDate());
			buyerNameText.setText(info.getReceiverName());

			shippingDateText.setText(info.getShippingDate());
			statusText.setText(info.getSuborderstatustxt());
			invoiceText.setText(info.getInvoice());

			// Each money value is shown twice: as abbreviated currency text, and as NTD text from
			// the matching ntd value, for example total discount and NTD total discount.
			CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
					totalDiscountText, info.getTotalDiscount());
			CurrencyFormatter.setCurrencyIdText(getActivity(),
					ntdTotalDiscountText, info.getNtdTotalDiscount());

			CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
					totalPriceText, info.getTotalPrice());
			CurrencyFormatter.setCurrencyIdText(getActivity(),
					ntdTotalPriceText, info.getNtdTotalPrice());

			CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
					storedPointDiscountText, info.getStoredValuePointDiscount());
			CurrencyFormatter.setCurrencyIdText(getActivity(),
					ntdStoredPointDiscountText,
					info.getNtdStoredValuePointDiscount());

			// The list is cleared before the missions and products are added, so a rebind does not
			// duplicate rows.
			adapter.clear();
			adapter.setMissions(info.getMissionList());
			adapter.addAll(info.getProductList());
			adapter.notifyDataSetChanged();

			// The order type text is derived from the whole info by
			// ResourceTexts.getSubOrderPreorderText.
			orderTypeText.setText(ResourceTexts.getSubOrderPreorderText(info));
			orderNoteText.setText(info.getRemark());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments; a missing "id" leaves id null for the fetch.
		id = getArguments().getString("id");
		adapter = new SubOrderAdapter(getActivity(), getImageLoader());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sub_order_info, null);

		subOrderIdText = (TextView) view.findViewById(R.id.text_sub_order_id);
		createDateText = (TextView) view.findViewById(R.id.text_create_date);
		buyerNameText = (TextView) view.findViewById(R.id.text_buyer_name);

		shippingDateText = (TextView) view
				.findViewById(R.id.text_shipping_date);
		statusText = (TextView) view.findViewById(R.id.text_status);
		invoiceText = (TextView) view.findViewById(R.id.text_invoice);

		totalDiscountText = (TextView) view
				.findViewById(R.id.text_total_discount);
		ntdTotalDiscountText = (TextView) view
				.findViewById(R.id.text_ntd_total_discount);
		totalPriceText = (TextView) view.findViewById(R.id.text_total_price);
		ntdTotalPriceText = (TextView) view
				.findViewById(R.id.text_ntd_total_price);

		storedPointDiscountText = (TextView) view
				.findViewById(R.id.text_stored_point_discount);
		ntdStoredPointDiscountText = (TextView) view
				.findViewById(R.id.text_ntd_stored_point_discount);

		orderTypeText = (TextView) view.findViewById(R.id.text_order_type);
		orderNoteText = (TextView) view.findViewById(R.id.text_order_note);

		contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
		ListView list = (ListView) view.findViewById(R.id.list);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);

		View emptyView = view.findViewById(R.id.layout_empty);

		list.setAdapter(adapter);
		list.setEmptyView(emptyView);

		// Loading happens only while info is unset; later views reuse the stored info.
		if (info == null) {
			ApiLoaderCallbacks.load(getActivity(), loaderCallback);
		} else {
			bindInfo();
		}
		return view;
	}
}
