/*
 * Wraps one ProgressBar and toggles its visibility around a request.
 */
package com.teltatro.gracegift.controller;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows and hides a progress bar while a request runs.
 */
public class ProgressController {

    private final ProgressBar progressBar;

    public ProgressController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // INVISIBLE rather than GONE, so the bar keeps its space and the layout does not shift
        // when it hides.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
