/*
 * Shows the cart list with a header of prices, shipping area and negative-priced missions, and
 * hands check-out to the host activity through CartActionListener. onResume drives loading.
 * Without a member token it prompts for login once and finishes the activity on the next tokenless
 * resume. With a token it loads the cart directly when no counts are stored, or first pushes the
 * stored counts while no cart is held. Package-visible fields are shared with the listener and
 * callback classes in this package, which read the cart, criteria and views and start loaders.
 */
package com.teltatro.gracegift.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.CartAdapter;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.CartCriteria;
import com.teltatro.gracegift.bean.Mission;
import com.teltatro.gracegift.constant.ShippingArea;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;

import java.util.List;

public class CartFragment extends BaseFragment {

    /**
     * This is set on the first tokenless resume, so the login prompt shows only once. A later
     * resume still lacking a token finishes the activity.
     */
    private boolean loginPrompted;

    /**
     * This is assigned in onAttach by casting the host activity, so a host that does not implement
     * CartActionListener throws ClassCastException there.
     */
    CartActionListener listener;

    CartAdapter cartAdapter;

    ListView cartList;

    Button checkOutButton;

    Button modifyButton;

    ProgressBar progressBar;

    View emptyView;

    private Button shippingButton;

    private TextView totalProductPriceView;

    private TextView shippingPriceView;

    private TextView totalOrderPriceView;

    private TextView ntdOrderPriceView;

    private ViewGroup missionContainer;

    /**
     * Check-out clicks are ignored while this is null, and onResume pushes the stored counts only
     * while it is null.
     */
    Cart cart;

    /**
     * This is re-read from PrefsStore on every resume with a token, and CartCountLoaderCallback
     * builds its update request from it.
     */
    List<CartCount> cartCounts;

    CartCriteria criteria;

    /**
     * This is set to TAIWAN in onCreate. ShippingAreaDialogListener compares the picked area
     * against it to decide whether to reload.
     */
    ShippingArea shippingArea;

    /**
     * This is package-visible so the count callback and the shipping dialog listener can restart
     * the cart load.
     */
    ApiLoaderCallbacks<Cart> cartLoaderCallback = new CartFetchCallback(this);

    private ApiLoaderCallbacks<List<CartCount>> countLoaderCallback = new CartCountLoaderCallback(this);

    @SuppressLint("InflateParams")
    final void bindHeader() {
        shippingButton.setText(ResourceTexts.getShippingAreaText(getActivity(),
                criteria.getShippingArea().getArea()));
        String currencyCode = PrefsStore.getCurrencyAbbreviation(getActivity());
        CurrencyFormatter.setCurrencyText(getActivity(), currencyCode,
                totalProductPriceView, cart.getCartPrice().getTotalPrice());
        CurrencyFormatter.setCurrencyText(getActivity(), currencyCode,
                shippingPriceView, cart.getCartPrice().getShippingFee());
        CurrencyFormatter.setCurrencyText(getActivity(), currencyCode,
                totalOrderPriceView, cart.getCartPrice().getOrderPrice());
        boolean defaultCurrencyCode = PrefsStore.isDefaultCurrency(
                getActivity());
        if (defaultCurrencyCode) {
            ntdOrderPriceView.setVisibility(View.GONE);
        } else {
            ntdOrderPriceView.setVisibility(View.VISIBLE);
        }
        CurrencyFormatter.setCurrencyIdText(getActivity(), ntdOrderPriceView,
                cart.getCartPrice().getNtdOrderPrice());
        missionContainer.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (Mission mission : cart.getMissionMap().values()) {
            // Only missions whose price CurrencyFormatter reports as a negative integer get a row.
            // Each row is inflated without a parent, so its layout params come from addView.
            if (CurrencyFormatter.isNegativeInteger(mission.getPrice())) {
                View view = getActivity().getLayoutInflater()
                        .inflate(R.layout.mission_view, null);
                TextView leftText = (TextView) view
                        .findViewById(R.id.text_label);
                TextView rightText = (TextView) view
                        .findViewById(R.id.text_price);
                leftText.setText(mission.getName());
                CurrencyFormatter.setCurrencyText(getActivity(), currencyCode,
                        rightText, mission.getPrice());
                missionContainer.addView(view, layoutParams);
            }
        }
    }

    final void showShippingDialog() {
        // The same values() array supplies the labels and is handed to the listener. This makes
        // the dialog position index map straight back to the area. For example, position 0 is
        // ShippingArea.values()[0].
        final ShippingArea[] shippingAreas = ShippingArea.values();
        String[] items = new String[shippingAreas.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = ResourceTexts.getShippingAreaText(getActivity(),
                    shippingAreas[i].getArea());
        }
        Intent intent = new Intent();
        // The labels travel to the dialog under the key "data" of the intent.
        intent.putExtra("data", items);
        ListDialog dialog = new ListDialog();
        dialog.setItemListener(new ShippingAreaDialogListener(this, shippingAreas));
        FragmentNavigator.showDialogFragment(getActivity(), dialog, intent);
    }

    /**
     * MessageRunnable shows this dialog. Its callback is a ShippingDialogListener bound to this
     * fragment.
     */
    final android.support.v4.app.DialogFragment createConfirmDialog() {
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog();
        baseAlertDialog.setCallback(new ShippingDialogListener(this));
        return baseAlertDialog;
    }

    /**
     * @param criteria update criteria
     */
    public void setCriteria(CartCriteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 301 is routed to the member-info handler, and every other code goes to the
        // base fragment.
        if (301 == requestCode) {
            FragmentNavigator.handleMemberInfoResult(this, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (CartActionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartAdapter = new CartAdapter(getActivity(), getImageLoader(), true);
        // Each create starts from fresh criteria, which setCriteria can later replace.
        criteria = new CartCriteria();
        shippingArea = ShippingArea.TAIWAN;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.cart, null);
        View header = inflater.inflate(R.layout.cart_header, null);

        cartList = (ListView) root.findViewById(R.id.list_cart);
        checkOutButton = (Button) root.findViewById(R.id.button_check_out);
        modifyButton = (Button) root.findViewById(R.id.button_modify);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_loading);
        emptyView = root.findViewById(R.id.layout_empty);
        shippingButton = (Button) header.findViewById(R.id.button_shipping_method);
        totalProductPriceView = (TextView) header.findViewById(R.id.text_total_product_price);
        shippingPriceView = (TextView) header.findViewById(R.id.text_shipping_price);
        totalOrderPriceView = (TextView) header.findViewById(R.id.text_total_order_price);
        ntdOrderPriceView = (TextView) header.findViewById(R.id.text_ntd_total_order_price);
        missionContainer = (ViewGroup) header.findViewById(R.id.layout_mission);

        // The header is added as not selectable, and it is added before setAdapter.
        cartList.addHeaderView(header, null, false);
        cartList.setAdapter(cartAdapter);
        checkOutButton.setOnClickListener(new CheckOutClickListener(this));
        modifyButton.setOnClickListener(new OpenModifyClickListener(this));
        shippingButton.setOnClickListener(new ShippingClickListener(this));

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The size choices are saved into criteria on pause, so they are not lost while the
        // fragment is away.
        criteria.setProductSizeSelectMap(cartAdapter.getSelectedSizes());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PrefsStore.getMemberToken(getActivity()) == null) {
            if (!loginPrompted) {
                loginPrompted = true;
                FragmentNavigator.showFragmentAfterLogin(getActivity(), this, true);
            } else {
                getActivity().finish();
            }
        } else {
            cartCounts = PrefsStore.getCartCounts(getActivity());
            // If no counts are stored, the cart is fetched directly. If counts are stored and no
            // cart is held, the counts are pushed first, and that callback's onFinished then
            // starts the cart load. If counts are stored and a cart is already held, nothing is
            // loaded.
            if (cartCounts.isEmpty()) {
                ApiLoaderCallbacks.load(getActivity(), cartLoaderCallback);
            } else {
                if (cart == null) {
                    ApiLoaderCallbacks.load(getActivity(), countLoaderCallback);
                }
            }
            // This runs on every resume that has a token, whichever load branch was taken.
            FragmentNavigator.endSession(this);
        }
    }

}
