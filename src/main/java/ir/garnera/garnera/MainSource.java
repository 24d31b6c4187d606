/*
 * About screen that inflates a themed layout and fills a paragraph view from a string resource. It
 * hands the back button and two link buttons each to its own listener, and every listener is given
 * this activity.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageButton;
import android.widget.TextView;

import app.handlers.InstagramLinkListener;
import app.handlers.SourceToMadahListListener;
import app.handlers.TelegramLinkListener;

public class MainSource extends AppCompatActivity {

    /**
     * All three buttons are assigned in onCreate and are null before it runs.
     */
    public ImageButton backButton,telegramButton,instagramButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the layout inflates with the matching style.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_source);
        backButton = findViewById(R.id.btn_back);
        telegramButton = findViewById(R.id.img_telegram);
        instagramButton = findViewById(R.id.img_instagram);
        TextView text = findViewById(R.id.tv_justified_paragraph);
        text.setText(R.string.text_source);

        backButton.setOnClickListener(new SourceToMadahListListener(MainSource.this));

        telegramButton.setOnClickListener(new TelegramLinkListener(MainSource.this));

        instagramButton.setOnClickListener(new InstagramLinkListener(MainSource.this));
    }
}
