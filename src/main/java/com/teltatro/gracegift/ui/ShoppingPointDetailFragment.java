/*
 * Shows one ShoppingPointObtain record, passed as a serializable argument under "data", above a
 * paged list of point changes. The header is filled once from that object. The list follows the
 * same paging pattern as the refund list: loading, currentPage and totalPages are shared between
 * ShoppingPointChangeCallback, which fills the adapter, and ShoppingPointScrollListener, which
 * requests further pages.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.ShoppingPointChangeAdapter;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.ShoppingPointChange;
import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.CurrencyFormatter;

public class ShoppingPointDetailFragment extends Fragment {

    private TextView pointText;
    private TextView ntdPointText;
    private TextView statusText;
    private TextView effectiveDateText;
    private TextView expirationDateText;
    private TextView descriptionText;

    private ListView list;

    ShoppingPointChangeAdapter adapter;

    ApiLoaderCallbacks<DataSet<ShoppingPointChange>> pointChangeCallback = new ShoppingPointChangeCallback(this);

    View emptyView;
    ProgressBar loadingBar;
    ShoppingPointObtain point;

    boolean loading;
    int currentPage;
    int totalPages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so loaded rows outlive a recreated view; the count check in
        // onCreateView relies on this.
        adapter = new ShoppingPointChangeAdapter(getActivity());
        // Requires arguments holding a ShoppingPointObtain under "data"; a missing key leaves
        // point null, and onCreateView then throws on its first getter.
        point = (ShoppingPointObtain) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View detailView = inflater.inflate(R.layout.shopping_point_detail, null);
        View loadingView = inflater.inflate(R.layout.loading, null);

        pointText = (TextView) detailView.findViewById(R.id.text_point);
        ntdPointText = (TextView) detailView.findViewById(R.id.text_ntd_point);
        statusText = (TextView) detailView.findViewById(R.id.text_status);
        effectiveDateText = (TextView) detailView.findViewById(R.id.text_effective_date);
        expirationDateText = (TextView) detailView.findViewById(R.id.text_expiration_date);
        descriptionText = (TextView) detailView.findViewById(R.id.text_description);

        list = (ListView) detailView.findViewById(R.id.list);
        emptyView = detailView.findViewById(R.id.layout_empty);
        loadingBar = (ProgressBar) loadingView.findViewById(R.id.progress_loading);

        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(), pointText, point.getPoint());
        CurrencyFormatter.setCurrencyIdText(getActivity(), ntdPointText, point.getNtdPoint());

        statusText.setText(point.getStatusTxt());
        effectiveDateText.setText(point.getEffectiveDate());
        expirationDateText.setText(point.getExpirationDate());
        descriptionText.setText(point.getMarketEventName());

        // The footer holds the progress bar that the change callback toggles; passing false makes
        // it unselectable.
        list.addFooterView(loadingView, null, false);
        list.setAdapter(adapter);
        list.setOnScrollListener(new ShoppingPointScrollListener(this));

        // Only an empty adapter starts a load, and currentPage is reset to 0 before it, as
        // RefundListFragment does for its first page.
        if (adapter.getCount() == 0) {
            currentPage = 0;
            ApiLoaderCallbacks.load(getActivity(), pointChangeCallback);
        }

        return detailView;
    }
}
