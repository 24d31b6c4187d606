/*
 * Settings screen with two switches: keep-screen-on and dark theme. onCreate restores both
 * switches from two private preference files, "SwitchKey" and "ThemeKey", before attaching any
 * listeners. The keep-screen-on switch is handled here by onCheckedChanged, which toggles the
 * window flag and stores the new state. The dark-theme switch ends up with ThemeSwitchListener.
 * restartApp relaunches this screen, so a changed theme takes effect through the setTheme call at
 * the top of onCreate.
 */
package ir.garnera.garnera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import app.handlers.SettingToMadahListListener;
import app.handlers.ThemeSwitchListener;

public class MainSetting extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    public Switch stayPageSwitch;
    public Switch darkThemeSwitch;
    public ImageButton backButton;

    public static final String MY_PREFENCES = "myPrefences";

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (stayPageSwitch.isChecked()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            SharedPreferences sharedPreferences = getSharedPreferences("SwitchKey", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("switchkey", isChecked);
            editor.apply();

        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            SharedPreferences sharedPreferences = getSharedPreferences("SwitchKey", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("switchkey", isChecked);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);
        backButton = findViewById(R.id.btn_back);
        stayPageSwitch = findViewById(R.id.stayPage);
        darkThemeSwitch = findViewById(R.id.darkThem);

        SharedPreferences prefs1 = getSharedPreferences("ThemeKey", MODE_PRIVATE);
        boolean themeCheckSwitch = prefs1.getBoolean("themekey", false);

        SharedPreferences prefs2 = getSharedPreferences("SwitchKey", MODE_PRIVATE);
        boolean stayCheckSwitch = prefs2.getBoolean("switchkey", false);

        // Turning night mode on here changes the global default for activities created from now
        // on. This instance has already chosen its style a few lines above.
        if (themeCheckSwitch) {
            darkThemeSwitch.setChecked(themeCheckSwitch);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        if (stayCheckSwitch) {
            stayPageSwitch.setChecked(stayCheckSwitch);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The switch is also ticked when night mode was already on from elsewhere, even if the
        // stored theme key is false.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            darkThemeSwitch.setChecked(true);
        }

        backButton.setOnClickListener(new SettingToMadahListListener(MainSetting.this));

        // Listeners are attached only after the restored states are set, so the setChecked calls
        // above fire no callbacks and write nothing back.
        stayPageSwitch.setOnCheckedChangeListener(this);
        darkThemeSwitch.setOnCheckedChangeListener(this);

        // A view holds only one checked-change listener, so this call replaces the one set on the
        // line above. As a result the dark-theme switch never reaches onCheckedChanged; only the
        // stay-page switch does.
        darkThemeSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(MainSetting.this));
    }

    public static Switch getDarkThemeSwitch(MainSetting mainSetting){
        return mainSetting.darkThemeSwitch;
    }

    public void restartApp() {
        // A fresh instance of this screen runs onCreate again and picks its style from the night
        // mode in effect at that moment. finish() then removes the old instance.
        Intent intent = new Intent(getApplicationContext(), MainSetting.class);
        startActivity(intent);
        finish();
    }
}
