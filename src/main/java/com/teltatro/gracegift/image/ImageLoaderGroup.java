/*
 * Creates image loaders bound to one activity and keeps them in a list, so pause, detach and
 * release can be applied to all of them at once.
 */
package com.teltatro.gracegift.image;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderGroup {
    private FragmentActivity activity;
    private List<ImageLoader> loaders;

    public ImageLoaderGroup(FragmentActivity activity) {
        super();
        this.activity = activity;
        this.loaders = new ArrayList<ImageLoader>();
    }

    public ImageLoader createLoader() {
        ImageLoader loader = new ImageLoader(activity);
        // Binding right away sets up the cache and sends the start command before the loader is
        // handed out.
        loader.bindFragment(activity);
        loaders.add(loader);
        return loader;
    }

    public void setPaused(boolean paused) {
        for (ImageLoader loader : loaders) {
            if (paused) {
                loader.setPaused(true);
            } else {
                loader.setPaused(false);
            }
        }
    }

    public void attachAll() {
        for (ImageLoader loader : loaders) {
            loader.setDetached(false);
        }
    }

    public void detachAll() {
        for (ImageLoader loader : loaders) {
            // Marking the loader detached first makes in-flight work drop its results before the
            // pause command reaches the cache.
            loader.setDetached(true);
            loader.pause();
        }
    }

    public void releaseAll() {
        for (ImageLoader loader : loaders) {
            // Loaders stay in the list afterwards; each call only sends the destroy command.
            loader.destroy();
        }
    }
}
