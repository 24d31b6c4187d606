/*
 * Splash screen that first checks for a mobile or Wi-Fi connection. When offline, it only shows a
 * long toast and stays where it is. When online, it goes fullscreen and reads the "firstStart"
 * flag from the default preferences. If that flag is set, it schedules SplashMadahStarter five
 * seconds later on the main thread. In either online case it also starts SplashFirstStartHandler
 * on a worker thread.
 */
package ir.garnera.garnera;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.WindowManager;
import android.widget.Toast;

import app.handlers.SplashFirstStartHandler;
import app.handlers.SplashMadahStarter;

public class MainSplash extends AppCompatActivity {

    public boolean firstStartDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio return null for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The device counts as online when either network is in state CONNECTED; connecting or
        // suspended states count as offline. For example, Wi-Fi CONNECTED with mobile info null
        // gives true.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            connected = true;
        } else
            connected = false;
        if (connected) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // Defaults to false when the key was never written, so on that path no delayed start
            // is scheduled here.
            firstStartDone = getPrefs.getBoolean("firstStart", false);
            if (firstStartDone) {
                // A Handler created on the main thread posts the runnable back to that thread
                // after 5000 ms.
                new Handler().postDelayed(new SplashMadahStarter(this), 5000);
            }
            // The first-start handler runs on its own thread with the same preferences,
            // whatever firstStartDone held.
            Thread firstStartThread = new Thread(new SplashFirstStartHandler(this, getPrefs));
            firstStartThread.start();
        } else {
            Toast.makeText(MainSplash.this, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {}
}
