/*
 * Opens an external channel page with an ACTION_VIEW intent, letting Android pick the app that
 * handles the URI. MainAbout is not finished, so back returns to it.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.garnera.garnera.MainAbout;

/**
 * OnClickListener for the Telegram link in MainAbout.
 * Opens the Telegram channel link.
 */
public class TelegramClickListener implements View.OnClickListener {

    public final MainAbout activity;

    public TelegramClickListener(MainAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://t.me/example_channel");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
