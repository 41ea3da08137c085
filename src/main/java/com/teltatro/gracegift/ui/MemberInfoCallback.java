/*
 * Loads the logged-in member's personal info for MemberFragment, shows the progress bar while the
 * load runs, then stores and displays the result.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.MemberInfoActivity;
import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.constant.YesNo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoFetch;

class MemberInfoCallback extends ApiLoaderCallbacks<PersonalInfo> {

    final MemberFragment fragment;
    
    MemberInfoCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    protected void onFinished() {
        // GONE rather than INVISIBLE, so the bar takes no layout space after the load.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(PersonalInfo output) {
        fragment.personalInfo = output;
        fragment.showPersonalInfo();
        
        // An incomplete-profile flag opens MemberInfoActivity with the info. A null flag is not
        // treated as incomplete.
        if (YesNo.NO.getValue().equals(fragment.personalInfo.getDataComplete())) {
            final Intent intent = new Intent(fragment.getActivity(), MemberInfoActivity.class);
            intent.putExtra("data", fragment.personalInfo);
            // Started without a request code, so MemberFragment gets no result back from this
            // screen; its next resume reloads the info.
            fragment.startActivity(intent);
        }
    }

    @Override
    public Loader<ApiResult<PersonalInfo>> onCreateLoader(int id, Bundle args) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        return new PersonalInfoFetch(fragment.getActivity());
    }
}
