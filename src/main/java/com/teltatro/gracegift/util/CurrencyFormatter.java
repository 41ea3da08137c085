/*
 * Fills TextViews with currency-formatted amounts and checks whether strings are signed whole
 * numbers. The abbreviation and the default-currency flag come from PrefsStore, and the text
 * layout comes from the text_format_currency string resources.
 */
package com.teltatro.gracegift.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltatro.gracegift.R;

import java.math.BigInteger;

public class CurrencyFormatter {

	public static void setAbbreviatedCurrencyText(Context context, TextView textView, String amount){
		setCurrencyText(context, PrefsStore.getCurrencyAbbreviation(context), textView, amount);
	}
	
	public static void setCurrencyText(Context context, String currencyAbbreviation, TextView textView, String amount){
		textView.setText(context.getString(R.string.text_format_currency, currencyAbbreviation, amount));
	}
	
	public static void setDefaultCurrencyText(Context context, TextView textView, String amount){
		textView.setText(context.getString(R.string.text_format_currency, context.getString(R.string.text_default_currency_abbreviation), amount));
	}
	
	public static void setCurrencyIdText(Context context, TextView textView, String amount){
		setLocalPriceText(context, PrefsStore.isDefaultCurrency(context), textView, amount);
	}
	
	public static void setLocalPriceText(Context context, boolean isDefaultCurrency, TextView textView, String amount){
		// For the default currency the view is hidden and its text is left alone; the other branch
		// sets text but not visibility, so a reused view stays hidden until the caller shows it.
		if(isDefaultCurrency){
			textView.setVisibility(View.GONE);
		}else{
			textView.setText(
					context.getString(R.string.text_format_currency_local, context.getString(R.string.text_default_currency_abbreviation), amount));
		}
	}
	
	public static boolean isPositiveInteger(String str){
		// isDigitsOnly rejects signs and spaces; "0" and "000" have signum 0 and give false, while
		// "007" gives true.
		if(!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)){
			// BigInteger takes digits beyond int range.
			if(new BigInteger(str).signum() > 0) return true;
		}
		return false;
	}
	
	public static boolean isNegativeInteger(String str){
		// A length over 1 rejects a lone "-"; "-0" passes because only the digits after the sign
		// are checked.
		if(!TextUtils.isEmpty(str) && str.length() > 1){
			return '-' == str.charAt(0) && TextUtils.isDigitsOnly(str.substring(1));
		}
		return false;
	}
}
