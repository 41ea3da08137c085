/*
 * Runs support-library fragment transactions on a FragmentActivity, forwards session start and end
 * to the application object, and gates a screen behind a login prompt. Optional Intent extras
 * become the new fragment's arguments before its transaction is committed. requireLoginForFragment
 * builds a LoginCallback, puts it in a non-cancelable LoginPromptDialog and shows it through
 * showDialogFragment, which keeps at most one fragment under the "dialog" tag.
 */
package com.teltatro.gracegift.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.teltatro.gracegift.GraceGiftApplication;
import com.teltatro.gracegift.MemberInfoActivity;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.dialog.LoginPromptDialog;

public class FragmentNavigator {

	/**
	 * Requires the fragment to be attached, since getActivity() is dereferenced, and the
	 * application object to be a GraceGiftApplication.
	 */
	public static void endSession(Fragment targetFragment) {
		((GraceGiftApplication) targetFragment.getActivity().getApplication()).endSession();
	}

	public static void startSession(Fragment targetFragment) {
		((GraceGiftApplication) targetFragment.getActivity().getApplication()).startSession();
	}

	public static boolean hasFragmentWithId(FragmentActivity activity, int id) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		return fragmentManager.findFragmentById(id) != null;
	}

	public static void addFragment(FragmentActivity activity, int containerId, Fragment newFragment, Intent passData) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (passData != null) {
			// Arguments are set before add so the fragment can read them once it is attached.
			newFragment.setArguments(passData.getExtras());
		}
		transaction.add(containerId, newFragment);
		// fade transition
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Plain commit throws if the activity has already saved its state, unlike the replace
		// helper below.
		transaction.commit();
	}

	public static void replaceFragmentWithBackStack(FragmentActivity activity, int containerId, Fragment newFragment, Intent passData, boolean addToBackStack) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (passData != null) {
			newFragment.setArguments(passData.getExtras());
		}
		transaction.replace(containerId, newFragment);
		// fade transition
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		if (addToBackStack) {
			// The back-stack entry has a null name; popBackStack then reverses this replace.
			transaction.addToBackStack(null);
		}
		// Allows a commit after the state was saved, but the transaction is lost if the activity
		// is later recreated from that saved state.
		transaction.commitAllowingStateLoss();
	}

	public static void showDialogFragment(FragmentActivity activity, DialogFragment dialogFragment, Intent passData) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (passData != null) {
			dialogFragment.setArguments(passData.getExtras());
		}
		// Removing any earlier "dialog" fragment in the same transaction that shows the new one
		// keeps two dialogs from stacking.
		Fragment prevDialogFragment = fragmentManager.findFragmentByTag("dialog");
		if (prevDialogFragment != null) {
			transaction.remove(prevDialogFragment);
		}
		dialogFragment.show(transaction, "dialog");

	}

	public static void popBackStack(FragmentActivity activity) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		fragmentManager.popBackStack();
	}

	public static void showFragmentAfterLogin(final FragmentActivity fragmentActivity, final Fragment nextShowFragment, boolean finishFragmentActivity) {
		requireLoginForFragment(fragmentActivity, nextShowFragment, finishFragmentActivity, false);
	}

	public static void requireLoginForFragment(final FragmentActivity fragmentActivity, Fragment nextShowFragment, boolean finishFragmentActivity, boolean needOptionalSignup) {
		DialogCallback callback = new LoginCallback(fragmentActivity, nextShowFragment, finishFragmentActivity);
		LoginPromptDialog f = new LoginPromptDialog();
		f.setCallback(callback);
		// setCancelable(false) blocks dismissal by back press or outside touch, so the user has to
		// answer the prompt.
		f.setCancelable(false);
		showDialogFragment(fragmentActivity, f, null);
	}

	public static PersonalInfo handleMemberInfoResult(Fragment fragment, int resultCode, Intent data) {
		PersonalInfo validatedPersonalInfo = null;
		// Returns null unless the result is RESULT_OK; then data must hold a PersonalInfo under
		// "data", or the dereference below throws.
		if (Activity.RESULT_OK == resultCode) {
			validatedPersonalInfo = (PersonalInfo) data.getSerializableExtra("data");
			// An incomplete profile is sent on to MemberInfoActivity with the same object, and it
			// is still returned to the caller.
			if (YesNo.NO.getValue().equals(validatedPersonalInfo.getDataComplete())) {
				Intent i = new Intent(fragment.getActivity(), MemberInfoActivity.class);
				i.putExtra("data", validatedPersonalInfo);
				fragment.startActivity(i);
			}
		}

		return validatedPersonalInfo;
	}
}
