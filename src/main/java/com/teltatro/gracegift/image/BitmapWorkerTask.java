/*
 * Background half of AsyncBitmapLoader. doWork blocks while the loader is paused, then tries the
 * loader's cache, falls back to processBitmap, and caches whatever it obtained; deliverBitmap then
 * shows the result on the main thread. A weak reference to the ImageView plus the AsyncDrawable
 * back-link let the task notice when the view has moved on to another key, so it can skip work and
 * drop the result.
 */
package com.teltatro.gracegift.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The actual AsyncTask that will asynchronously load the image.
 */
class BitmapWorkerTask extends AsyncTask {
    /**
     * Weak so a pending task does not keep a discarded view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    final AsyncBitmapLoader loader;
    /**
     * Assigned when doWork starts, so cancelPotentialWork sees null for a task that has not begun.
     */
    Object key;

    public BitmapWorkerTask(AsyncBitmapLoader loader, ImageView imageView) {
        super();
        this.loader = loader;
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /**
     * The view counts as attached only while its drawable still points back to this task; once the
     * view is reused for another key, this returns null.
     */
    private ImageView getAttachedImageView() {
        ImageView imageView = imageViewRef.get();
        if (this == AsyncBitmapLoader.getBitmapWorkerTask(imageView)) {
            return imageView;
        } else {
            return null;
        }
    }

    protected Bitmap doWork(Object... params) {
        AsyncBitmapLoader.logger.debug("doInBackground - starting work");
        key = params[0];
        String keyString = String.valueOf(key);
        Bitmap bitmap = null;

        synchronized (loader.lock) {
            // cancel(true) interrupts the wait; the interrupt is swallowed and the loop then sees
            // isCancelled and exits.
            while (loader.paused && !isCancelled()) {
                try { loader.lock.wait(); } catch(InterruptedException e) {}
            }
        }

        // Read once: the loader may drop its cache from another thread meanwhile.
        BitmapCache cache = loader.cache;
        if (cache != null && !isCancelled() && getAttachedImageView() != null && !loader.detached) {
            bitmap = cache.fetchBitmap(keyString);
        }

        // The same checks are repeated because the task may be cancelled or the view rebound
        // during fetchBitmap.
        if (bitmap == null && !isCancelled() && getAttachedImageView() != null && !loader.detached) {
            bitmap = loader.processBitmap(params[0]);
        }
        // Any bitmap obtained, whether from fetchBitmap or processBitmap, is stored under its
        // string key.
        if (bitmap != null && cache != null) {
            cache.putBitmap(keyString, bitmap);
        }

        AsyncBitmapLoader.logger.debug("doInBackground - finished work");
        return bitmap;
    }

    protected void deliverBitmap(Bitmap bitmap) {
        // Runs on the main thread; a cancelled task or a detached loader discards the bitmap
        // instead of showing it.
        if (isCancelled() || loader.detached) {
            bitmap = null;
        }

        final ImageView imageView = getAttachedImageView();
        if (bitmap != null && imageView != null) {
            AsyncBitmapLoader.logger.debug("onPostExecute - setting bitmap");
            loader.setBitmapWithFade(imageView, bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doWork(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Wakes every worker waiting on the loader's lock so each can recheck its own state.
        synchronized (loader.lock) {
            loader.lock.notifyAll();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverBitmap((Bitmap) result);
    }
}
