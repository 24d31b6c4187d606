/*
 * Opens MainMadahList from a MainAccount view and then finishes MainAccount. Because of that
 * order, pressing back from the list does not return to the account screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainAccount;
import ir.garnera.garnera.MainMadahList;

/**
 * OnClickListener in MainAccount.
 * Navigates to MainMadahList and finishes current activity.
 */
public class AccountMadahNavListener implements View.OnClickListener {

    public final MainAccount activity;

    public AccountMadahNavListener(MainAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The application context only serves to build the explicit intent. The launch itself goes
        // through the activity.
        Intent intent = new Intent(activity.getApplicationContext(), MainMadahList.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
