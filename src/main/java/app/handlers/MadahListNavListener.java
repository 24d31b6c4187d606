/*
 * Opens MainMadahList from a MainAbout view and finishes MainAbout, so the about screen is
 * dropped.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainAbout;
import ir.garnera.garnera.MainMadahList;

/**
 * OnClickListener in MainAbout.
 * Navigates to MainMadahList and finishes current activity.
 */
public class MadahListNavListener implements View.OnClickListener {

    public final MainAbout activity;

    public MadahListNavListener(MainAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainMadahList.class));
        activity.finish();
    }
}
