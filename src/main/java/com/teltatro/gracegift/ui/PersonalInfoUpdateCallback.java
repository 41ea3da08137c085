/*
 * Sends the edited member details. Creating the loader disables the commit button, copies every
 * form value into the fragment's PersonalInfo and builds the update request. Success shows a
 * toast, returns the updated info to the calling activity as RESULT_OK and finishes it; finishing
 * the load re-enables the button. SubmitClickListener starts it only after its checks have
 * confirmed a gender, a birthday and a location code.
 */
package com.teltatro.gracegift.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Toast;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.Gender;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoUpdate;
import com.teltatro.gracegift.util.ViewUtils;

import java.util.Calendar;

class PersonalInfoUpdateCallback extends ApiLoaderCallbacks<PersonalInfo> {

    final MemberInfoFragment memberInfo;

    PersonalInfoUpdateCallback(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    protected void onFinished() {
        memberInfo.progressBar.setVisibility(View.GONE);
        memberInfo.commitButton.setEnabled(true);
    }

    @Override
    protected void onSuccess(PersonalInfo data) {
        Toast.makeText(memberInfo.getActivity(),
                memberInfo.getString(R.string.message_update_member_info_complete),
                Toast.LENGTH_LONG).show();

        Intent result = new Intent();
        // The calling activity receives the updated record under "data".
        result.putExtra("data", data);
        memberInfo.getActivity().setResult(Activity.RESULT_OK, result);
        memberInfo.getActivity().finish();
    }

    @Override
    public Loader<ApiResult<PersonalInfo>> onCreateLoader(int id, Bundle args) {

        // Disabling commit keeps a second tap from starting another update while this one runs;
        // onFinished enables it again.
        memberInfo.commitButton.setEnabled(false);
        memberInfo.progressBar.setVisibility(View.VISIBLE);

        memberInfo.info.setUserName(
                ViewUtils.getTrimmedText(memberInfo.nameField));

        // If neither radio is checked, the loaded sex value stays as it was; submit already
        // rejects that case.
        if (memberInfo.genderGroup.getCheckedRadioButtonId() == memberInfo.maleButton.getId()) {
            memberInfo.info.setSex(Gender.MALE.getCode());
        } else if (memberInfo.genderGroup.getCheckedRadioButtonId() == memberInfo.femaleButton.getId()) {
            memberInfo.info.setSex(Gender.FEMALE.getCode());
        }

        if (memberInfo.subscribeCheckBox.isChecked()) {
            memberInfo.info.setEpaper(YesNo.YES.getCode());
        } else {
            memberInfo.info.setEpaper(YesNo.NO.getCode());
        }

        // The address is stored with the location's value in front, the inverse of the prefix
        // stripping in populateForm.
        memberInfo.info.setLocationcode(memberInfo.selectedLocationCode.getCode());
        memberInfo.info.setAddress(memberInfo.selectedLocationCode.getValue() +
                ViewUtils.getTrimmedText(memberInfo.addressField));

        memberInfo.info.setBirthdayYear(memberInfo.birthday.get(Calendar.YEAR));
        // Calendar months start at 0, so +1 gives the 1-based month the record holds; for example,
        // MARCH (2) is sent as 3.
        memberInfo.info.setBirthdayMonth(memberInfo.birthday.get(Calendar.MONTH) + 1);
        memberInfo.info.setBirthdayDay(memberInfo.birthday.get(Calendar.DAY_OF_MONTH));

        memberInfo.info.setMobileNumber(
                ViewUtils.getTrimmedText(memberInfo.mobileField));

        // Passwords are sent only while the reset fields are visible, otherwise both are null; the
        // confirm field is checked in submit but not sent.
        boolean resetPassword = memberInfo.resetPasswordLayout.getVisibility() == View.VISIBLE;

        return new PersonalInfoUpdate(memberInfo.getActivity(),
                memberInfo.info,
                resetPassword ? ViewUtils.getTrimmedText(memberInfo.passwordField) : null,
                resetPassword ? ViewUtils.getTrimmedText(memberInfo.newPasswordField) : null);
    }
}
