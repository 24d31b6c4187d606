/*
 * Applies the dark-theme choice from the MainSetting switch as the app-wide night mode. It saves
 * that choice to private preferences and then calls restartApp so the screens pick up the new
 * mode.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;
import android.widget.CompoundButton;

import ir.garnera.garnera.MainSetting;

public class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainSetting setting;

    public ThemeSwitchListener(final MainSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch follows the switch returned by getDarkThemeSwitch, while the stored value is
        // the callback's isChecked; with this listener set on that switch, the two are the same.
        if (MainSetting.getDarkThemeSwitch(setting).isChecked()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // Both branches write to the same file and key, true for dark and false for light.
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the value is visible before restartApp runs.
            final SharedPreferences.Editor editor = setting.getSharedPreferences("ThemeKey", Context.MODE_PRIVATE).edit();
            editor.putBoolean("themekey", isChecked);
            editor.apply();
            setting.restartApp();
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            final SharedPreferences.Editor editor = setting.getSharedPreferences("ThemeKey", Context.MODE_PRIVATE).edit();
            editor.putBoolean("themekey", isChecked);
            editor.apply();
            setting.restartApp();
        }
    }
}
