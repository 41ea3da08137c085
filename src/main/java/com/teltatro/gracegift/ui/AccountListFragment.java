/*
 * Shows the user's stored-value balance, a refund button and a list of account records loaded
 * through AccountListCallback. onCreate takes the PersonalInfo argument; onCreateView fills both
 * balance texts, enables refund only for a nonzero balance, attaches click and scroll listeners,
 * and requests the first load when the adapter is still empty. pageIndex, totalPages and loading
 * are package-private so helpers built with this fragment, such as LoadMoreListener, can share
 * them.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.adapter.AccountListAdapter;
import com.teltatro.gracegift.bean.Account;
import com.teltatro.gracegift.bean.DataSet;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.dialog.RefundConfirmDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.ResourceTexts;

public class AccountListFragment extends Fragment {

    private ListView listView;
    private TextView pointText;
    private TextView ntdPointText;
    private Button refundButton;

    /**
     * Package-private so the listener and callback classes that receive this fragment can reach
     * them.
     */
    View emptyView;
    ProgressBar loadingBar;
    AccountListAdapter adapter;
    private PersonalInfo personalInfo;

    int pageIndex;
    int totalPages;
    boolean loading;

    RefundConfirmListener pageListener;
    /**
     * One callback instance is reused for every load.
     */
    ApiLoaderCallbacks<DataSet<Account>> accountLoaderCallback = new AccountListCallback(this);

    /**
     * Builds a refund confirm dialog whose callback is a RefundConfirmDialogListener bound to this
     * fragment.
     */
    final DialogFragment createRefundConfirmDialog() {
        final RefundConfirmDialog dialog = new RefundConfirmDialog();

        dialog.setCallback(new RefundConfirmDialogListener(this));

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The hosting activity must implement RefundConfirmListener, or this cast throws
        // ClassCastException.
        pageListener = (RefundConfirmListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new AccountListAdapter(getActivity());
        // Needs arguments holding a PersonalInfo under "data"; without them this throws, or
        // personalInfo stays null and onCreateView fails on it.
        personalInfo = (PersonalInfo) getArguments().get("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_list, null);
        View loadMoreView = inflater.inflate(R.layout.loading, null);

        pointText = (TextView) view.findViewById(R.id.text_account_point);
        ntdPointText = (TextView) view.findViewById(R.id.text_ntd_account_point);
        refundButton = (Button) view.findViewById(R.id.button_refund);
        listView = (ListView) view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.layout_empty);
        loadingBar = (ProgressBar) loadMoreView.findViewById(R.id.progress_loading);

        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(), pointText, personalInfo.getStoredValuePoint());
        CurrencyFormatter.setCurrencyIdText(getActivity(), ntdPointText, personalInfo.getNtdStoredValuePoint());

        if (ResourceTexts.isEmptyOrZero(personalInfo.getStoredValuePoint())) {
            refundButton.setEnabled(false);
        } else {
            refundButton.setEnabled(true);
        }

        refundButton.setOnClickListener(new ActionClickListener(this));
        // Added before setAdapter because older Android versions throw when a footer is added
        // afterwards; false keeps the spinner row unselectable.
        listView.addFooterView(loadMoreView, null, false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreListener(this));

        // The adapter is created in onCreate and survives view recreation, so a list that already
        // has rows is not reloaded; only an empty one restarts at page 0.
        if (adapter.getCount() == 0) {
            pageIndex = 0;
            ApiLoaderCallbacks.load(getActivity(), accountLoaderCallback);
        }

        return view;
    }
}
