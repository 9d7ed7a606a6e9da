package com.tornevo.core;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the stub server on the port of the app's base_url setting for each test.
 */
public class StubServerRule extends ExternalResource {

    /**
     * Made in before(); tests change its data for the one test.
     */
    public StubServer server;
    public String baseUrl;

    @Override
    protected void before() throws Throwable {
        // ViewModelProviders keeps one factory, and in it the application of the test that made
        // it, for the whole run: each test's view models get its own application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // The server listens on the port of the app's base_url, so the app's requests reach it.
        baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = new StubServer(Uri.parse(baseUrl).getPort());
        server.start();
    }

    @Override
    protected void after() {
        // Stopping frees the port for the next test's server.
        server.stop();
    }

    /**
     * Holds the server's answers on path, which will be reply; the task returned lets them go and
     * runs the main looper once they have arrived.
     */
    public Runnable hold(String path, Object reply) {
        // The server's thread blocks on this latch until the returned task counts it down.
        CountDownLatch held = new CountDownLatch(1);
        server.add(path, params -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                // A handler lambda cannot throw the checked exception.
                throw new IllegalStateException(e);
            }
            return reply;
        });
        // Counted before release, so the wait below is for this reply and not for earlier ones.
        int answered = server.answered.getOrDefault(path, 0);
        return () -> {
            held.countDown();
            try {
                waitFor(() -> server.answered.getOrDefault(path, 0) > answered);
                // A higher count alone does not show that the app's callback is queued, hence the
                // extra pause.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Delivers the app's callbacks, which run on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        };
    }

    /** Runs the main looper until the condition holds, as network replies arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all, after which the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The pause lets network threads work, and idling then runs what they posted to the
            // main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
