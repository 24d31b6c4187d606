/*
 * Main reciter list screen. It applies the stored night-mode and keep-screen-on choices, chooses
 * the theme, and shows reciters in a recycler built from two arrays. Menu and search buttons get
 * listeners holding this activity, and drawer items are routed to other screens through
 * onNavigationItemSelected. Back first closes the right-side drawer if it is open; otherwise it
 * runs the default action and then sends the user to the home screen.
 */
package ir.garnera.garnera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageButton;

import app.handlers.OpenDrawerListener;
import app.handlers.OpenSearchListener;

public class MainMadahList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public RecyclerView madahRecycler;
    public ImageButton menuButton;
    public ImageButton searchButton;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * Kept in the same order as reciterImageUrls, and both arrays are handed together to the list
     * adapter. Both currently hold 26 entries, so adding or removing a reciter means editing both
     * arrays at the same position.
     */
    public String[] reciterNames = {
            "سید مجید بنی فاطمه", "حاج محمود کریمی", "حاج مهدی رعنایی", "کربلایی وحید شکری",
            "حاج حسین سیب سرخی", "کربلایی امیر برومند", "سیدرضا نریمانی", "کربلایی جواد مقدم",
            "حاج مهدی رسولی", "حاج میثم مطیعی", "کربلایی محمد طاهری", "کربلایی حسین طاهری",
            "کربلایی حمید علیمی", " محمدحسین حدادیان", "حاج سعید حدادیان", "حاج منصور ارضی",
            "حاج عبدالرضا هلالی", "کربلایی محمود عیدانیان", "کربلایی حسین عینی فرد",
            "کربلایی محسن عراقی", "کربلایی روح الله بهمنی", "حاج مهدی اکبری", "حاج مهدی سلحشور",
            "حاج مهدی میرداماد", "سید جواد ذاکر", "کربلایی حسن عطایی"
    };
    /**
     * One image address per entry of reciterNames, in the same order.
     */
    public String[] reciterImageUrls = {
            "https://media.example/img/banif.png",
            "https://media.example/img/karimi.png",
            "https://media.example/img/ranaei.png",
            "https://media.example/img/shokri.png",
            "https://media.example/img/sibsorkhi.png",
            "https://media.example/img/broumand.png",
            "https://media.example/img/narimani.png",
            "https://media.example/img/moghdam.png",
            "https://media.example/img/rasooli.png",
            "https://media.example/img/motei.png",
            "https://media.example/img/mtaheri.png",
            "https://media.example/img/htaherii.png",
            "https://media.example/img/alimi.png",
            "https://media.example/img/mhhadadian.png",
            "https://media.example/img/hadadian.png",
            "https://media.example/img/arzi.png",
            "https://media.example/img/helali.png",
            "https://media.example/img/eydanian.png",
            "https://media.example/img/eyni.png",
            "https://media.example/img/iraqi.png",
            "https://media.example/img/bahmani.png",
            "https://media.example/img/akbari.png",
            "https://media.example/img/salahshoor.png",
            "https://media.example/img/mirdamad.png",
            "https://media.example/img/zaker.png",
            "https://media.example/img/ataei.png"
    };

    @Override
    public void onBackPressed() {
        // The drawer is attached to the right edge, so Gravity.RIGHT is used both to check and to
        // close it. Returning here keeps back from leaving the screen while the drawer is open.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        } else {
            super.onBackPressed();
        }

        // With the drawer closed, after the default back action the user is sent to the home
        // screen and this activity finishes.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each flag lives in its own preferences file, and both default to false when nothing has
        // been saved.
        SharedPreferences preferences = getSharedPreferences("ThemeKey", MODE_PRIVATE);
        boolean theme = preferences.getBoolean("themekey", false);

        preferences = getSharedPreferences("SwitchKey", MODE_PRIVATE);
        boolean switchState = preferences.getBoolean("switchkey", false);

        // Night mode is only ever switched on here, never off, so a false flag leaves whatever
        // global mode is already in effect.
        if (theme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        if (switchState) {
            // Keep-screen-on is a window flag, and it is added before the content view is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Checked after the global mode may have just changed and before super.onCreate, so a
        // newly enabled night mode already themes this screen.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_madah_list);

        madahRecycler = findViewById(R.id.recyclerView_list);
        searchButton = findViewById(R.id.ImgButton_search);

        madahRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives this activity along with both arrays; the layout manager is set
        // first so rows can be laid out.
        madahRecycler.setAdapter(new madah_adapter(MainMadahList.this, reciterNames, reciterImageUrls));

        menuButton = findViewById(R.id.ImgButton_menu);
        drawerLayout = findViewById(R.id.drawer1);
        navigationView = findViewById(R.id.nav1);
        // Drawer item taps come back to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(MainMadahList.this);

        menuButton.setOnClickListener(new OpenDrawerListener(MainMadahList.this));
        searchButton.setOnClickListener(new OpenSearchListener(MainMadahList.this));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each known id opens one screen, or in the share case a chooser. Unknown ids do nothing,
        // yet the method always returns true, which marks the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.favorite:
                startActivity(new Intent(this, MainFavorite.class));
                break;
            case R.id.share:
                // Any exception while building or launching the chooser is caught and ignored, so
                // in that case the share item simply has no visible effect.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "اپلیکیشن نوای عشق");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n🔻اپلیکیشن نوای عشق🔻\n\n \uD83D\uDD08 مرجع متن و صوت مداحی\n" +
                            "\uD83D\uDCE5دانلود از لینک زیر\n" + "https://cafebazaar.ir/app/ir.garnera.garnera/\n\n");
                    // Wrapping the intent in a chooser makes the system show the app picker with
                    // this title each time.
                    startActivity(Intent.createChooser(sendIntent, "یکی را انتخاب کنید"));
                } catch (Exception e) {
                }
                break;
            case R.id.join:
                startActivity(new Intent(this, MainAccount.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, MainSetting.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, MainAbout.class));
                break;
            case R.id.source:
                startActivity(new Intent(this, MainSource.class));
                break;
            default:
                break;
        }
        return true;
    }
}
