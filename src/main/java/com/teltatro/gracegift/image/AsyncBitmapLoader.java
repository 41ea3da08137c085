/*
 * Loads bitmaps into ImageViews off the main thread. loadImage checks the BitmapCache
 * synchronously, and on a miss it installs an AsyncDrawable that links the view to a new
 * BitmapWorkerTask. That worker reads the shared paused, detached, lock and cache fields, calls
 * the subclass's processBitmap, and hands its result back through setBitmapWithFade. Cache
 * lifecycle steps (start, pause, destroy) are sent through LoaderCommandTask so they run off the
 * main thread. startWithCache or bindFragment must run first to enable caching; without it, loads
 * still run but skip the cache.
 */
package com.teltatro.gracegift.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.teltatro.gracegift.util.NetworkUtils;
import com.teltatro.gracegift.util.TaggedLogger;

import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 비동기적으로 비트맵 이미지를 불러오는 클래스.
 */
public abstract class AsyncBitmapLoader {
    /**
     * Package-visible so BitmapWorkerTask logs under this class's tag.
     */
    static final TaggedLogger logger = TaggedLogger.forClass(AsyncBitmapLoader.class);

    private static final ThreadFactory threadFactory = new AsyncThreadFactory();
    /**
     * One pool of five threads shared by every loader instance, used only when the network counts
     * as fast.
     */
    public static final Executor executor = Executors.newFixedThreadPool(5, threadFactory);

    protected Bitmap placeholder;
    protected BitmapCache cache;
    protected ImageContext imageContext;
    protected Resources resources;
    protected boolean fadeEnabled = true;
    /**
     * Read by workers on background threads; once true, pending work skips fetching and drops its
     * results.
     */
    boolean detached = false;
    protected boolean paused = false;
    /**
     * Guards paused: workers wait on this monitor while paused, and setPaused(false) wakes them.
     */
    final Object lock = new Object();
    private final Hashtable<Integer, Bitmap> recentBitmaps = new Hashtable<Integer, Bitmap>(2);

    protected AsyncBitmapLoader(Context context) {
        this.resources = context.getResources();
    }

    protected void onStart() {
        if (cache != null) {
            cache.onStart();
        }
    }

    /**
     * imageContext must be set before BitmapCache.create reads it; the start command then runs
     * cache.onStart on a background thread.
     */
    public void startWithCache(FragmentManager fragmentManager, ImageContext imageContext) {
        this.imageContext = imageContext;
        setCache(BitmapCache.create(fragmentManager, this.imageContext));
        new LoaderCommandTask(this).execute(1);
    }

    public void bindFragment(FragmentActivity activity) {
        startWithCache(activity.getSupportFragmentManager(), new ImageContext(activity));
    }

    public void setCache(BitmapCache cache) {
        this.cache = cache;
    }

    /**
     * A cache hit is shown at once with no task. On a miss a task starts only when
     * cancelPotentialWork allows it. The AsyncDrawable shows loadingBitmap and holds the task, so
     * later calls on the same view can find and compare it. A null key does nothing.
     */
    @SuppressLint("NewApi")
    public void loadImage(Object key, ImageView imageView, Bitmap loadingBitmap) {
        if (key == null) {
            return;
        }

        Bitmap value;
        if (cache != null) {
            // Cache entries are keyed by String.valueOf(key), so Integer 5 and "5" share one
            // entry.
            value = cache.getBitmap(String.valueOf(key));
        } else {
            value = null;
        }

        if (value != null) {
            imageView.setImageBitmap(value);
            return;
        }

        if (cancelPotentialWork(key, imageView)) {
            BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            AsyncDrawable asyncDrawable = new AsyncDrawable(resources, loadingBitmap, task);
            imageView.setImageDrawable(asyncDrawable);
            // Slow networks fall back to AsyncTask's default executor instead of the shared
            // five-thread pool.
            if (NetworkUtils.isFastNetwork()) {
                task.executeOnExecutor(executor, key);
            } else {
                task.execute(key);
            }
        }
    }

    protected abstract Bitmap processBitmap(Object key);

    /**
     * Returns null for a null view, for a drawable that is not an AsyncDrawable, or once the
     * weakly held task has been collected.
     */
    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable downloadedDrawable = (AsyncDrawable) drawable;
                return downloadedDrawable.getWorkerTask();
            }
        }

        return null;
    }

    /**
     * Returns true when the caller should start a new task. Keys are compared with equals on the
     * original objects, not their strings: a running task for Integer 5 followed by a request for
     * "5" is cancelled and restarted.
     */
    public static boolean cancelPotentialWork(Object key, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final Object bitmapData = bitmapWorkerTask.key;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapData == null || !bitmapData.equals(key)) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
                logger.debug("cancelPotentialWork - cancelled work for " + key);
            } else {
                // The same work is already in progress so no work is needed for
                // new loads.
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * With fading on, the old drawable moves to the background so it stays visible under a 200 ms
     * fade from transparent to the new bitmap.
     */
    void setBitmapWithFade(ImageView imageView, Bitmap bitmap) {
        if (fadeEnabled) {
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
                    new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(resources, bitmap) });
            imageView.setBackgroundDrawable(imageView.getDrawable());
            imageView.setImageDrawable(drawable);
            drawable.startTransition(200);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Also unpauses, so workers blocked in the pause wait wake up, see detached and skip their
     * loads.
     */
    public void setDetached(boolean detached) {
        this.detached = detached;
        setPaused(false);
    }

    protected void onStop() {
        if (cache != null) {
            cache.onStop();
        }
    }

    public void setPaused(boolean paused) {
        synchronized (lock) {
            this.paused = paused;
            if (!this.paused) {
                // Notifies only when unpausing; pausing needs no wake-up because workers check the
                // flag before waiting.
                lock.notifyAll();
            }
        }
    }

    protected void onPause() {
        if (cache != null) {
            cache.onPause();
        }
    }

    protected void onDestroy() {
        if (cache != null) {
            cache.onDestroy();
            // Clearing the field makes later loadImage calls and newly started workers bypass the
            // cache.
            cache = null;
        }
    }

    public void pause() {
        // Command 2 maps to onPause and 3 to onDestroy in LoaderCommandTask.
        new LoaderCommandTask(this).execute(2);
    }

    public void destroy() {
        new LoaderCommandTask(this).execute(3);
    }
}
