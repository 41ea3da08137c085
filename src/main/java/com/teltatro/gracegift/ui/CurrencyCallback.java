/*
 * Fetches the currency list through CurrencyTask and stores it in MemberFragment's currencies
 * list. The currency picker and its click listener read that list.
 */
package com.teltatro.gracegift.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.task.startup.CurrencyTask;

import java.util.List;

class CurrencyCallback extends ApiLoaderCallbacks<List<Currency>> {

    final MemberFragment fragment;
    
    CurrencyCallback(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<Currency> output) {
        // The fragment keeps the same list object, with new contents. Nothing is redrawn here; the
        // list is only read when the picker opens.
        fragment.currencies.clear();
        fragment.currencies.addAll(output);
    }

    @Override
    public Loader<ApiResult<List<Currency>>> onCreateLoader(int id, Bundle args) {
        return new CurrencyTask(fragment.getActivity());
    }
}
