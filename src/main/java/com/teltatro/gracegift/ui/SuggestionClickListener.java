/*
 * Starts a search when an autocomplete suggestion is picked; the text box already holds the chosen
 * suggestion, so search() reads it from there.
 */
package com.teltatro.gracegift.ui;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SuggestionClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        fragment.search();
    }
}
