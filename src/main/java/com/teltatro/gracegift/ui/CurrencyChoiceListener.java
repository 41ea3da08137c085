/*
 * Handles a pick in the currency list dialog. The chosen index selects an entry in the fragment's
 * currencies list, the choice is saved to preferences and displayed, and personal info is reloaded
 * only when the currency id actually changed.
 */
package com.teltatro.gracegift.ui;

import android.content.DialogInterface;

import com.teltatro.gracegift.bean.Currency;
import com.teltatro.gracegift.loader.ApiLoaderCallbacks;
import com.teltatro.gracegift.util.PrefsStore;

class CurrencyChoiceListener implements DialogInterface.OnClickListener {

    final MemberFragment fragment;

    CurrencyChoiceListener(MemberFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Currency selectedCurrency = fragment.currencies.get(which);

        // The old id must be read before saveCurrency overwrites it; otherwise the comparison
        // below would always see the same id and skip the reload.
        int previousCurrencyId = PrefsStore.getCurrencyId(fragment.getActivity());
        PrefsStore.saveCurrency(fragment.getActivity(), selectedCurrency);
        fragment.showCurrency();

        if (previousCurrencyId != selectedCurrency.getId()) {
            ApiLoaderCallbacks.load(fragment.getActivity(), fragment.personalInfoCallback);
        }
    }

}
