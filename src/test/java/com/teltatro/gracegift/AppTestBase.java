package com.teltatro.gracegift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.teltatro.gracegift.bean.MemberToken;
import com.teltatro.gracegift.host.BackendServer;
import com.teltatro.gracegift.host.CryptoProvider;
import com.teltatro.gracegift.util.PrefsStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        token.setToken(backend.store.issueToken(memberId));
        PrefsStore.saveAccount(RuntimeEnvironment.getApplication(), token, email);
    }

    /** The alert of the dialog the app shows under its "dialog" tag, or null. */
    protected static AlertDialog dialogOf(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    /** Runs the main looper until the condition holds; loaders answer on a background thread. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
