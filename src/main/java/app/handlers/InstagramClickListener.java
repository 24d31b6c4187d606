/*
 * Opens an external profile page with an ACTION_VIEW intent. Android chooses the browser or app
 * that handles the URI. MainAbout is not finished, so back returns to it.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.garnera.garnera.MainAbout;

/**
 * OnClickListener for the Instagram link in MainAbout.
 * Opens the Instagram page link.
 */
public class InstagramClickListener implements View.OnClickListener {

    public final MainAbout activity;

    public InstagramClickListener(MainAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://www.instagram.com/example_channel");
        // No explicit component is set, so resolution depends on which installed apps accept this
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
