/*
 * Lets the user change the contents of cart orders. The host activity must implement CartListener,
 * and the Cart arrives serialized under the "data" argument. onCreateView fills the adapter once
 * with orders that have no gift type; Cancel closes through the listener, and Modify copies the
 * adapter's CartCount list into cartCounts before loading through CartModifyCallback.
 * CartSearchRunnable, given that callback, reruns the listener's search with a fresh CartCriteria.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.CartModifyAdapter;
import com.teltatro.gracegift.bean.Cart;
import com.teltatro.gracegift.bean.CartCount;
import com.teltatro.gracegift.bean.CartOrder;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CartModifyFragment extends BaseFragment {

    private ListView listView;
    private Button cancelButton;

    /**
     * Package-private so the click listeners and callback classes created with this fragment can
     * reach them.
     */
    CartListener listener;
    CartModifyAdapter adapter;
    Button modifyButton;
    ProgressBar progressBar;

    Cart cart;
    /**
     * Filled from the adapter by ModifyClickListener right before each load.
     */
    List<CartCount> cartCounts;
    ApiLoaderCallbacks<List<CartCount>> loaderCallback = new CartModifyCallback(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the activity does not implement CartListener.
        listener = (CartListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the "data" argument is absent, cart is null and onCreateView fails when reading its
        // orders.
        cart = (Cart) getArguments().getSerializable("data");

        adapter = new CartModifyAdapter(getActivity(), getImageLoader());
        adapter.setCart(cart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_modify, null);

        listView = (ListView) view.findViewById(R.id.list_cart);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        modifyButton = (Button) view.findViewById(R.id.button_modify);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);

        View emptyView = view.findViewById(R.id.layout_empty);

        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        modifyButton.setOnClickListener(new ModifyClickListener(this));

        // The adapter outlives the view, so after view recreation it already holds rows and is not
        // refilled, which avoids duplicates.
        if (adapter.isEmpty()) {
            // Keep only orders without a gift type
            List<CartOrder> list = new ArrayList<>();

            for(CartOrder order : cart.getOrderList()) {
                // TextUtils.isEmpty treats both null and "" as having no gift type.
                if (TextUtils.isEmpty(order.getGiftType())) {
                    list.add(order);
                }
            }

            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }

        return view;
    }
}
