/*
 * Starts a fresh MainMadahList from MainSabks and finishes the current activity. Pressing Back
 * afterwards therefore does not reopen this MainSabks instance.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSabks;

public class SabksToMadahListListener implements View.OnClickListener {
    public final MainSabks sabks;

    public SabksToMadahListListener(final MainSabks sabks) {
        this.sabks = sabks;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(sabks, MainMadahList.class);
        sabks.startActivity(intent);
        sabks.finish();
    }
}
