/*
 * WebView client that checks each URL the page navigates to. The yes scheme sets RESULT_OK, and
 * both the yes and no schemes start the fragment's order intent and finish the activity. Any other
 * URL is loaded into the same WebView, and every URL is reported as handled.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltatro.gracegift.constant.AppConstants;

/**
 * Listen for redirection URL's.
 * 
 */
final class RedirectWebViewClient extends WebViewClient {

	final WebFragment fragment;

	RedirectWebViewClient(WebFragment wf) {
		fragment = wf;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (AppConstants.yesScheme.equalsIgnoreCase(url)) {
			fragment.getActivity().setResult(Activity.RESULT_OK, null);
			fragment.startActivity(fragment.intent);
			fragment.getActivity().finish();
		} else if (AppConstants.noScheme.equalsIgnoreCase(url)) {
			fragment.startActivity(fragment.intent);
			fragment.getActivity().finish();
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
