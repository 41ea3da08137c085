/*
 * Gathers the product detail screen's widget toggles and dialogs, reading and writing widgets held
 * by the owning ProductDetailFragment. The constructor builds four listeners once, and they are
 * reused each time a dialog opens: size picks, email input, and two open-cart callbacks. Methods
 * such as showLoading and setSizeEnabled each flip a single widget. The show methods open dialogs
 * through FragmentNavigator, and the two cart dialogs are first posted to the main looper.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.bean.ProductInfo;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.dialog.AddToCartDialog;
import com.teltatro.gracegift.dialog.CartLimitDialog;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.dialog.InputCallback;
import com.teltatro.gracegift.dialog.InputTextDialog;
import com.teltatro.gracegift.dialog.ListDialog;
import com.teltatro.gracegift.dialog.SelectSizeDialog;
import com.teltatro.gracegift.util.FragmentNavigator;
import com.teltatro.gracegift.util.PrefsStore;

class DetailViewHelper {

	final ProductDetailFragment fragment;
	private final DialogInterface.OnClickListener sizeListener;
	private final InputCallback emailListener;
	private final DialogCallback cartListener;
	private final DialogCallback dialogListener;

	DetailViewHelper(ProductDetailFragment fragment) {
		this.fragment = fragment;
		sizeListener = new SizeSelectListener(this);
		emailListener = new EmailInputListener(this);
		cartListener = new OpenCartListener(this);
		dialogListener = new OpenCartFromDialogListener(this);
	}

	void showLoading() {
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	void showSizePicker(ProductInfo info) {
		// The array is sized to the size list, so picker position i maps to getSizeList().get(i),
		// which is the index SizeSelectListener reads back.
		String[] data = new String[info.getSizeList().size()];

		Intent intent = new Intent();
		intent.putExtra("data", data);

		ListDialog picker = new ListDialog();
		// Sizes out of stock get a suffix: arrive notice if available, otherwise sold out
		for (int i = 0; i < data.length; i++) {
			String value = info.getSizeList().get(i).getSize();
			// Stock of zero or below counts as out. For example, size M with stock 0 and the
			// notice flag set shows M followed by arriveNoticeLabel. Stock 0 without the flag
			// shows M followed by soldOutLabel.
			data[i] = info.getSizeList().get(i).getStock() <= 0 ? (YesNo.YES.getValue().equals(info.getProductArrivedNotice()) ? value
					+ fragment.arriveNoticeLabel
					: value + fragment.soldOutLabel)
					: value;
		}
		picker.setItemListener(sizeListener);

		FragmentNavigator.showDialogFragment(fragment.getActivity(), picker,
				intent);
	}

	/**
	 * INVISIBLE rather than GONE keeps the footer's space in the layout while it is hidden.
	 */
	void setFooterVisible(boolean visible) {
		int visibility = View.VISIBLE;
		if (!visible) {
			visibility = View.INVISIBLE;
		}
		fragment.bottomLayout.setVisibility(visibility);
	}

	void hideLoading() {
		fragment.loadingBar.setVisibility(View.GONE);
	}

	void setSizeEnabled(boolean b) {
		fragment.sizeButton.setEnabled(b);
	}

	void showConfirmDialog() {
		SelectSizeDialog dialog = new SelectSizeDialog();
		dialog.setCallback(null);

		FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog, null);
	}

	void setArriveNoticeEnabled(boolean b) {
		fragment.arriveNoticeButton.setEnabled(b);
	}

	void showArriveNoticeDialog() {
		Intent intent = new Intent();
		intent.putExtra("title",
				fragment.getString(R.string.text_arrive_notice_register));
		// Prefills the input with the email saved in PrefsStore. The text the user enters comes
		// back through emailListener.
		intent.putExtra("text", PrefsStore.getEmail(fragment.getActivity()));
		intent.putExtra("message",
				fragment.getString(R.string.text_input_email));
		intent.putExtra("positive", fragment.getString(R.string.action_ok));

		InputTextDialog dialog = new InputTextDialog();
		dialog.setListener(emailListener);

		FragmentNavigator.showDialogFragment(fragment.getActivity(), dialog,
				intent);
	}

	void setAddToCartEnabled(boolean b) {
		fragment.addToCartButton.setEnabled(b);
	}

	void showSuccessDialog() {
		final AddToCartDialog dialog = new AddToCartDialog();
		// Posting to a main-looper Handler defers the show until the current main-thread work
		// finishes, and it also runs on the main thread when called from another thread.
		Handler handler = new Handler(Looper.getMainLooper());
		dialog.setCallback(cartListener);
		handler.post(new ShowDialogTask(this, dialog));
	}

	void showCartLimitDialog() {
		final CartLimitDialog dialog = new CartLimitDialog();
		Handler handler = new Handler(Looper.getMainLooper());
		dialog.setCallback(dialogListener);
		// Same deferred show as showSuccessDialog, with dialogListener opening the cart on the
		// positive button.
		handler.post(new ShowCartLimitDialogTask(this, dialog));
	}

}
