/*
 * Lists text titles for one reciter in one style category. The style index comes from saved state,
 * or else from the launching intent's Sabk extra, or else defaults to 0, and it is mapped to a
 * category word. The reciter name comes from the default preferences under Name. Both are sent in
 * an asynchronous title request whose callback receives this activity, and showTexts installs an
 * adapter for the fetched titles.
 */
package ir.garnera.garnera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.handlers.ReturnToMadahListListener;
import app.handlers.TitleCallback;

import ir.garnera.garnera.webService.APIClient;
import ir.garnera.garnera.webService.APIinterface;
import ir.garnera.garnera.webService.model.Title;

import java.util.List;

public class MainMatn extends AppCompatActivity {
    public RecyclerView matnRecycler;
    public FrameLayout waitLayout;
    public String category;
    public String reciterName;
    public int style;

    /**
     * Static so code holding only the activity can fill the list. matnRecycler must already be
     * assigned by onCreate.
     */
    public static void showTexts(MainMatn activity, List<Title> matns) {
        activity.matnRecycler.setAdapter(new matn_adapter(activity, matns));
    }

    @Override
    public void onBackPressed() {
        // Back always starts the reciter list as a new activity and closes this one, instead of
        // returning to the previous screen.
        startActivity(new Intent(MainMatn.this, MainMadahList.class));
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The int is boxed to Integer and stored as Serializable, and onCreate casts it back to
        // Integer, so both sides must keep that type.
        outState.putSerializable("Sabk", style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                style = 0;
            } else {
                // getInt yields 0 when Sabk is missing, so having no extras and having no key both
                // end at style 0.
                style = extras.getInt("Sabk");
            }
        } else {
            style = (Integer) savedInstanceState.getSerializable("Sabk");
        }
        // Only 0 to 3 map to a category word; for example, 2 selects the third word. Any other
        // value leaves category null, and that null is sent in the request.
        switch (style) {
            case 0:
                category = "شور";
                break;
            case 1:
                category = "زمینه";
                break;
            case 2:
                category = "واحد";
                break;
            case 3:
                category = "تک";
                break;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Null when no name has been stored.
        reciterName = prefs.getString("Name", null);

        setContentView(R.layout.activity_main_matn);

        waitLayout = findViewById(R.id.wait);
        matnRecycler = findViewById(R.id.recyclerView_matn);

        ImageButton backButton = findViewById(R.id.btn_back);

        matnRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        APIinterface apIinterface = APIClient.getClient().create(APIinterface.class);
        // enqueue returns at once, and TitleCallback receives the result later.
        apIinterface.getTitle(reciterName, category).enqueue(new TitleCallback(MainMatn.this));

        backButton.setOnClickListener(new ReturnToMadahListListener(MainMatn.this));
    }
}
