/*
 * Runs ForceUpdateTask and passes the integer result to the HomeFragment controller's
 * showUpdateDialog. Nothing else happens on success.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.startup.ForceUpdateTask;

class CountLoaderCallback extends ApiLoaderCallbacks<Integer> {

    final HomeFragment fragment;
    
    CountLoaderCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Integer output) {
        fragment.controller.showUpdateDialog(output);
    }

    @Override
    public Loader<ApiResult<Integer>> onCreateLoader(int arg0, Bundle arg1) {
        // The id and bundle are ignored, so every load builds the same task for the fragment's
        // activity.
        return new ForceUpdateTask(fragment.getActivity());
    }
}
