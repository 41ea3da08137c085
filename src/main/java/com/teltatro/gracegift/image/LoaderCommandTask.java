/*
 * Runs one cache lifecycle call of an AsyncBitmapLoader on an AsyncTask thread, chosen by an
 * integer code passed to execute.
 */
package com.teltatro.gracegift.image;

import android.os.AsyncTask;

public class LoaderCommandTask extends AsyncTask {
    final AsyncBitmapLoader loader;

    protected LoaderCommandTask(AsyncBitmapLoader loader) {
        super();
        this.loader = loader;
    }

    // Runs the cache lifecycle step selected by the command code off the main thread.
    protected Void runCommand(Object... commands) {
        // The first argument must be an Integer, otherwise the cast throws; codes outside 0–3 do
        // nothing.
        switch ((Integer) commands[0]) {
        case 0:
            loader.onStop();
            break;
        case 1:
            loader.onStart();
            break;
        case 2:
            loader.onPause();
            break;
        case 3:
            loader.onDestroy();
            break;
        default:
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] commands) {
        return runCommand(commands);
    }
}
