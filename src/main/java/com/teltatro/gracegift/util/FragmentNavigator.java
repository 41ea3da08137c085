package com.teltatro.gracegift.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.at;
import android.support.v4.app.w;
import android.support.v4.app.z;

import com.teltatro.gracegift.GraceGiftApplication;
import com.teltatro.gracegift.MemberInfoActivity;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.dialog.LoginPromptDialog;

public class FragmentNavigator {

	public static void endSession(Fragment targetFragment) {
		((GraceGiftApplication) targetFragment.getActivity().getApplication()).endSession();
	}

	public static void startSession(Fragment targetFragment) {
		((GraceGiftApplication) targetFragment.getActivity().getApplication()).startSession();
	}

	public static boolean hasFragmentWithId(z activity, int id) {
		ag fragmentManager = activity.f();
		return fragmentManager.a(id) != null;
	}

	public static void replaceFragment(z activity, int containerId, Fragment newFragment, Intent passData) {
		ag fragmentManager = activity.f();
		at transaction = fragmentManager.a();
		if (passData != null) {
			newFragment.setArguments(passData.getExtras());
		}
		transaction.a(containerId, newFragment);
		// fade transition
		transaction.a(4099);
		transaction.a();
	}

	public static void replaceFragmentWithBackStack(z activity, int containerId, Fragment newFragment, Intent passData, boolean addToBackStack) {
		ag fragmentManager = activity.f();
		at transaction = fragmentManager.a();
		if (passData != null) {
			newFragment.setArguments(passData.getExtras());
		}
		transaction.b(containerId, newFragment);
		// fade transition
		transaction.a(4099);
		if (addToBackStack) {
			transaction.a((String) null);
		}
		transaction.b();
	}

	public static void showDialogFragment(z activity, w dialogFragment, Intent passData) {
		ag fragmentManager = activity.f();
		at transaction = fragmentManager.a();
		if (passData != null) {
			dialogFragment.setArguments(passData.getExtras());
		}
		Fragment prevDialogFragment = fragmentManager.a("dialog");
		if (prevDialogFragment != null) {
			transaction.a(prevDialogFragment);
		}
		dialogFragment.a(transaction, "dialog");

	}

	public static void popBackStack(z activity) {
		ag fragmentManager = activity.f();
		fragmentManager.b();
	}

	public static void showFragmentAfterLogin(final z fragmentActivity, final Fragment nextShowFragment, boolean finishFragmentActivity) {
		requireLoginForFragment(fragmentActivity, nextShowFragment, finishFragmentActivity, false);
	}

	public static void requireLoginForFragment(final z fragmentActivity, Fragment nextShowFragment, boolean finishFragmentActivity, boolean needOptionalSignup) {
		DialogCallback callback = new LoginCallback(fragmentActivity, nextShowFragment, finishFragmentActivity);
		LoginPromptDialog f = new LoginPromptDialog();
		f.setCallback(callback);
		f.b(false);
		showDialogFragment(fragmentActivity, f, null);
	}

	public static PersonalInfo handleMemberInfoResult(Fragment fragment, int resultCode, Intent data) {
		PersonalInfo validatedPersonalInfo = null;
		if (Activity.RESULT_OK == resultCode) {
			validatedPersonalInfo = (PersonalInfo) data.getSerializableExtra("data");
			if (YesNo.NO.getValue().equals(validatedPersonalInfo.getDataComplete())) {
				Intent i = new Intent(fragment.getActivity(), MemberInfoActivity.class);
				i.putExtra("data", validatedPersonalInfo);
				fragment.startActivity(i);
			}
		}

		return validatedPersonalInfo;
	}
}
