package com.teltatro.gracegift.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * This Drawable subclass stores a reference to the AsyncTask that will be
 * loading the bitmap. That way, when the AsyncTask has finished processing you
 * can verify if the ImageView you are about to set the bitmap on is still
 * expecting it. If the URL does not match what the ImageView is expecting, then
 * nothing is set.
 */
class AsyncDrawable extends BitmapDrawable {
    /**
     * Held weakly so the drawable does not keep a task alive. After the task is collected,
     * getWorkerTask returns null and callers treat that as no work in progress.
     */
    private final WeakReference<BitmapWorkerTask> workerRef;

    public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        workerRef = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
    }

    public BitmapWorkerTask getWorkerTask() {
        return workerRef.get();
    }
}
