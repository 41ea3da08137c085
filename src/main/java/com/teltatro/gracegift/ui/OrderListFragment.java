/*
 * Shows the member's orders as a paged list. The fragment holds the paging state (loading,
 * currentPage, totalPages) that EndlessScrollListener reads and OrderListLoadCallback writes. Each
 * load asks for currentPage + 1, so setting currentPage to 0 before loadOrders restarts at page 1,
 * which the callback treats as a reset that clears the adapter. A refund tip appears until it has
 * faded once. The host activity must implement OrderSelectListener.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.OrderAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Order;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.TaggedLogger;

public class OrderListFragment extends Fragment {

    TaggedLogger logger = TaggedLogger.forClass(OrderListFragment.class);

    OrderAdapter orderAdapter;

    private ListView orderListView;
    View emptyView;
    TextView refundTipText;
    ProgressBar loadingBar;

    OrderSelectListener listener;

    /**
     * True from onCreateLoader until onFinished; while set, the scroll listener does not request
     * another page.
     */
    boolean loading;
    /**
     * The last page received, 0 before any arrives; each load fetches the page after it.
     */
    int currentPage;
    int totalPages;

    private boolean reloadOnResume;
    /**
     * Set by the fade runnable once the tip has faded while visible; views created after that
     * start with the tip hidden.
     */
    boolean refundTipShown;

    private ApiLoaderCallbacks<DataSet<Order>> loadCallback =
            new OrderListLoadCallback(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement
        // OrderSelectListener.
        listener = (OrderSelectListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        orderAdapter = new OrderAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.order_list, null);
        View footerView = inflater.inflate(R.layout.loading, null);

        orderListView = (ListView)
                root.findViewById(R.id.list);

        emptyView = root.findViewById(R.id.layout_empty);

        refundTipText = (TextView)
                root.findViewById(R.id.text_refund_tip);

        loadingBar = (ProgressBar)
                footerView.findViewById(R.id.progress_loading);

        // The footer holds the loading spinner that the load callback shows and hides; passing
        // false keeps it from being selectable.
        orderListView.addFooterView(footerView, null, false);

        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(
                new OrderItemClickListener(this));
        orderListView.setOnScrollListener(
                new EndlessScrollListener(this));

        if (refundTipShown) {
            refundTipText.setVisibility(View.GONE);
        }
        else {
            refundTipText.setVisibility(View.VISIBLE);
            // The tip stays for 5000 ms, then the runnable fades it or hides it.
            new Handler().postDelayed(
                    new RefundTipFadeRunnable(this), 5000);
        }

        // The adapter is created in onCreate, so it can still hold orders when the view is
        // rebuilt; the first page is fetched only when it is empty.
        if (orderAdapter.getCount() == 0) {
            currentPage = 0;
            loadOrders();
        }

        return root;
    }

    final void loadOrders() {
        ApiLoaderCallbacks.load(getActivity() , loadCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reloadOnResume) {
            refresh();
        }
    }

    /**
     * Resets to page 0 so the next fetch asks for page 1; when that page arrives, the callback
     * clears the old rows.
     */
    public void refresh() {
        reloadOnResume = false;
        currentPage = 0;
        loadOrders();
    }
}
