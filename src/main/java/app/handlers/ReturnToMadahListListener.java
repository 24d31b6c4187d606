/*
 * Leaves MainMatn for a new MainMadahList on click and finishes MainMatn. As a result, the text
 * screen is removed rather than left behind the list.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainMatn;

public class ReturnToMadahListListener implements View.OnClickListener {
    public final MainMatn matn;

    public ReturnToMadahListListener(final MainMatn matn) {
        this.matn = matn;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(matn, MainMadahList.class);
        matn.startActivity(intent);
        matn.finish();
    }
}
