/*
 * Computes, for each context, the images folder under the app cache and a memory budget;
 * BitmapCache reads both from the package-private fields. With a 64 MB maximum heap, the budget is
 * 8 MB.
 */
package com.teltatro.gracegift.image;

import android.content.Context;

import java.io.File;

/**
 * Where a loader's cache lives: a folder under the app's cache directory and a memory budget.
 */
public class ImageContext {

    final File cacheDir;
    final int memoryCacheSize;

    public ImageContext(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        // An eighth of the heap, in bytes.
        memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    }
}
