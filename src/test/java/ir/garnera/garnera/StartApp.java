/*
 * Runs the app's screen chain without assertions. Each opened activity is polled for the next
 * activity it starts, and that intent opens the following screen, until none follows.
 */
package ir.garnera.garnera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.WebServer;

/**
 * Starts the app as a device does, against the web server stand-in: the launcher activity on a
 * first start, then again on a later start, printing each screen that opens.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebServer server = WebServer.startAsProxy();
        System.out.println("web server stand-in on 127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        // The same launch intent runs twice in one application, so the second run sees what the
        // first stored.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("first start:");
        run(launch);
        System.out.println("later start:");
        run(launch);
        server.stop();
    }

    private static void run(Intent intent) throws InterruptedException {
        // At most five screens, so screens that keep starting each other still stop.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Activity activity = AppTesting.open(activityClass(intent), intent);
            System.out.println("  opened " + activity.getClass().getSimpleName());
            intent = null;
            // Up to 60 polls, each a 50 ms real sleep for background threads plus 100 ms of main
            // looper time. That is about 3 s real and 6 s simulated per screen before giving up.
            for (int i = 0; i < 60 && intent == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = AppTesting.started(activity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
