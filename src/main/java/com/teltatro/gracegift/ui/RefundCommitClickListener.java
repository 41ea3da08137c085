/*
 * Checks the refund account choice before sending the refund request. When the choice is
 * incomplete it shows a toast and sends nothing.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class RefundCommitClickListener implements OnClickListener {

	final RefundInfoFragment fragment;
	
	RefundCommitClickListener(RefundInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden first so that either the toast or the progress that follows can
		// be seen.
		ViewUtils.hideKeyboard(fragment.getActivity());
		// Nothing is sent when no code has been picked. Nothing is sent either when the picked
		// code is the bank choice and the branch name is empty, because a bank needs a branch
		// name. A picked association needs no branch name.
		if (fragment.selectedCode == null
				|| (fragment.selectedCode == fragment.selectedBank
				&& !ViewUtils.areAllFilled(fragment.branchNameEdit))) {
			Toast.makeText(fragment.getActivity(),
					R.string.message_account_incomplete,
					Toast.LENGTH_LONG).show();
		} else {
			// SubmitResultCallback, held in refundLoaderCallback, carries out the actual
			// submission.
			ApiLoaderCallbacks.load(fragment.getActivity(), fragment.refundLoaderCallback);
		}
	}

}
