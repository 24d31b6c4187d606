/*
 * Shows one entry, picked by an integer index, as a fixed title with four category labels listed
 * beneath it. onCreate takes the index from saved state first, then from the launching intent's
 * "Name" extra, and falls back to 0. It maps that index to a title, writes the title to the
 * default shared preferences under "Name", then builds the list. The index is saved back under
 * "Name", so a recreated activity shows the same entry. Back, by key or by button, leads to
 * MainMadahList.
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
import android.widget.ImageButton;

import app.handlers.SabksToMadahListListener;

public class MainSabks extends AppCompatActivity {

    public String title;
    public int index;
    /**
     * Four fixed labels, handed to sabks_adapter in this order.
     */
    public String[] categories = new String[]{"شور", "زمینه", "واحد", "تک"};
    public RecyclerView recyclerView;
    public ImageButton backButton;

    @Override
    public void onBackPressed() {
        // Back opens MainMadahList explicitly and finishes this screen, so this screen does not
        // stay beneath the list.
        startActivity(new Intent(this, MainMadahList.class));
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is stored as a Serializable (an autoboxed Integer), which is why onCreate
        // casts the restored value back to int.
        outState.putSerializable("Name", index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style must be set before super.onCreate and setContentView, so the views inflate
        // with the dark or light theme that matches the current global night mode.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);

        // Saved state wins over the intent, so after recreation the intent's extra is not read.
        // With no extras at all, the first entry, index 0, is shown.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                index = 0;
            } else {
                index = extras.getInt("Name");
            }
        } else {
            index = (int) savedInstanceState.getSerializable("Name");
        }

        // Each index from 0 to 25 has its own fixed title. Any other value matches no case, so
        // title stays null and that null is what gets written to preferences below.
        switch (index) {
            case 0:
                title = "سید مجید بنی فاطمه";
                break;
            case 1:
                title = "محمود کریمی";
                break;
            case 2:
                title = "مهدی رعنایی";
                break;
            case 3:
                title = "وحید شکری";
                break;
            case 4:
                title = "حسین سیب سرخی";
                break;
            case 5:
                title = "امیر برومند";
                break;
            case 6:
                title = "سیدرضا نریمانی";
                break;
            case 7:
                title = "جواد مقدم";
                break;
            case 8:
                title = "مهدی رسولی";
                break;
            case 9:
                title = "میثم مطیعی";
                break;
            case 10:
                title = "محمد طاهری";
                break;
            case 11:
                title = "حسین طاهری";
                break;
            case 12:
                title = "حمید علیمی";
                break;
            case 13:
                title = "محمد حسین حدادیان";
                break;
            case 14:
                title = "سعید حدادیان";
                break;
            case 15:
                title = "منصور ارضی";
                break;
            case 16:
                title = "عبدالرضا هلالی";
                break;
            case 17:
                title = "محمود عیدانیان";
                break;
            case 18:
                title = "حسین عینی فرد";
                break;
            case 19:
                title = "محسن عراقی";
                break;
            case 20:
                title = "روح الله بهمنی";
                break;
            case 21:
                title = "مهدی اکبری";
                break;
            case 22:
                title = "مهدی سلحشور";
                break;
            case 23:
                title = "مهدی میرداماد";
                break;
            case 24:
                title = "سید جواد ذاکر";
                break;
            case 25:
                title = "حسن عطایی";
                break;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainSabks.this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The title goes into the app-wide default preferences under "Name", which is a different
        // store from the saved-state "Name" that holds the index. commit() writes synchronously,
        // so the value is stored before the list below is created.
        editor.putString("Name", title);
        editor.commit();


        setContentView(R.layout.activity_main_sabks);
        backButton = findViewById(R.id.btn_back);
        recyclerView = findViewById(R.id.recyclerView_Sabks);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The activity itself is passed as the context, together with the label array.
        recyclerView.setAdapter(new sabks_adapter(this, categories));

        // The on-screen back button is handled by a separate listener that receives this activity.
        backButton.setOnClickListener(new SabksToMadahListListener(MainSabks.this));

    }
}
