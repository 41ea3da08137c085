/*
 * Lists shopping-point grants in list_item_shopping_point_obtain rows. A row shows the event name,
 * an effective-to-expiration date range, the point amount in the user's currency and the status
 * text. Rows whose status equals ShoppingPointStatus.AVAILABLE get gray labels with
 * primary-colored points and status. Every other status dims the whole row. The currency
 * abbreviation is read once, when the adapter is built.
 */
package com.teltatro.gracegift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.ShoppingPointObtain;
import com.teltatro.gracegift.constant.ShoppingPointStatus;
import com.teltatro.gracegift.util.CurrencyFormatter;
import com.teltatro.gracegift.util.PrefsStore;

public class ShoppingPointObtainAdapter extends BaseListAdapter<ShoppingPointObtain> {

	private Context context;
	private String currency;

	public ShoppingPointObtainAdapter(Context context) {
		super(context);
		this.context = context;
		// Read only here, so later preference changes do not reach this adapter.
		currency = PrefsStore.getCurrencyAbbreviation(this.context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_shopping_point_obtain, null);
		}

		ShoppingPointObtain shoppingPointObtain = getItem(position);

		TextView textMarketEventName = (TextView) view.findViewById(R.id.text_market_event_name);
		// This view and textItemShoppingPoint get no text in getView, only a color, so they keep
		// the text from the layout.
		TextView textItemAvailableDate = (TextView) view.findViewById(R.id.text_item_available_date);
		TextView textAvailableDate = (TextView) view.findViewById(R.id.text_available_date);
		TextView textItemShoppingPoint = (TextView) view.findViewById(R.id.text_item_shopping_point);
		TextView textShoppingPoint = (TextView) view.findViewById(R.id.text_shopping_point);
		TextView textStatus = (TextView) view.findViewById(R.id.text_status);

		textMarketEventName.setText(shoppingPointObtain.getMarketEventName());
		// Both dates are passed into the text_format_date_range string resource as its two format
		// arguments.
		textAvailableDate.setText(context.getString(
				R.string.text_format_date_range, shoppingPointObtain.getEffectiveDate(), shoppingPointObtain.getExpirationDate()
		));

		CurrencyFormatter.setCurrencyText(context, currency, textShoppingPoint, shoppingPointObtain.getPoint());
		textStatus.setText(shoppingPointObtain.getStatusTxt());

		// Both branches set all six colors because rows are recycled. For example, a row first
		// bound to an available grant and then reused for an expired one would otherwise keep the
		// primary-colored points and status.
		if (ShoppingPointStatus.AVAILABLE.getValue() == shoppingPointObtain.getStatus()) {
			textMarketEventName.setTextColor(context.getResources().getColor(R.color.gg_gray));
			textItemAvailableDate.setTextColor(context.getResources().getColor(R.color.gg_gray));
			textAvailableDate.setTextColor(context.getResources().getColor(R.color.gg_gray));

			textItemShoppingPoint.setTextColor(context.getResources().getColor(R.color.gg_primary));
			textShoppingPoint.setTextColor(context.getResources().getColor(R.color.gg_primary));
			textStatus.setTextColor(context.getResources().getColor(R.color.gg_primary));
		} else {
			textMarketEventName.setTextColor(context.getResources().getColor(R.color.gg_gray_light));
			textItemAvailableDate.setTextColor(context.getResources().getColor(R.color.gg_gray_light));
			textAvailableDate.setTextColor(context.getResources().getColor(R.color.gg_gray_light));

			textItemShoppingPoint.setTextColor(context.getResources().getColor(R.color.gg_gray_light));
			textShoppingPoint.setTextColor(context.getResources().getColor(R.color.gg_gray_light));
			// The status stays one step darker, gg_gray, while the other five fields use
			// gg_gray_light.
			textStatus.setTextColor(context.getResources().getColor(R.color.gg_gray));
		}

		view.setTag(shoppingPointObtain);

		return view;
	}
}
