/*
 * Returns from MainSource to MainMadahList on click and finishes MainSource so that it leaves the
 * back stack. The explicit intent is built with the application context.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSource;

public class SourceToMadahListListener implements View.OnClickListener {
    public final MainSource source;

    public SourceToMadahListListener(final MainSource source) {
        this.source = source;
    }

    @Override
    public void onClick(final View view) {
        source.startActivity(new Intent(source.getApplicationContext(), MainMadahList.class));
        source.finish();
    }
}
