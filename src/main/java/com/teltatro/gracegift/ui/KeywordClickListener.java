/*
 * Opens ProductListActivity for a tapped keyword chip, reading the keyword from the view's tag,
 * which createKeywordView sets.
 */
package com.teltatro.gracegift.ui;

import android.content.Intent;
import android.view.View;

import com.teltatro.gracegift.ProductListActivity;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.constant.ListType;

class KeywordClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    KeywordClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ProductListActivity.class);
        intent.putExtra("type", ListType.NAME);
        // The tag must be a String; the same tag also fills the screen title through the
        // title_search_keyword format string.
        intent.putExtra("keyword", (String) v.getTag());
        intent.putExtra("text", fragment.getString(R.string.title_search_keyword, v.getTag()));
        fragment.startActivity(intent);
    }
}
