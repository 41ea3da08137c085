/*
 * Prompts the user to update the app and sends them to the Play Store. showUpdateDialog builds a
 * non-cancelable BaseAlertDialog for type 1 (remind) or 2 (force), attaches RemindListener or
 * ForceListener, and posts a ShowDialogRunnable to the main looper to display it. Those listeners
 * call back into openPlayStore or dismissDialog, which use the dialog and activity fields, so
 * showUpdateDialog has to run first.
 */
package com.teltatro.gracegift.controller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.R;
import com.teltatro.gracegift.constant.AppConstants;
import com.teltatro.gracegift.dialog.BaseAlertDialog;
import com.teltatro.gracegift.dialog.DialogCallback;
import com.teltatro.gracegift.util.TaggedLogger;

public class AppUpdateController {

    private final static TaggedLogger logger = TaggedLogger.forClass(AppUpdateController.class);

    /**
     * Replaced on each showUpdateDialog call and read by ShowDialogRunnable and dismissDialog,
     * hence package-private.
     */
    BaseAlertDialog dialog;
    FragmentActivity activity;

    /**
     * Both listeners are built once and reused for every dialog this controller shows.
     */
    private final DialogCallback remindListener = new RemindListener(this);
    private final DialogCallback forceListener = new ForceListener(this);

    public AppUpdateController(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts the store view and then finishes the hosting activity, so the user leaves this screen
     * in both the remind and force cases.
     */
    final void openPlayStore() {
        logger.debug("Open GooglePlay Store to update");

        // Deep-linking to Google Play Store
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolvePlayStoreUrl()));
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Asks the package manager whether any installed activity handles the market: URI; if one
     * does, returns marketUrl, otherwise playStoreUrl so a browser can open the store page.
     */
    private String resolvePlayStoreUrl() {
        final PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        final Uri marketUri = Uri.parse(AppConstants.marketUrl);

        try {
            // Try opening in Play Store
            Intent playIntent = new Intent(Intent.ACTION_VIEW);
            playIntent.setData(marketUri);

            if(playIntent.resolveActivity(packageManager) != null) {
                logger.debug("Open GooglePlayStore >> with market scheme.");
                return AppConstants.marketUrl;
            }

            // Fall back to the web URL
            logger.debug("Open GooglePlayStore >> with web url scheme.");
            return AppConstants.playStoreUrl;
        }
        catch (ActivityNotFoundException e) {
            logger.logError("Open Market Scheme Exception >> " + e.getMessage());
            logger.debug("Open GooglePlayStore >> with web url scheme.");
            return AppConstants.playStoreUrl;
        }
    }

    public void showUpdateDialog(int type) {
        logger.debug("Show new version notify dialog :: Type >> " + type);

        // Zero or negative types mean no update is needed, so no dialog is built.
        if (type <= 0) return;

        Intent intent = new Intent();

        dialog = new BaseAlertDialog();
        dialog.setCancelable(false);

        switch (type) {
            case 1:
                logger.debug("Remind to Update");

                intent.putExtra("message", activity.getString(R.string.message_remind_to_update));
                intent.putExtra("positive", activity.getString(R.string.action_update_now));
                intent.putExtra("negative", activity.getString(R.string.action_ignore_update));

                dialog.setCallback(remindListener);
                break;
            case 2:
                logger.debug("Force to Update");

                intent.putExtra("message", activity.getString(R.string.message_force_to_update));
                intent.putExtra("positive", activity.getString(R.string.action_update_now));

                dialog.setCallback(forceListener);
                break;
            default:
                break;
        }

        // Posting to the main looper lets this be called from a background thread, since dialogs
        // must be shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(this, intent));
    }
}
