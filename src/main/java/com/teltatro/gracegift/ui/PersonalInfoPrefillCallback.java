/*
 * Fetches the signed-in user's personal info for the payment form. onCreateLoader makes the
 * loading indicator visible and starts PersonalInfoFetch. onSuccess stores the result on the
 * fragment and prefills the form, and onFinished hides the indicator.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.PersonalInfo;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.g.query.PersonalInfoFetch;

/**
 * Loads the user's personal info for PaymentFragment and prefills the form with it. The progress
 * bar is shown when the loader is created and hidden when loading finishes.
 */
class PersonalInfoPrefillCallback extends ApiLoaderCallbacks<PersonalInfo> {

    // ~ Fields
    // ===========================================================================================================================================================

    final PaymentFragment fragment;

    // ~ Constructors
    // ===========================================================================================================================================================

    PersonalInfoPrefillCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    // ~ Methods
    // ===============================================================================================================================

    @Override
    protected void onFinished() {
        // This is the same view that onCreateLoader made visible.
        fragment.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(PersonalInfo data) {
        // Stored before filling because fillPersonalInfo reads fragment.personalInfo. Once set, it
        // also keeps init from loading again.
        fragment.personalInfo = data;
        // Runs only after a successful fetch, so the form is never filled from a null result here.
        fragment.fillPersonalInfo();
    }

    @Override
    public Loader<ApiResult<PersonalInfo>> onCreateLoader(int id, Bundle args) {
        // onFinished hides this again.
        fragment.loadingProgress.setVisibility(View.VISIBLE);
        // The fetch gets only the activity and sends nothing from the form.
        return new PersonalInfoFetch(fragment.getActivity());
    }
}
