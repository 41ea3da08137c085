package com.teltatro.gracegift.ui2;

import android.view.View;

/**
 * Adds bind(View) on top of getLayoutId.
 */
public interface Bindable extends Inflatable {
    void bind(View view);
}
