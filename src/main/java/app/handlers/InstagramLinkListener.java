/*
 * Opens a fixed Instagram profile address from MainSource with an ACTION_VIEW intent, so the
 * system picks an app or browser that can handle the link.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.garnera.garnera.MainSource;

public class InstagramLinkListener implements View.OnClickListener {
    public final MainSource source;

    public InstagramLinkListener(final MainSource source) {
        this.source = source;
    }

    @Override
    public void onClick(final View view) {
        final Uri uri = Uri.parse("http://www.instagram.com/example_account");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        source.startActivity(intent);
    }
}
