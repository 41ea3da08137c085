/*
 * Gives subclasses image displayers that all share one lazily created ImageLoaderGroup. The fling
 * state of a list pauses or resumes that whole group. onDestroy releases it, but only if something
 * ever created it. Every call to a displayer factory returns a new ImageDisplayer around a new
 * loader from the same group.
 */
package com.teltatro.gracegift.ui.base;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.image.ImageDisplayer;
import com.teltatro.gracegift.image.ImageLoaderGroup;

/**
 * A fragment that shows images: every displayer it hands out loads through one loader group,
 * which pauses while a list flings and is released with the fragment.
 */
public abstract class BaseFragment extends Fragment {

    private ImageLoaderGroup loaderGroup;

    /**
     * Created on first use with the current activity, whether that use is a displayer request or a
     * fling report.
     */
    private ImageLoaderGroup getLoaderGroup() {
        if (loaderGroup == null) {
            loaderGroup = new ImageLoaderGroup(getActivity());
        }
        return loaderGroup;
    }

    protected ImageDisplayer createImageDisplayer(Drawable loadedBackground, Drawable emptyBackground) {
        return new ImageDisplayer(getLoaderGroup().createLoader(), loadedBackground, emptyBackground);
    }

    protected ImageDisplayer createImageDisplayer() {
        // Default look: no background once loaded, and the bg_loading drawable while empty.
        return createImageDisplayer(null, getResources().getDrawable(R.drawable.bg_loading));
    }

    /**
     * Not cached; each call builds a new displayer.
     */
    protected ImageDisplayer getImageLoader() {
        return createImageDisplayer();
    }

    public void setFlingState(boolean flinging) {
        getLoaderGroup().setPaused(flinging);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips release when no displayer or fling report ever created the group.
        if (loaderGroup != null) {
            loaderGroup.releaseAll();
        }
    }
}
