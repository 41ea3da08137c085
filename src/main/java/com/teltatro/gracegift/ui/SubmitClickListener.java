/*
 * Validates the member info form before sending it. The checks run in a fixed order, and each
 * failure shows its own toast and stops. Only a form that passes every check starts the update
 * callback, which then reads the same fields again. Needed are the name, address and mobile text,
 * a gender, a birthday, a location code and, when the password section is visible, all three
 * password fields with matching new passwords.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.ViewUtils;

class SubmitClickListener implements View.OnClickListener {

    final MemberInfoFragment memberInfo;

    SubmitClickListener(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is closed before any check, so it is dismissed whether or not the form
        // passes.
        ViewUtils.hideKeyboard(memberInfo.getActivity());

        if (!ViewUtils.areAllFilled(new EditText[]{
                memberInfo.nameField,
                memberInfo.addressField,
                memberInfo.mobileField})) {

            Toast.makeText(memberInfo.getActivity(),
                    R.string.message_member_info_incomplete, Toast.LENGTH_LONG).show();
            return;
        }

        int checkedId = memberInfo.genderGroup.getCheckedRadioButtonId();
        // With no selection, getCheckedRadioButtonId returns -1, which matches neither button id.
        if (checkedId != memberInfo.maleButton.getId() &&
                checkedId != memberInfo.femaleButton.getId()) {

            Toast.makeText(memberInfo.getActivity(),
                    R.string.message_gender_incomplete, Toast.LENGTH_LONG).show();
            return;
        }

        // birthday stays null until it is loaded from a nonzero date or picked in the date dialog.
        if (memberInfo.birthday == null) {
            Toast.makeText(memberInfo.getActivity(),
                    R.string.message_birthday_incomplete, Toast.LENGTH_LONG).show();
            return;
        }

        if (memberInfo.selectedLocationCode == null) {
            Toast.makeText(memberInfo.getActivity(),
                    R.string.message_locationcode_incomplete, Toast.LENGTH_LONG).show();
            return;
        }

        // The section's visibility, set by PasswordToggleListener, decides whether the password
        // fields are required at all.
        if (memberInfo.resetPasswordLayout.getVisibility() == View.VISIBLE) {

            if (!ViewUtils.areAllFilled(new EditText[]{
                    memberInfo.passwordField,
                    memberInfo.newPasswordField,
                    memberInfo.confirmPasswordField})) {

                Toast.makeText(memberInfo.getActivity(),
                        R.string.message_password_incomplete, Toast.LENGTH_LONG).show();
                return;
            }

            // Only the new and confirm fields are compared; the current password only has to be
            // filled in.
            if (!ViewUtils.getTrimmedText(memberInfo.newPasswordField)
                    .equals(ViewUtils.getTrimmedText(memberInfo.confirmPasswordField))) {

                Toast.makeText(memberInfo.getActivity(),
                        R.string.message_password_inconsistent, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Starting updateCallback hands control to PersonalInfoUpdateCallback, which builds and
        // sends the request.
        ApiLoaderCallbacks.load(memberInfo.getActivity() , memberInfo.updateCallback);
    }
}
