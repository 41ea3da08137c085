/*
 * Hosts a WebView that opens the URL from the "data" argument, with a RedirectWebViewClient
 * watching navigation. onCreate also prepares an OrderActivity intent with
 * FLAG_ACTIVITY_CLEAR_TOP. The client starts that intent when the page reaches its yes or no
 * scheme.
 */
package com.teltatro.gracegift.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.teltatro.gracegift.OrderActivity;
import com.teltatro.gracegift.R;

/**
 * Web page container.
 * 
 */
public class WebFragment extends Fragment {

	private String url;
	private WebView webView;
	/**
	 * Read by RedirectWebViewClient. CLEAR_TOP returns to an existing OrderActivity and removes
	 * the activities above it.
	 */
	Intent intent;

	@SuppressLint("SetJavaScriptEnabled")
	private void configureSettings(WebSettings settings) {
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Pages are fetched without the cache, so the payment page is loaded fresh each time.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("UTF-8");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getArguments().getString("data");
		intent = new Intent(getActivity(), OrderActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.web, null);

		webView = (WebView) view.findViewById(R.id.web_content);
		// The client is set before loadUrl, so redirects from the first page already go through
		// it.
		webView.setWebViewClient(new RedirectWebViewClient(this));

		configureSettings(webView.getSettings());

		webView.loadUrl(url);

		return view;
	}

}
