/*
 * Runs on the splash screen. It opens the intro activity when the splash reports that the first
 * start is not done, then records the first start in the preferences it was given.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;

import ir.garnera.garnera.MainSplash;
import ir.garnera.garnera.MyIntro;

public class SplashFirstStartHandler implements Runnable {
    public final MainSplash splash;
    public final SharedPreferences preferences;

    public SplashFirstStartHandler(MainSplash splash, SharedPreferences preferences) {
        this.splash = splash;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        // The intro opens only while firstStartDone is false.
        if (!splash.firstStartDone) {
            // launch the intro
            Intent i = new Intent(splash, MyIntro.class);
            splash.startActivity(i);

            //set the flag to true
            SharedPreferences.Editor e = preferences.edit();
            e.putBoolean("firstStart", true);
            e.apply();
        }
    }
}
