/*
 * Shows one order, which is passed in the arguments under "data", with its header fields, its
 * sub-orders and only the actions its status allows. onCreate reads the order and creates the
 * adapter. onCreateView finds the views, and bindOrder then fills them, so the order must exist
 * before the view is built. Pay and cancel run through API loader callbacks that receive this
 * fragment. Fill-info opens PaymentActivity for a result, and a RESULT_OK there makes the host
 * activity reload through OrderCancelListener. Taps on sub-orders are also passed to that
 * listener.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.PaymentActivity;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.OrderSubOrderAdapter;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.bean.OrderIds;
import com.teltatro.gracegift.bean.PaymentUrl;
import com.teltatro.gracegift.constant.PayType;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.ResourceTexts;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DialogCallback {

    OrderCancelListener listener;
    private OrderSubOrderAdapter adapter;
    /**
     * Read from the arguments in onCreate. The binding code and the fill-info handler use it
     * without a null check.
     */
    Order order;

    private TextView orderIdText;
    private TextView createDateText;
    private TextView buyerNameText;
    private TextView payTypeText;
    private TextView totalPriceText;
    private TextView ntdTotalPriceText;
    private TextView statusText;
    private TextView noteText;
    private Button payButton;
    private Button fillInfoButton;
    private Button cancelButton;
    ProgressBar progressBar;
    private ListView itemList;

    /**
     * Each callback is built once with this fragment and reused for every load of its kind.
     */
    private ApiLoaderCallbacks<PaymentUrl> payCallback = new PaymentUrlCallback(this);
    private ApiLoaderCallbacks<String> cancelCallback = new CancelOrderCallback(this);

    public OrderDetailFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 303 is the request code that the fill-info click passes to startActivityForResult. A
        // RESULT_OK answer asks the host to reload, and any other result is ignored.
        if (303 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                listener.reload();
            }
        } else if (304 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                listener.reload();
            }
        } else {
            // Any other request code goes to the default Fragment handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OrderCancelListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (OrderCancelListener) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay:
                ApiLoaderCallbacks.load(getActivity(), payCallback);
                break;
            case R.id.button_fill_info:
                // PaymentActivity receives the NTD total, the order and sub-order ids, the
                // support-pay value, the shipping area and the receiver location code under
                // generic extra keys.
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("text", order.getNtdTotalPrice());
                intent.putExtra("data", buildOrderIds());
                intent.putExtra("type", order.getSupportPay());
                intent.putExtra("option", order.getShippingArea());
                intent.putExtra("message", order.getReceiverLocationCode());
                startActivityForResult(intent, 303);
                break;
            case R.id.button_cancel_order:
                showCancelDialog();
                break;
        }
    }

    /**
     * Collects every sub-order id in list order and pairs the list with the order id. An order
     * with no sub-orders gives an empty list, and a null sub-order list throws in the loop.
     */
    final OrderIds buildOrderIds() {
        List<String> subOrderIds = new ArrayList<String>();
        for (Order.SubOrder subOrder : order.getSubOrderList()) {
            subOrderIds.add(subOrder.getSubOrderId());
        }

        OrderIds orderIds = new OrderIds();
        orderIds.setOrderId(order.getOrderId());
        orderIds.setSubOrderIdList(subOrderIds);
        return orderIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OrderSubOrderAdapter(getActivity());
        // The arguments must hold a Serializable Order under "data". If no arguments bundle was
        // set, getArguments() returns null and this line throws.
        order = (Order) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with a null parent, so the layout attributes on the root element of
        // the layout file are not applied.
        View rootView = inflater.inflate(R.layout.fragment_parent_order_list, null);
        // bindOrder adds this loading footer to the list as a non-selectable row.
        View footerView = inflater.inflate(R.layout.loading, null);

        orderIdText = (TextView) rootView.findViewById(R.id.text_order_id);
        createDateText = (TextView) rootView.findViewById(R.id.text_create_date);
        buyerNameText = (TextView) rootView.findViewById(R.id.text_buyer_name);
        payTypeText = (TextView) rootView.findViewById(R.id.text_pay_type);
        totalPriceText = (TextView) rootView.findViewById(R.id.text_total_price);
        ntdTotalPriceText = (TextView) rootView.findViewById(R.id.text_ntd_total_price);
        statusText = (TextView) rootView.findViewById(R.id.text_status);
        noteText = (TextView) rootView.findViewById(R.id.text_order_note);
        payButton = (Button) rootView.findViewById(R.id.button_pay);
        fillInfoButton = (Button) rootView.findViewById(R.id.button_fill_info);
        cancelButton = (Button) rootView.findViewById(R.id.button_cancel_order);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loading);
        itemList = (ListView) rootView.findViewById(R.id.list);

        // Binding runs on every view creation, so a recreated view is filled again from the same
        // order.
        bindOrder(footerView);
        return rootView;
    }

    private void bindOrder(View footerView) {
        orderIdText.setText(order.getOrderId());
        createDateText.setText(order.getCreateDate());
        buyerNameText.setText(order.getReceiverName());
        noteText.setText(order.getRemark());

        String payTypeName = ResourceTexts.getPayTypeNameById(getActivity(), order.getPayType());
        // For Seven-Eleven payments, the store name is appended directly after the pay type name,
        // with no separator.
        if (order.getPayType() == PayType.SEVEN_ELEVEN.getValue()) {
            payTypeName = payTypeName + order.getStoreName();
        }
        payTypeText.setText(payTypeName);

        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
                totalPriceText, order.getTotalPrice());
        CurrencyFormatter.setCurrencyIdText(getActivity(),
                ntdTotalPriceText, order.getNtdTotalPrice());
        statusText.setText(ResourceTexts.getOrderStatusText(getActivity(), order.getStatus()));

        // The footer is added before setAdapter, which older ListView versions require.
        itemList.addFooterView(footerView, null, false);
        itemList.setAdapter(adapter);
        // The adapter is created in onCreate and outlives the view. Clearing it before addAll
        // stops a rebuilt view from listing the sub-orders twice.
        adapter.clear();
        adapter.addAll(order.getSubOrderList());
        adapter.notifyDataSetChanged();
        itemList.setOnItemClickListener(this);

        // Each action button is shown and given a click listener only when its status check
        // passes. Otherwise it keeps the visibility set in the layout and does not react to taps.
        if (ResourceTexts.isDetailsNeeded(order.getStatus())) {
            fillInfoButton.setVisibility(View.VISIBLE);
            fillInfoButton.setOnClickListener(this);
        }

        if (ResourceTexts.isCardOrStorePayment(order.getStatus(), order.getPayType())) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setOnClickListener(this);
        }

        if (ResourceTexts.isCancellable(order.getStatus())) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        }
    }

    private void showCancelDialog() {
        // The dialog reports back through onPositive and onNegative on this fragment. Its message
        // and button labels travel as extras of an Intent.
        BaseAlertDialog dialog = new BaseAlertDialog();
        dialog.setCallback(this);

        Intent data = new Intent();
        data.putExtra("message", getString(R.string.message_confirm_cancel_order));
        data.putExtra("positive", getString(R.string.action_yes));
        data.putExtra("negative", getString(R.string.action_no));

        FragmentNavigator.showDialogFragment(getActivity(), dialog, data);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the list's own adapter, which wraps the sub-order adapter together
        // with the footer. The footer was added as non-selectable, so taps on it do not land here.
        Order.SubOrder item = (Order.SubOrder) adapterView.getAdapter().getItem(position);
        listener.onSubOrderSelected(item.getSubOrderId());
    }

    @Override
    public void onPositive() {
        // Confirming the dialog starts the cancel request. Declining does nothing.
        ApiLoaderCallbacks.load(getActivity(), cancelCallback);
    }

    @Override
    public void onNegative() {
    }
}
