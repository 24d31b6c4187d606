/*
 * Opens the MainMadahList navigation drawer from its right edge when the bound view is clicked,
 * through the activity's drawerLayout field.
 */
package app.handlers;

import android.view.Gravity;
import android.view.View;

import ir.garnera.garnera.MainMadahList;

public class OpenDrawerListener implements View.OnClickListener {
    public final MainMadahList madahList;

    public OpenDrawerListener(final MainMadahList madahList) {
        this.madahList = madahList;
    }

    @Override
    public void onClick(final View view) {
        madahList.drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
