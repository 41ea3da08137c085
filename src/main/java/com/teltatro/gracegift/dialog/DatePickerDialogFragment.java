/*
 * Wraps a platform DatePickerDialog in a support DialogFragment. The caller sets a date listener
 * and may pass a Calendar under "date" in the arguments. onCreateDialog opens the picker on that
 * date, limits the selectable range on newer platforms and makes the dialog non-cancelable.
 */
package com.teltatro.gracegift.dialog;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.teltatro.gracegift.util.NetworkUtils;

import java.util.Calendar;

/**
 * @Description 日期选择对话框
 */
public class DatePickerDialogFragment extends DialogFragment {

	/**
	 * Handed straight to DatePickerDialog in onCreateDialog, so it must be set before the dialog
	 * is created; later changes do not reach an open picker.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener;

	public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}
	
	/*Android 3.0及以上时，限制日期选择器只能选择1905年1月1日至今天的日期*/
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void restrictDateRange(DatePickerDialog datePickerDialog) {
		Calendar min = Calendar.getInstance();
		min.set(1905, 0, 1);
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.getDatePicker().setMinDate(min.getTimeInMillis());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar calendar = null;
		if (getArguments() != null) {
			calendar = (Calendar) getArguments().getSerializable("date");
		}
		DatePickerDialog datePickerDialog;
		if (calendar == null) {
			// With no arguments or no "date" entry, the picker starts at year 1980, month 0
			// (January, as Calendar months are zero-based), day 1.
			datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, 1980, 0, 1);
		} else {
			// 构造DatePickerDialog,参数1:Content对象;2:日期监听者;3:初始日期年份;4:初始日期月份
			// 5:初始日期当月的某一天
			datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		}

		if (NetworkUtils.hasHoneycomb()) {
			restrictDateRange(datePickerDialog);
		}
		// The back key does not close the dialog. Set on the fragment, which applies it to the
		// dialog after this method.
		setCancelable(false);
		return datePickerDialog;
	}
}
