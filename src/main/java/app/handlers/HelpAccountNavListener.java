/*
 * Opens MainAccount from a MainHelp view and finishes MainHelp, so the help screen is dropped from
 * the back stack.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainAccount;
import ir.garnera.garnera.MainHelp;

/**
 * OnClickListener in MainHelp.
 * Navigates to MainAccount and finishes current activity.
 */
public class HelpAccountNavListener implements View.OnClickListener {

    public final MainHelp activity;

    public HelpAccountNavListener(MainHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainAccount.class));
        activity.finish();
    }
}
