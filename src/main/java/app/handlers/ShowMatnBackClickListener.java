/*
 * Leaves the text screen: it stops the player, opens the main list activity and finishes the
 * current activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.Main_Show_matn;

public class ShowMatnBackClickListener implements View.OnClickListener {

    public final Main_Show_matn showMatn;

    public ShowMatnBackClickListener(Main_Show_matn showMatn) {
        this.showMatn = showMatn;
    }

    @Override
    public void onClick(View v) {
        showMatn.playerView.isPaused();
        showMatn.playerView.kill();
        Intent i= new Intent(showMatn, MainMadahList.class);
        showMatn.startActivity(i);
        // finish() removes this screen, so back from the list does not return to a stopped player.
        showMatn.finish();
    }
}
