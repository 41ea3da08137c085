/*
 * Shows a product information page with a title, a name line and an HTML body, taken from the
 * fragment arguments "title", "text" and "data". The arguments are read in onCreate, so
 * onCreateView only binds them to the inflated views and loads the HTML into the WebView.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltatro.gracegift.R;

public class ProductInfoFragment extends Fragment {

	private String title;
	private String text;
	private String data;

	private TextView titleView;
	private TextView nameView;
	private WebView contentView;

	/**
	 * Turns off JavaScript, form saving, zoom and script-opened windows, and skips the cache. Text
	 * renders as UTF-8 at the LARGER size.
	 */
	private void configureSettings(final WebSettings settings) {
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(false);
		settings.setSupportZoom(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setTextSize(WebSettings.TextSize.LARGER);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		title = getArguments().getString("title");
		text = getArguments().getString("text");
		data = getArguments().getString("data");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View result = inflater.inflate(R.layout.product_info, null);
		titleView = (TextView) result.findViewById(R.id.text_title);
		nameView = (TextView) result.findViewById(R.id.text_name);
		contentView = (WebView) result.findViewById(R.id.web_content);

		titleView.setText(title);
		nameView.setText(text);

		configureSettings(contentView.getSettings());
		// The HTML string is rendered directly with no base URL, using the same UTF-8 encoding set
		// as the default above.
		contentView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

		return result;
	}
}
