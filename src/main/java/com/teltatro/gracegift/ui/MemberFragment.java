/*
 * Member page showing the logged-in user's name, stored value, shopping points and display
 * currency, with rows leading to profile, account, orders, points, refunds and log-out. On each
 * resume it loads personal info through personalInfoCallback if a member token is stored. Without
 * a token, it asks for login once and closes the activity on the next resume that still has no
 * token. The click listeners and loader callbacks share personalInfo and currencies through
 * package-private fields. Most row listeners do nothing until personalInfo has loaded.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員資料頁面
 */
public class MemberFragment extends Fragment {
    
    // 資料
    PersonalInfo personalInfo;
    /**
     * Created in onCreate and filled by CurrencyCallback. The currency click listener and the
     * picker both depend on its size.
     */
    List<Currency> currencies;
    /**
     * Reset in onAttach, so a new attach may prompt for login again.
     */
    private boolean loginPrompted;
    
    // UIs
    private Button logOutButton;
    private TextView nameText;
    private View memberInfoLayout;
    private View orderListLayout;
    private View accountLayout;
    private TextView accountText;
    private View shoppingPointLayout;
    private TextView shoppingPointText;
    private View refundListLayout;
    private View currencyLayout;
    private TextView currencyText;
    ProgressBar progressBar;
    
    // 提供先前登入狀態的賦予
    ApiLoaderCallbacks<PersonalInfo> personalInfoCallback = new MemberInfoCallback(this);
    
    // 提供貨幣資訊的賦予
    private ApiLoaderCallbacks<List<Currency>> currencyCallback = new CurrencyCallback(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        loginPrompted = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currencies = new ArrayList<Currency>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.member, null);
        logOutButton = (Button) view.findViewById(R.id.button_log_out);
        nameText = (TextView) view.findViewById(R.id.text_name);
        memberInfoLayout = view.findViewById(R.id.layout_member_info);
        orderListLayout = view.findViewById(R.id.layout_order_list);
        accountLayout = view.findViewById(R.id.layout_account);
        accountText = (TextView) view.findViewById(R.id.text_account);
        shoppingPointLayout = view.findViewById(R.id.layout_shopping_point);
        shoppingPointText = (TextView) view.findViewById(R.id.text_shopping_point);
        refundListLayout = view.findViewById(R.id.layout_refund_list);
        currencyText = (TextView) view.findViewById(R.id.text_display_currency);
        currencyLayout = view.findViewById(R.id.layout_display_currency);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        
        logOutButton.setOnClickListener(new LogOutClickListener(this));
        memberInfoLayout.setOnClickListener(new MemberInfoClickListener(this));
        orderListLayout.setOnClickListener(new OrderListClickListener(this));
        accountLayout.setOnClickListener(new AccountClickListener(this));
        shoppingPointLayout.setOnClickListener(new ShoppingPointClickListener(this));
        refundListLayout.setOnClickListener(new RefundClickListener(this));
        // showCurrency reads the saved name and abbreviation from PrefsStore, not from the fetched
        // list.
        showCurrency();
        currencyLayout.setOnClickListener(new CurrencyClickListener(this));
        
        // Currencies are fetched only while the list is empty, so views recreated after a
        // successful fetch reuse the kept list.
        if (currencies.size() == 0) {
            ApiLoaderCallbacks.load(getActivity(), currencyCallback);
        }

        return view;
    }
    
    /**
     * 顯示個人資訊
     */
    final void showPersonalInfo() {
        // Requires personalInfo to be set; MemberInfoCallback calls this right after assigning it.
        final String name = getString(R.string.text_member_title, personalInfo.getUserName(), personalInfo.getAccount());
        nameText.setText(name);
        // The stored value point fills the account row's text, and the shopping point fills its
        // own row.
        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(), accountText, personalInfo.getStoredValuePoint());
        CurrencyFormatter.setAbbreviatedCurrencyText(getActivity(), shoppingPointText, personalInfo.getShoppingPoint());
    }
    
    /**
     * 顯示貨幣資訊
     */
    final void showCurrency() {
        final String text = getString(R.string.item_currency,
                PrefsStore.getCurrencyName(getActivity()),
                PrefsStore.getCurrencyAbbreviation(getActivity()));
        currencyText.setText(text);
    }
    
    /**
     * 顯示貨幣挑選器
     */
    final void showCurrencyPicker() {
        // Builds one label per currency, in list order, using the same item_currency format that
        // showCurrency uses.
        final String[] data = new String[currencies.size()];
        for (int index = 0; index < data.length; index++) {
            data[index] = getString(R.string.item_currency, currencies.get(index).getName(), currencies.get(index).getAbbreviation());
        }
        final Intent intent = new Intent();
        intent.putExtra("data", data);
        final ListDialog dialog = new ListDialog();
        dialog.setItemListener(new CurrencyChoiceListener(this));
        FragmentNavigator.showDialogFragment(getActivity(), dialog, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // 未登入時只提示登入一次，再次回到此頁仍未登入則關閉
        if (PrefsStore.getMemberToken(getActivity()) == null) {
            // On the first resume without a token, the flag is set before navigating. Returning
            // without having logged in then takes the finish branch.
            if (!loginPrompted) {
                loginPrompted = true;
                FragmentNavigator.showFragmentAfterLogin(getActivity(), this, true);
            } else {
                getActivity().finish();
            }
        } else {
            // Personal info is reloaded on every resume while a token exists.
            ApiLoaderCallbacks.load(getActivity(), personalInfoCallback);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for code 301 go through FragmentNavigator.handleMemberInfoResult, and a null
        // result keeps the current info. 302 is the code MemberInfoClickListener uses.
        if (301 == requestCode) {
            final PersonalInfo tempInfo = FragmentNavigator.handleMemberInfoResult(this, resultCode, data);
            if (tempInfo != null) {
                personalInfo = tempInfo;
            }
        } else if (302 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Expects a non-null result Intent whenever the result is OK. The view is not
                // redrawn here; the following onResume reloads personal info.
                final PersonalInfo tempInfo = (PersonalInfo) data.getSerializableExtra("data");
                if (tempInfo != null) {
                    personalInfo = tempInfo;
                }
            }
        } else {
            // Other request codes fall back to the default Fragment handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void showLogOutDialog() {
        // Builds a yes/no confirmation whose answers go to SessionCallback.
        final BaseAlertDialog dialog = new BaseAlertDialog();
        dialog.setCallback(new SessionCallback(this));
        final Intent intent = new Intent();
        intent.putExtra("message", getString(R.string.text_log_out_confirm));
        intent.putExtra("positive", getString(R.string.action_yes));
        intent.putExtra("negative", getString(R.string.action_no));
        FragmentNavigator.showDialogFragment(getActivity(), dialog, intent);
    }
}
