/*
 * Opens MainHelp from a MainChangePassword view and finishes MainChangePassword. Going back from
 * help does not return to the password form.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainChangePassword;
import ir.garnera.garnera.MainHelp;

/**
 * OnClickListener in MainChangePassword.
 * Navigates to MainHelp and finishes current activity.
 */
public class ChangePasswordHelpListener implements View.OnClickListener {

    public final MainChangePassword activity;

    public ChangePasswordHelpListener(MainChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An explicit intent is used, so MainHelp must be declared in the app manifest.
        activity.startActivity(new Intent(activity.getApplicationContext(), MainHelp.class));
        activity.finish();
    }
}
