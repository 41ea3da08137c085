/*
 * Drives the app's start-up screens under Robolectric against the test back-end: the launch
 * screen's timing and its offline dialog, the home screen's version check, and the home screen's
 * banner slots. The main looper is moved by hand with idle and idleFor, so posted delays and
 * button clicks run inside the test. waitFor is used where a back-end answer has to arrive first.
 * getNextStartedActivity takes started intents off a queue one at a time, so a null after a read
 * means nothing else was started.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.gracegift.activities.LaunchActivity;
import com.teltatro.gracegift.bean.Banner;
import com.teltatro.gracegift.constant.AppConstants;
import com.teltatro.gracegift.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1 splash, J2 version check, J3 home banners. */
public class StartTest extends AppTestBase {

    @Test
    public void splashShowsVersionThenOpensHome() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals("Version " + AppConstants.appVersion, ((TextView) launch.findViewById(R.id.text_version_name)).getText().toString());

        // After 2000 ms nothing has started, and after 600 ms more (2600 ms in all) the home
        // screen has, so the splash delay is over 2000 ms and at most 2600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash", false));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void offlineSplashOffersSettingsAndCancelCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, and the shadow keeps that state,
        // so the second launch below is offline too.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialogOf(launch).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three seconds is past the splash delay, so a home intent would already be queued if an
        // offline launch still went on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
        assertNull("no home screen while offline", shadowOf(launch).getNextStartedActivity());
        assertFalse(launch.isFinishing());

        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialogOf(again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void newerVersionRemindsAndUpdateOpensTheStore() throws Exception {
        // Only the latest version is raised here, which must give the reminder dialog rather than
        // the forced one.
        backend.store.latestVersion = "1.0.8";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("remind dialog", () -> dialogOf(home) != null);
        AlertDialog dialog = dialogOf(home);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);
        // The app must send its own version as the version parameter of its first checkVersion
        // request.
        assertEquals(AppConstants.appVersion, backend.store.requestsTo("/api/checkVersion").get(0).params.get("version"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppConstants.playStoreUrl, store.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void versionCheckAnswersNoneRemindOrForce() throws Exception {
        // Raising the minimum version must give the forced dialog, which keeps its positive button
        // and hides its negative one.
        backend.store.minimumVersion = "1.1";
        HomeActivity forced = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("force dialog", () -> dialogOf(forced) != null);
        assertNotNull(dialogOf(forced).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse("force offers no ignore", dialogOf(forced).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == android.view.View.VISIBLE);

        // The reset gives the server fresh state, so the second home screen checks against its
        // default versions.
        backend.reset();
        HomeActivity current = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for a logged checkVersion request and for the loaders to stop means the answer
        // has been handled, so the null dialog below is the result and not a race.
        waitFor("version answered", () -> !backend.store.requestsTo("/api/checkVersion").isEmpty()
                && !current.getSupportLoaderManager().hasRunningLoaders());
        assertNull(dialogOf(current));
    }

    @Test
    public void bannersFillTheirSlotsAndAreCached() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView top = home.findViewById(R.id.image_banner_top);
        ImageView second = home.findViewById(R.id.image_banner_bottom);
        // The bottom slot is read on the top slot's wait, so the two slots are taken to be bound
        // together.
        waitFor("banners", () -> top.getTag() != null);
        assertEquals("11", ((Banner) top.getTag()).getCategoryId());
        assertEquals("12", ((Banner) second.getTag()).getCategoryId());
        assertTrue(((Banner) top.getTag()).getImgUrl().startsWith(backend.url("/img/")));
        // A TransitionDrawable in the view means the downloaded image has been set, not just the
        // Banner tag.
        waitFor("banner image", () -> top.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);
        // Three banners are cached while only two slots show, so the cache is not limited to the
        // shown banners.
        assertEquals(3, PrefsStore.getBanners(home).size());
    }
}
