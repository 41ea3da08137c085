/*
 * Base for the app's Robolectric tests. Before each test it installs the crypto provider and
 * points the app at a BackendServer. It adds helpers to log in the way the app stores a login, to
 * find the app's dialog, to wait on background loads, and to read views and back-end requests.
 * Subclasses reach the replacement server through the backend field.
 */
package com.teltatro.gracegift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.host.BackendServer;
import com.teltatro.gracegift.host.CryptoProvider;
import com.teltatro.gracegift.host.Store;
import com.teltatro.gracegift.util.PrefsStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for every test: the Crypto provider, and the back-end replacement with fresh state
 * that the app is pointed at before its first request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;

    @Before
    public void startHost() throws Exception {
        CryptoProvider.install();
        backend = BackendServer.shared().point();
    }

    /** Logs the member in as the app keeps it: a token the server issued, saved by PrefsStore. */
    protected void logIn(String memberId, String email) {
        MemberToken token = new MemberToken();
        token.setMemberId(memberId);
        // The token comes from the back-end's store, so later authenticated requests match the
        // member.
        token.setToken(backend.store.issueToken(memberId));
        PrefsStore.saveAccount(RuntimeEnvironment.getApplication(), token, email);
    }

    /** The alert of the dialog the app shows under its "dialog" tag, or null. */
    protected static AlertDialog dialogOf(FragmentActivity activity) {
        // Idles first so a dialog fragment added by the last click is committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    /** Runs the main looper until the condition holds; loaders answer on a background thread. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds. Idling delivers the
        // background replies that were posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle and check, so the assertion judges the state after the last delivery.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The back-end's record of the last request to the path. */
    protected Store.Request lastRequest(String path) {
        List<Store.Request> requests = backend.store.requestsTo(path);
        // Throws when the path was never requested, because size() - 1 is -1.
        return requests.get(requests.size() - 1);
    }

    /**
     * Tells the list's scroll listener that the last four entries are visible and then that
     * scrolling stopped. Example: 11 adapter entries report first 7 and 4 visible, so 7 + 4
     * reaches the count. The count includes footers, the same figure the app's end check is judged
     * against.
     */
    protected static void scrollToEnd(ListView list) {
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        scroll.onScroll(list, count - 4, 4, count);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
