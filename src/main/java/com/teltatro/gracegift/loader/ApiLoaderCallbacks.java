/*
 * Receives the ApiResult of a load and routes it: exceptions, OK statuses and error statuses each
 * get a subclass hook, with a Toast as the fallback. load() registers an instance with the
 * activity's LoaderManager under its own loaderId, replacing any earlier load under that id.
 * onRequestComplete runs before each dispatch and onFinished after it.
 */
package com.teltatro.gracegift.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.teltatro.gracegift.api.ApiResult;
import com.teltatro.gracegift.api.ApiStatus;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.ResourceTexts;
import com.teltatro.gracegift.util.TaggedLogger;

public abstract class ApiLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks {
    private TaggedLogger logger = TaggedLogger.forClass(ApiLoaderCallbacks.class);
    private LoaderManager loaderManager;
    /**
     * Chosen once per instance, so repeated load() calls with the same callbacks reuse one id.
     */
    private final int loaderId = generateLoaderId();

    private void setLoaderManager(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    /**
     * The manager is kept so deliverResult can destroy the loader once its result arrives.
     */
    private static void initLoader(LoaderManager loaderManager, ApiLoaderCallbacks<?> callbacks, Bundle args) {
        callbacks.setLoaderManager(loaderManager);
        loaderManager.restartLoader(callbacks.loaderId, args, callbacks);
    }

    public static void load(FragmentActivity activity, ApiLoaderCallbacks<?> callbacks) {
        initLoader(activity.getSupportLoaderManager(), callbacks, null);
    }

    private static int generateLoaderId() {
        // Yields ids from 10000 to 29999; for example, a random value of 0.5 gives 20000.
        return 10000 + (int)(Math.random() * 20000);
    }

    protected abstract void onSuccess(T data);

    /**
     * Returning true suppresses the default Toast for an error status.
     */
    protected boolean handleStatus(ApiStatus status) {
        return false;
    }

    protected boolean handleException(Exception e) {
        return false;
    }

    protected void onRequestComplete() {
    }

    protected void onFinished() {
    }

    /**
     * Destroys the loader by its id before dispatching, so a later load() starts a new load
     * instead of redelivering this one.
     */
    public final void deliverResult(Loader<ApiResult<T>> loader, ApiResult<T> data) {
        Context context = loader.getContext();

        if (loaderManager != null) {
            loaderManager.destroyLoader(loader.getId());
        }

        onRequestComplete();

        // Exceptions are checked first because a failure in fetchRaw leaves the status unset.
        if (data.getException() != null) {
            if (!handleException(data.getException())) {
                logger.error(data.getException().getMessage(), data.getException());
                Toast.makeText(context, ResourceTexts.getErrorText(context, data.getException()), Toast.LENGTH_LONG).show();
            }
        } else if (data.getStatus().isOk()) {
            onSuccess(data.getData());
        } else if (data.getStatus().isErr()) {
            // handleStatus suppresses only the Toast; the token check below runs either way.
            if (!handleStatus(data.getStatus())) {
                Toast.makeText(context, data.getStatus().getErrCode() + " - " + data.getStatus().getDetail(), Toast.LENGTH_LONG).show();
            }

            // Error code 109: the session token was rejected, so clear the account and relaunch the app.
            if (ApiStatus.ERR_TOKEN_INCORRECT.equals(data.getStatus().getErrCode())) {
                logger.debug("token incorrect or expired");
                PrefsStore.clearAccount(context);
                Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mStartActivity);
            }
        } else {
            // Reached only for a status that is neither OK nor an error; the raw status is shown.
            Toast.makeText(context, "??? status = " + data.getStatus().getStatus(), Toast.LENGTH_LONG).show();
        }

        onFinished();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cast assumes the loader produced an ApiResult, as ApiLoader.fetch does.
        deliverResult(loader, (ApiResult<T>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clearing the manager makes a later deliverResult skip destroyLoader.
        loaderManager = null;
    }
}
