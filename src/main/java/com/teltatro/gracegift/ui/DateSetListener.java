/*
 * Takes the date chosen in the birthday picker, writes it into the fragment's birthday Calendar
 * (creating the Calendar on first use), and refreshes the birthday text.
 */
package com.teltatro.gracegift.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.teltatro.gracegift.util.ViewUtils;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final MemberInfoFragment memberInfo;

    DateSetListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        if (memberInfo.birthday == null) {
            memberInfo.birthday = Calendar.getInstance();
        }

        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; the +1 is
        // added only when the update copies it into PersonalInfo.
        memberInfo.birthday.set(year, monthOfYear, dayOfMonth);
        ViewUtils.setDateText(memberInfo.birthdayText, memberInfo.birthday);
    }
}
