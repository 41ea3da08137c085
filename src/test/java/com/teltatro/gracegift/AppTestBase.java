package com.teltatro.gracegift;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltatro.gracegift.host.BackendServer;
import com.teltatro.gracegift.host.CryptoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
