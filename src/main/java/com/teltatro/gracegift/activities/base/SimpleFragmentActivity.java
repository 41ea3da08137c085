/*
 * Sets R.layout.fragment_layout and only then calls the inherited initFragment with the saved
 * state, so the container exists before any fragment goes into it.
 */
package com.teltatro.gracegift.activities.base;

import android.os.Bundle;

import com.teltatro.gracegift.R;

/**
 * A SingleFragmentActivity that sets its one-container layout and shows its first fragment itself.
 */
public abstract class SimpleFragmentActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout);
        initFragment(savedInstanceState);
    }
}
