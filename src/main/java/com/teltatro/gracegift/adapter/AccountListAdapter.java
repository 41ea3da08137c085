/*
 * Binds account history entries to list rows showing the date, order id, a reason text, income and
 * expense amounts, and the available total. The entry's type decides which column gets the amount;
 * the other column shows zero. Every amount is formatted with the currency abbreviation read from
 * preferences when the adapter is built.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.Account;
import com.teltatro.gracegift.constant.AccountType;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.TaggedLogger;

public class AccountListAdapter extends BaseListAdapter<Account> {

	private TaggedLogger logger = TaggedLogger.forClass(AccountListAdapter.class);
	private String currencyUnit;
	private Context context;

	public AccountListAdapter(Context activity) {
		super(activity);
		context = activity;
		// Read once here, so a currency changed in preferences appears only in an adapter created
		// afterwards.
		currencyUnit = PrefsStore.getCurrencyAbbreviation(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent; recycled row views are reused as they are.
			convertView = inflater.inflate(R.layout.list_item_account, null);
		}
		Account account = getItem(position);
		TextView createDate = (TextView) convertView.findViewById(R.id.text_create_date);
		TextView orderId = (TextView) convertView.findViewById(R.id.text_order_id);
		TextView reason = (TextView) convertView.findViewById(R.id.text_reason);
		TextView income = (TextView) convertView.findViewById(R.id.text_income);
		TextView expend = (TextView) convertView.findViewById(R.id.text_expend);
		TextView totalAvailablePoint = (TextView) convertView.findViewById(R.id.text_total_available_point);

		createDate.setText(account.getCreateDate());
		orderId.setText(account.getOrderId());
		// The reason code is turned into display text by ResourceTexts rather than shown raw.
		reason.setText(ResourceTexts.getAccountReasonText(context, account.getReason()));

		logger.debug("account.getType(): " + account.getType());
		logger.debug("account.getPoint(): " + account.getPoint());
		// Only the ADD type counts as income; every other type value lands in the expense column,
		// with income set to zero.
		if (AccountType.ADD.getValue() == account.getType()) {
			income.setVisibility(View.VISIBLE);
			CurrencyFormatter.setCurrencyText(context, currencyUnit, income, account.getPoint());
			CurrencyFormatter.setCurrencyText(context, currencyUnit, expend, "0");
		} else {
			expend.setVisibility(View.VISIBLE);
			CurrencyFormatter.setCurrencyText(context, currencyUnit, income, "0");
			CurrencyFormatter.setCurrencyText(context, currencyUnit, expend, account.getPoint());
		}

		CurrencyFormatter.setCurrencyText(context, currencyUnit, totalAvailablePoint, account.getTotalAvailablePoint());

		// The bound entry is stored on the row view, so code that holds only the view can recover
		// the entry.
		convertView.setTag(account);
		return convertView;
	}

}
