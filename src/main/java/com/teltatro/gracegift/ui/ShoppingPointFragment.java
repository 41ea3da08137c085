/*
 * Shows the user's shopping point totals from the PersonalInfo in the arguments, with a paged list
 * of obtained points below them. The adapter and the paging fields are shared with
 * ShoppingPointObtainCallback and LoadMoreScrollListener. The callback sets loading, currentPage
 * and totalPages, and the scroll listener reads them to decide when to fetch the next page. Item
 * taps go straight to the host activity, which must implement ShoppingPointItemClickListener.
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
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ShoppingPointObtainAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.CurrencyFormatter;

public class ShoppingPointFragment extends Fragment {

    private ShoppingPointItemClickListener listener;
    ShoppingPointObtainAdapter adapter;
    private PersonalInfo personalInfo;
    /**
     * The page number last reported by the server. 0 means nothing is loaded yet, so the next
     * request asks for page 1.
     */
    int currentPage;
    /**
     * The page count last reported by the server. LoadMoreScrollListener compares it with
     * currentPage.
     */
    int totalPages;
    /**
     * True from onCreateLoader until onFinished in ShoppingPointObtainCallback. While it is true,
     * the scroll listener does not start another load.
     */
    boolean loading;
    ApiLoaderCallbacks<DataSet<ShoppingPointObtain>> loaderCallback =
            new ShoppingPointObtainCallback(this);

    private TextView totalPointsText;
    private TextView ntdTotalPointsText;
    private TextView pendingPointsText;
    private TextView ntdPendingPointsText;
    private ListView listView;
    View emptyView;
    /**
     * This progress bar sits in the list footer, not in the root layout.
     */
    ProgressBar loadingBar;

    public ShoppingPointFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ShoppingPointItemClickListener, or this cast throws
        // ClassCastException.
        listener = (ShoppingPointItemClickListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ShoppingPointObtainAdapter(getActivity());
        // The arguments must hold a PersonalInfo under "data". onCreateView reads it without a
        // null check.
        personalInfo = (PersonalInfo) getArguments().get("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shopping_point_list, null);
        View footerView = inflater.inflate(R.layout.loading, null);


        totalPointsText = (TextView) rootView.findViewById(R.id.text_shopping_point);
        ntdTotalPointsText = (TextView) rootView.findViewById(R.id.text_ntd_shopping_point);
        pendingPointsText = (TextView) rootView.findViewById(R.id.text_wait_shopping_point);
        ntdPendingPointsText = (TextView) rootView.findViewById(R.id.text_ntd_wait_shopping_point);
        listView = (ListView) rootView.findViewById(R.id.list);
        emptyView = rootView.findViewById(R.id.layout_empty);
        loadingBar = (ProgressBar) footerView.findViewById(R.id.progress_loading);

        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
                totalPointsText, personalInfo.getShoppingPoint());
        CurrencyFormatter.setCurrencyIdText(getActivity(),
                ntdTotalPointsText, personalInfo.getNtdShoppingPoint());
        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(),
                pendingPointsText, personalInfo.getWaitShoppingPoint());
        CurrencyFormatter.setCurrencyIdText(getActivity(),
                ntdPendingPointsText, personalInfo.getNtdWaitShoppingPoint());

        // The footer is added before setAdapter, as older ListView versions require, and it is
        // marked as not selectable.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        // The adapter outlives the view, so a rebuilt view keeps any rows already loaded and its
        // page position. Only an empty adapter starts over, by setting currentPage to 0 so that
        // page 1 is requested.
        if (adapter.getCount() == 0) {
            currentPage = 0;
            ApiLoaderCallbacks.load(getActivity(), loaderCallback);
        }
        return rootView;
    }
}
