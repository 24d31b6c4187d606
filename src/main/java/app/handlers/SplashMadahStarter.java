/*
 * Moves from the splash screen to the main list activity, then finishes the splash so back from
 * the list does not reopen it.
 */
package app.handlers;

import android.content.Intent;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSplash;

public class SplashMadahStarter implements Runnable {

    public final MainSplash splash;

    public SplashMadahStarter(MainSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // Start your app main activity
        Intent i = new Intent(splash,
                MainMadahList.class);
        splash.startActivity(i);
        // close this activity
        splash.finish();
    }
}
