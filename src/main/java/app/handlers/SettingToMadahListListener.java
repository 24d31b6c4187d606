/*
 * Returns from MainSetting to a new MainMadahList and finishes MainSetting. The explicit intent is
 * built from the application context, which is enough because the activity itself starts it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSetting;

public class SettingToMadahListListener implements View.OnClickListener {
    public final MainSetting setting;

    public SettingToMadahListListener(final MainSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(setting.getApplicationContext(), MainMadahList.class);
        setting.startActivity(intent);
        setting.finish();
    }
}
