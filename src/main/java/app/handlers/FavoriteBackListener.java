/*
 * Back handler for MainFavorite that starts MainMadahList and finishes the favorites screen.
 * Repeated back presses therefore never stack favorites screens.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainFavorite;
import ir.garnera.garnera.MainMadahList;

/**
 * OnClickListener in MainFavorite.
 * Navigates to MainMadahList and finishes current activity.
 */
public class FavoriteBackListener implements View.OnClickListener {

    public final MainFavorite activity;

    public FavoriteBackListener(MainFavorite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainMadahList.class));
        activity.finish();
    }
}
