/*
 * Robolectric tests of the floating quick-menu button. The home screen's guide starts
 * FloatingWindowService, whose window views are found through the shadow WindowManager's view
 * list. Synthetic touch sequences drive the button, and the tests read back the position saved in
 * PrefsStore and the application's window params. Each touch helper idles the main looper after
 * the gesture so that work the button posts has run before anything is asserted. The arc menu
 * window is then opened, checked and closed through one of its items.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.teltatro.gracegift.activities.HistoryActivity;
import com.teltatro.gracegift.util.PrefsStore;
import com.teltatro.gracegift.view.ArcLayout;
import com.teltatro.gracegift.view.FloatMenuButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** J4: the home guide starts the floating quick menu; its button drags, snaps, keeps its place and opens the arc menu. */
public class FloatMenuTest extends AppTestBase {

    /**
     * Cast to the app's own Application subclass so its window params and floatMenuWindow field
     * can be read directly.
     */
    private final GraceGiftApplication app = (GraceGiftApplication) RuntimeEnvironment.getApplication();
    /**
     * The same WindowManager is used for the mid-height check and, through its shadow, to list
     * every view added as an overlay.
     */
    private final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

    @Test
    public void homeGuideStartsTheFloatButtonWhoseMenuItemOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_guide).getVisibility());
        // The checkbox is ticked before the guide button is pressed; the assertions below expect
        // both the hidden guide and PrefsStore.isGuideShown to be true afterwards.
        home.findViewById(R.id.checkbox_guide).performClick();
        home.findViewById(R.id.button_guide).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.layout_guide).getVisibility());
        assertTrue(PrefsStore.isGuideShown(home));

        // Pressing the guide button already recorded a service start, so startService picks up
        // that intent instead of starting a new one.
        FloatMenuButton button = startService();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The finger ends 70 px short of the right edge, yet the saved x is the full width: the
        // release snaps the button to the nearer, right-hand edge.
        drag(button, 10, 100, width - 70, 100);
        assertEquals(width, PrefsStore.getFloatX(app), 0);
        assertEquals(0, PrefsStore.getFloatY(app), 0); // the window's y: the finger's 100 less its 100 inside the button
        assertTrue(PrefsStore.isFloatRight(app));
        assertTrue(app.getWindowParams().x > width / 2);

        // A tap without movement at the snapped position opens the arc menu and hides the button
        // while the menu is up.
        tap(button, width - 10, 100);
        assertTrue(app.floatMenuWindow.isShowing());
        assertEquals(View.GONE, button.getVisibility());
        ViewGroup items = (ViewGroup) overlay(R.id.item_layout);
        // Six items in the menu's ArcLayout; the third of them is used below.
        assertEquals(6, items.getChildCount());
        // the menu layout's app:childSize reaches ArcLayout through Styleable's attr ids
        assertEquals(Math.round(48 * app.getResources().getDisplayMetrics().density), ((ArcLayout) items).getChildSize());
        // Advances the main looper's clock by 300 ms so anything the menu posted with a delay up
        // to that long has run before an item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The third item opens HistoryActivity, closes the menu window, brings the button back and
        // removes the menu's views from the window manager.
        items.getChildAt(2).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(app.floatMenuWindow);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNull(overlay(R.id.item_layout));
    }

    @Test
    public void releaseSnapsToTheNearerEdgeAndAShortMoveAtTheEdgeIsATap() {
        FloatMenuButton button = startService();
        drag(button, 20, 50, 100, 300);
        // Worked example: the finger went from (20, 50) to (100, 300), which is left of mid
        // screen, so x snaps to 0, and y is 300 less the 50 grabbed inside the button, giving 250.
        assertEquals(0, PrefsStore.getFloatX(app), 0);
        assertEquals(250, PrefsStore.getFloatY(app), 0);
        assertFalse(PrefsStore.isFloatRight(app));
        assertTrue(app.getWindowParams().x <= 0);

        // A 15 px by 5 px move at the left edge counts as a tap: the saved y stays 250 and the
        // menu window opens.
        drag(button, 5, 300, 20, 305);
        assertEquals(250, PrefsStore.getFloatY(app), 0);
        assertNotNull(app.floatMenuWindow);
    }

    @Test
    public void buttonStartsAtMidHeightUntilAPositionIsSaved() {
        // Without a saved position the constructor places the window at half the display height on
        // the left edge.
        new FloatMenuButton(app);
        assertEquals(windowManager.getDefaultDisplay().getHeight() / 2, app.getWindowParams().y);
        assertEquals(0, app.getWindowParams().x);

        // Once a position is saved, a new button takes x and y from PrefsStore instead of the
        // mid-height default.
        PrefsStore.saveFloatingButtonPosition(app, 320, 0, true);
        new FloatMenuButton(app);
        assertEquals(0, app.getWindowParams().y);
        assertEquals(320, app.getWindowParams().x);
    }

    private FloatMenuButton startService() {
        // Reuses a service start already recorded (the guide's) and only starts the service itself
        // when none is pending.
        Intent started = shadowOf(app).getNextStartedService();
        if (started == null) {
            FloatingWindowService.start(app);
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(FloatingWindowService.class.getName(), started.getComponent().getClassName());
        // Creating the service and idling the main looper lets it add its overlay views; the loop
        // then returns the first FloatMenuButton among them.
        Robolectric.buildService(FloatingWindowService.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : overlays()) {
            if (view instanceof FloatMenuButton) {
                return (FloatMenuButton) view;
            }
        }
        throw new AssertionError("no float button on screen");
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        return shadow.getViews();
    }

    /**
     * Searches every overlay window for the id and returns null when none holds it, which is how
     * the tests prove the menu was removed.
     */
    private View overlay(int id) {
        for (View view : overlays()) {
            View found = view.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A single ACTION_MOVE jumps straight to the end point; the button sees one move before the
     * release.
     */
    private static void drag(View button, float fromX, float fromY, float toX, float toY) {
        touch(button, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(button, MotionEvent.ACTION_MOVE, toX, toY);
        touch(button, MotionEvent.ACTION_UP, toX, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View button, float x, float y) {
        touch(button, MotionEvent.ACTION_DOWN, x, y);
        touch(button, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down time and event time are the same instant, and meta state is 0; the event is recycled
     * right after dispatch, so nothing may keep a reference to it.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
