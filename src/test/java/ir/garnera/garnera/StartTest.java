/*
 * Robolectric tests of startup and navigation. The splash checks for a mobile or wifi connection,
 * then opens the intro on a first start or the list after a delay. The list's drawer, the settings
 * switches and the info screens each start their screens. Network state is faked through the
 * connectivity shadow, stored choices are read back from shared preferences, and started
 * activities come from AppTesting. Night mode is a static AppCompatDelegate setting that outlives
 * each test's application, so it is reset after every test.
 */
package ir.garnera.garnera;

import static ir.garnera.garnera.AppTesting.assertOpens;
import static ir.garnera.garnera.AppTesting.open;
import static ir.garnera.garnera.AppTesting.started;
import static ir.garnera.garnera.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A null NetworkInfo leaves that network type absent.
     */
    private static void network(NetworkInfo mobile, NetworkInfo wifi) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    private static NetworkInfo info(int type, NetworkInfo.State state) {
        // The detailed state follows the simple one, so both views of the connection agree.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Arguments in order: detailed state, type, subtype 0, available, state.
        return ShadowNetworkInfo.newInstance(detailed, type, 0, true, state);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * Polls until the activity has started another, for starts that follow work off the main
     * thread; the array carries the intent out of the lambda.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(activity)) != null);
        return found[0];
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static boolean isDark(Activity activity) {
        TypedValue value = new TypedValue();
        // The assert fails if the theme lacks the attribute; isLightTheme resolves to 0 (false)
        // under a dark theme.
        assertTrue(activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true));
        return value.data == 0;
    }

    @Test
    public void splashWithoutMobileOrWifiToastsAndStays() {
        // No mobile network and a disconnected wifi, so the splash sees no connection.
        network(null, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        MainSplash splash = open(MainSplash.class);
        // Six seconds runs past the five-second wait a later start uses, so nothing starting here
        // means nothing starts at all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("لطفا اتصالات اینترنت خود را برسی کنید!", ShadowToast.getTextOfLatestToast());
        assertNull(started(splash));
        assertFalse(splash.isFinishing());
        // The flag is not written while offline.
        assertFalse(prefs().contains("firstStart"));
    }

    @Test
    public void firstStartOpensIntroAndSavesFlag() throws Exception {
        network(null, info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainSplash splash = open(MainSplash.class, launch);
        assertOpens(MyIntro.class, next(splash));
        // Polled, since the flag is checked after the intro has started.
        waitFor(() -> prefs().getBoolean("firstStart", false));
        // Six more seconds show the splash does not also open the list later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(started(splash));
    }

    @Test
    public void laterStartOpensListAfterFiveSecondsAndIgnoresBack() throws Exception {
        // A connected mobile network alone is enough.
        network(info(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED), null);
        prefs().edit().putBoolean("firstStart", true).commit();
        MainSplash splash = open(MainSplash.class);
        // Back during the wait neither finishes the splash nor starts anything.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(splash.isFinishing());
        assertNull(started(splash));
        // The list opens between 4 s and 5 s, and the splash finishes with it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpens(MainMadahList.class, started(splash));
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void introSkipAndDoneOpenList() {
        MyIntro intro = open(MyIntro.class);
        // Skip is AppIntro's own button.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertOpens(MainMadahList.class, started(intro));
        assertTrue(intro.isFinishing());

        intro = open(MyIntro.class);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
        // Runs the work posted by the page changes before Done is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertOpens(MainMadahList.class, started(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void menuOpensRightDrawerAndItemsOpenTheirScreens() {
        MainMadahList list = open(MainMadahList.class);
        // The menu button opens the drawer at the right edge; slide then runs its animation to the
        // end.
        list.findViewById(R.id.ImgButton_menu).performClick();
        slide(list.drawerLayout);
        assertTrue(list.drawerLayout.isDrawerOpen(Gravity.RIGHT));

        int[] items = {R.id.favorite, R.id.join, R.id.setting, R.id.about, R.id.source};
        Class<?>[] screens = {MainFavorite.class, MainAccount.class, MainSetting.class, MainAbout.class, MainSource.class};
        // Items and screens are paired by index: item i must start screens[i].
        for (int i = 0; i < items.length; i++) {
            // true means the menu handled the item.
            assertTrue(list.navigationView.getMenu().performIdentifierAction(items[i], 0));
            assertOpens(screens[i], started(list));
        }
        // Share starts a chooser around an ACTION_SEND intent whose text holds the app name and
        // its store link.
        list.navigationView.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = started(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("اپلیکیشن نوای عشق"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://cafebazaar.ir/app/ir.garnera.garnera/"));

        // With the drawer open, back only closes it: nothing starts and the list stays.
        list.onBackPressed();
        slide(list.drawerLayout);
        assertFalse(list.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertNull(started(list));
        assertFalse(list.isFinishing());
    }

    /** Runs the drawer's slide frame by frame, as Robolectric draws none. */
    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms give about 960 ms of looper time; each computeScroll moves the drawer
        // one step of its settle.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void keepScreenOnSwitchSetsFlagSavesItAndBackOpensList() {
        MainSetting setting = open(MainSetting.class);
        Switch stay = setting.findViewById(R.id.stayPage);
        // One click turns the switch on, sets the window flag at once and stores true under
        // SwitchKey/switchkey.
        stay.performClick();
        assertTrue(keepsScreenOn(setting));
        assertTrue(app().getSharedPreferences("SwitchKey", Context.MODE_PRIVATE).getBoolean("switchkey", false));
        // A newly opened screen reads the stored choice and keeps the screen on too.
        assertTrue(keepsScreenOn(open(MainMadahList.class)));

        MainSetting again = open(MainSetting.class);
        // A reopened settings screen shows the switch on from the stored value.
        assertTrue(((Switch) again.findViewById(R.id.stayPage)).isChecked());
        assertTrue(keepsScreenOn(again));
        again.findViewById(R.id.stayPage).performClick();
        assertFalse(keepsScreenOn(again));
        // The default here is true, so false proves a stored false rather than a missing key.
        assertFalse(app().getSharedPreferences("SwitchKey", Context.MODE_PRIVATE).getBoolean("switchkey", true));
        assertFalse(keepsScreenOn(open(MainMadahList.class)));

        again.findViewById(R.id.btn_back).performClick();
        assertOpens(MainMadahList.class, started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void darkThemeSwitchSavesItSwitchesNightModeAndRestartsDark() {
        MainSetting setting = open(MainSetting.class);
        assertFalse(isDark(setting));
        // Turning dark on stores themekey, sets night mode and restarts the settings screen by
        // starting MainSetting again and finishing.
        setting.findViewById(R.id.darkThem).performClick();
        assertTrue(app().getSharedPreferences("ThemeKey", Context.MODE_PRIVATE).getBoolean("themekey", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Intent restart = started(setting);
        assertOpens(MainSetting.class, restart);
        assertTrue(setting.isFinishing());

        // Opening the restart intent shows the recreated screen dark with its switch on.
        MainSetting dark = open(MainSetting.class, restart);
        assertTrue(isDark(dark));
        assertTrue(((Switch) dark.findViewById(R.id.darkThem)).isChecked());
        assertTrue(isDark(open(MainAbout.class)));
        // a later start in a new process: night mode comes back from ThemeKey
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        assertTrue(isDark(open(MainMadahList.class)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Turning dark off stores false, sets MODE_NIGHT_NO and restarts again; the restarted
        // screen and later screens are light.
        dark.findViewById(R.id.darkThem).performClick();
        assertFalse(app().getSharedPreferences("ThemeKey", Context.MODE_PRIVATE).getBoolean("themekey", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(isDark(open(MainSetting.class, started(dark))));
        assertFalse(isDark(open(MainSource.class)));
    }

    /**
     * Shared check for the about and sources screens. The paragraph must match the string
     * resource, and the Telegram and Instagram icons must start ACTION_VIEW on the given links.
     * Back must open the list and finish the screen.
     */
    private static void assertInfoScreen(Activity screen, int text, String telegram, String instagram) {
        assertEquals(app().getString(text), ((TextView) screen.findViewById(R.id.tv_justified_paragraph)).getText().toString());
        screen.findViewById(R.id.img_telegram).performClick();
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(telegram, view.getDataString());
        screen.findViewById(R.id.img_instagram).performClick();
        view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(instagram, view.getDataString());
        screen.findViewById(R.id.btn_back).performClick();
        assertOpens(MainMadahList.class, started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTextLinksAndBack() {
        assertInfoScreen(open(MainAbout.class), R.string.text_about,
                "http://t.me/example_channel", "http://www.instagram.com/example_channel");
    }

    @Test
    public void sourcesShowTextLinksAndBack() {
        assertInfoScreen(open(MainSource.class), R.string.text_source,
                "http://t.me/example_account", "http://www.instagram.com/example_account");
    }
}
