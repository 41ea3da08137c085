/*
 * Lists shopping-point changes in list_item_shopping_point_change rows. A row shows the point
 * amount in the user's currency, a type label, the creation time and the description. The currency
 * abbreviation is read once when the adapter is built. Each row is tagged with its change record.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.ShoppingPointChange;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;

public class ShoppingPointChangeAdapter extends BaseListAdapter<ShoppingPointChange> {

	private Context context;
	private String currency;

	public ShoppingPointChangeAdapter(Context context) {
		super(context);
		this.context = context;
		// Read only here, so a currency change made later appears only in a newly created adapter.
		currency = PrefsStore.getCurrencyAbbreviation(this.context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_shopping_point_change, null);
		}

		ShoppingPointChange shoppingPointChange = getItem(position);

		TextView textPoint = (TextView) view.findViewById(R.id.text_point);
		TextView textType = (TextView) view.findViewById(R.id.text_type);
		TextView textCreateTime = (TextView) view.findViewById(R.id.text_create_time);
		TextView textDescription = (TextView) view.findViewById(R.id.text_description);

		// The point amount goes through CurrencyFormatter with the stored abbreviation. The type
		// goes through ResourceTexts to get its label.
		CurrencyFormatter.setCurrencyText(context, currency, textPoint, shoppingPointChange.getPoint());
		textType.setText(ResourceTexts.getShoppingChangeText(context, shoppingPointChange.getType()));
		textCreateTime.setText(shoppingPointChange.getCreateTime());
		textDescription.setText(shoppingPointChange.getDescription());

		view.setTag(shoppingPointChange);

		return view;
	}
}
