/*
 * Shows a paged list of refunds with a loading footer and an empty-state view. The host activity
 * must implement RefundSelectListener, which receives row taps. The paging state (loading,
 * currentPage, totalPages) is shared with two classes: RefundPageCallback fills the adapter, and
 * RefundListScrollListener asks for the next page when the list reaches its end.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.RefundAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.Refund;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;

public class RefundListFragment extends Fragment {

    RefundAdapter adapter;

    ApiLoaderCallbacks<DataSet<Refund>> loaderCallback = new RefundPageCallback(this);

    private ListView list;
    View emptyView;
    ProgressBar loadingBar;

    boolean loading;
    int currentPage;
    int totalPages;

    RefundSelectListener listener;

    public RefundListFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // RefundSelectListener.
        this.listener = (RefundSelectListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than in onCreateView, so rows already loaded survive
        // when the view is recreated.
        adapter = new RefundAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View refundListView = inflater.inflate(R.layout.refund_list, null);
        View loadingView = inflater.inflate(R.layout.loading, null);

        list = (ListView) refundListView.findViewById(R.id.list);
        emptyView = refundListView.findViewById(R.id.layout_empty);
        loadingBar = (ProgressBar) loadingView.findViewById(R.id.progress_loading);

        // The footer holds the progress bar that RefundPageCallback shows and hides; passing false
        // makes it unselectable.
        list.addFooterView(loadingView, null, false);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new RefundItemClickListener(this));
        list.setOnScrollListener(new RefundListScrollListener(this));

        // Only a view created with no rows triggers a load; resetting currentPage to 0 makes the
        // callback request page 1.
        if (adapter.getCount() == 0) {
            currentPage = 0;
            ApiLoaderCallbacks.load(getActivity(), loaderCallback);
        }

        return refundListView;
    }
}
