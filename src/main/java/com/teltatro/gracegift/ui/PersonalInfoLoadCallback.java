/*
 * Loader callbacks that fetch personal info for MemberInfoFragment. While loading, the form is
 * hidden behind the progress bar; a successful result is stored and pushed into the form; when the
 * load finishes, the progress bar goes away and the form is shown.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoFetch;

class PersonalInfoLoadCallback extends ApiLoaderCallbacks<PersonalInfo> {

    final MemberInfoFragment memberInfo;

    PersonalInfoLoadCallback(MemberInfoFragment m) {
        memberInfo = m;
    }

    @Override
    protected void onFinished() {
        memberInfo.progressBar.setVisibility(View.GONE);
        memberInfo.memberInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSuccess(PersonalInfo data) {
        memberInfo.info = data;
        // populateForm reads info, so the fetched data must be assigned first.
        memberInfo.populateForm();
    }

    @Override
    public Loader<ApiResult<PersonalInfo>> onCreateLoader(int id, Bundle args) {

        memberInfo.memberInfoLayout.setVisibility(View.GONE);
        memberInfo.progressBar.setVisibility(View.VISIBLE);

        return new PersonalInfoFetch(memberInfo.getActivity());
    }
}
