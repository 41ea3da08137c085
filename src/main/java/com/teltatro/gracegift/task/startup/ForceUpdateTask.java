/*
 * Asks the server whether this app build must be updated and turns the reply into an Integer flag.
 * fetchRaw passes the Context to GeneralApi.checkVersion, which can throw
 * PackageManager.NameNotFoundException. checkForceUpdate parses the reply and records the check
 * time only when parsing succeeds.
 */
package com.teltatro.gracegift.task.startup;

import android.content.Context;
import android.content.pm.PackageManager;

import com.teltatro.gracegift.api.GeneralApi;
import com.teltatro.gracegift.loader.ApiLoader;
import com.teltatro.gracegift.parser.ForceUpdateParser;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.util.TaggedLogger;

public class ForceUpdateTask extends ApiLoader {

    public static final TaggedLogger log = TaggedLogger.forClass(ForceUpdateTask.class);

    private ForceUpdateParser forceUpdateChecker;

    /**
     * The constructor's Context is kept here as well as being passed to the superclass; fetchRaw
     * uses this reference.
     */
    private Context context;

    public ForceUpdateTask(Context context) {
        super(context);
        this.context = context;
        forceUpdateChecker = new ForceUpdateParser();
    }

    @Override
    protected Object parse(String raw) {
        return checkForceUpdate(raw);
    }

    /**
     * Returns the parsed flag, or 0 when anything in the try throws, including the save of the
     * check time after a successful parse.
     */
    protected Integer checkForceUpdate(String jsonStr) {
        int isForceUpdate;
        try {
            isForceUpdate = forceUpdateChecker.parseForceUpdate(jsonStr);
            // The save sits inside the try after the parse, so a failed parse leaves the previous
            // check time unchanged.
            PrefsStore.saveCheckVersionTime(getContext());
        } catch(Exception ex) {
            // Any failure falls back to "no forced update"
            isForceUpdate = 0;
            log.logError("Check ForceUpdate Exception: " + ex.getMessage());
            log.logError("ForceUpdate as default as by pass checking.");
        }
        return isForceUpdate;
    }

    @Override
    protected String fetchRaw() throws PackageManager.NameNotFoundException {
        return GeneralApi.checkVersion(context);
    }
}
