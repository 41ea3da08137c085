/*
 * Opens a date picker for the member's birthday when the birthday button is tapped, wires it to
 * the fragment's shared date-set listener, and starts it from the current birthday when one
 * exists.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.view.View;

import com.teltatro.gracegift.dialog.DatePickerDialogFragment;
import com.teltatro.gracegift.util.FragmentNavigator;

class BirthdayClickListener implements View.OnClickListener {

    final MemberInfoFragment memberInfo;

    BirthdayClickListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onClick(View v) {

        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        dialog.setDateSetListener(memberInfo.dateSetListener);

        // The birthday goes to the dialog under "date" only when it is known; with a null birthday
        // the dialog is shown without arguments.
        if (memberInfo.birthday != null) {
            Bundle date = new Bundle();
            date.putSerializable("date", memberInfo.birthday);
            dialog.setArguments(date);
        }

        FragmentNavigator.showDialogFragment(memberInfo.getActivity(), dialog, null);
    }
}
