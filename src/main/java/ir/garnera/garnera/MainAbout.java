/*
 * Shows the about screen. It picks the dark or default theme from the global night mode, inflates
 * the layout and fills a text view with the about string. It then wires the back, Telegram and
 * Instagram buttons to listeners, and each listener receives this activity.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageButton;
import android.widget.TextView;

import app.handlers.InstagramClickListener;
import app.handlers.MadahListNavListener;
import app.handlers.TelegramClickListener;

public class MainAbout extends AppCompatActivity {
    public ImageButton backButton;
    public ImageButton telegramButton;
    public ImageButton instagramButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView; otherwise the inflated
        // views would not pick it up.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_about);

        backButton = findViewById(R.id.btn_back);
        telegramButton = findViewById(R.id.img_telegram);
        instagramButton = findViewById(R.id.img_instagram);

        TextView textView = findViewById(R.id.tv_justified_paragraph);
        textView.setText(R.string.text_about);

        backButton.setOnClickListener(new MadahListNavListener(MainAbout.this));
        telegramButton.setOnClickListener(new TelegramClickListener(MainAbout.this));
        instagramButton.setOnClickListener(new InstagramClickListener(MainAbout.this));
    }
}
