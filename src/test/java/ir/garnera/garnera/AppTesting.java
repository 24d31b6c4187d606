/*
 * Static helpers that the tests share. The proxy system properties send the app's HTTP traffic
 * either to one lazily started WebServer or to a loopback port with no answer. waitFor drains the
 * main looper repeatedly so that callbacks posted from network threads run. The open helpers fully
 * set up an activity, and started takes the next intent that activity launched.
 */
package ir.garnera.garnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import ir.garnera.garnera.webService.APIClient;

import okhttp3.OkHttpClient;

import server.WebServer;

/**
 * What the tests share: the web server stand-in, reached as the app reaches it, and a main looper
 * that runs until the answers from the network threads have arrived.
 */
public final class AppTesting {
    private static WebServer server;

    private AppTesting() {
    }

    /** Starts the web server stand-in once and points the app at it through the proxy settings. */
    public static void useServer() throws IOException {
        // The server is started once and kept in the static field, so later tests reuse it; only
        // the proxy properties are rewritten on each call.
        if (server == null) {
            server = WebServer.startAsProxy();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
    }

    /**
     * Points the app at a loopback port where nothing listens, so no answer comes; Retrofit's
     * kept-alive connections go as they do when the network goes.
     */
    public static void useNoServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyPort", "9");
        ((OkHttpClient) APIClient.getClient().callFactory()).connectionPool().evictAll();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Example: a condition that becomes true on the third pass returns after about 20 ms of
        // sleeping, while one that never holds fails after 10,000 ms.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Idling first runs whatever is already posted to the main looper, such as callbacks
            // handed over from network threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    public static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** Checks that the intent opens the given screen. */
    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The next screen the activity started, or null. */
    public static Intent started(Activity activity) {
        // Each call removes the intent it returns, so the next call gives the following started
        // intent, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
