/*
 * Robolectric tests of the browsing screens: reciter list, categories, text lists, a single text
 * with its player, bookmarks, downloads, search and favourites. Every test first points the app at
 * the test web server, and media players report a 65,000 ms length so the player can be checked.
 * Screens that fetch data are opened, then waitFor runs the main looper until an adapter, a field
 * or an expected toast appears. Failure paths use useNoServer for connection errors and pass a 500
 * response straight to the response callbacks.
 */
package ir.garnera.garnera;

import static ir.garnera.garnera.AppTesting.assertOpens;
import static ir.garnera.garnera.AppTesting.open;
import static ir.garnera.garnera.AppTesting.started;
import static ir.garnera.garnera.AppTesting.useServer;
import static ir.garnera.garnera.AppTesting.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.handlers.BookmarkCallback;
import app.handlers.MatnResponseCallback;
import app.handlers.SearchResultCallback;
import app.handlers.TitleCallback;

import com.example.jean.jcplayer.view.JcPlayerView;

import ir.garnera.garnera.webService.APIClient;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static final String NOTHING = "متاسفانه چیزی یافت نشد!";
    private static final String NO_NET = "لطفا اتصالات اینترنت خود را برسی کنید!";
    private static final String TITLE = "خاک کربلا بوی سیب می دهد";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        useServer();
        // Every media source gets a duration of 65000 ms and no preparation delay, which sets the
        // seek bar maximum checked later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    @Test
    public void reciterListOpensCategoriesSearchAndHome() {
        MainMadahList list = open(MainMadahList.class);
        // The list holds 26 reciters, and a click on position 1 passes that position as the Name
        // extra.
        assertEquals(26, list.madahRecycler.getAdapter().getItemCount());
        assertEquals("حاج محمود کریمی", ((TextView) item(list.madahRecycler, 1, R.id.txt_list)).getText().toString());
        item(list.madahRecycler, 1, R.id.card_list).performClick();
        Intent next = started(list);
        assertOpens(MainSabks.class, next);
        assertEquals(1, next.getIntExtra("Name", -1));

        // bindFirstOfTwo checks that a holder bound to position 2 after another holder was created
        // still opens position 2.
        list.searchButton.performClick();
        assertOpens(MainSearch.class, started(list));
        bindFirstOfTwo(list.madahRecycler, 2, R.id.card_list).performClick();
        assertEquals(2, started(list).getIntExtra("Name", -1));

        // A new list answers back with a home-screen intent and finishes, instead of returning to
        // an earlier screen.
        MainMadahList back = open(MainMadahList.class);
        back.onBackPressed();
        assertTrue(started(back).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(back.isFinishing());
    }

    @Test
    public void categoriesStoreNameAndOpenTexts() {
        Intent intent = new Intent(app, MainSabks.class).putExtra("Name", 1);
        // The activity is recreated after setup; the name for position 1 must be in the Name
        // preference afterwards and four categories must be shown.
        MainSabks sabks = Robolectric.buildActivity(MainSabks.class, intent).setup().recreate().get();
        assertEquals("محمود کریمی", prefs().getString("Name", null));
        assertEquals(4, sabks.recyclerView.getAdapter().getItemCount());
        TextView zamine = (TextView) item(sabks.recyclerView, 1, R.id.txt_sabks);
        assertEquals("زمینه", zamine.getText().toString());
        item(sabks.recyclerView, 1, R.id.card_sabks).performClick();
        Intent next = started(sabks);
        assertOpens(MainMatn.class, next);
        // Clicks pass the category position as the Sabk extra.
        assertEquals(1, next.getIntExtra("Sabk", -1));
        bindFirstOfTwo(sabks.recyclerView, 2, R.id.card_sabks).performClick();
        assertEquals(2, started(sabks).getIntExtra("Sabk", -1));

        sabks.backButton.performClick();
        assertOpens(MainMadahList.class, started(sabks));
        assertTrue(sabks.isFinishing());
    }

    @Test
    public void textsListShowsTitlesAndOpensText() throws Exception {
        // The reciter name comes from the Name preference written by openTexts, and the client's
        // base URL must be https.
        MainMatn matn = openTexts("محمود کریمی").recreate().get();
        assertTrue(APIClient.getClient().baseUrl().isHttps());
        // The adapter is set only when the titles arrive, so its presence marks the answer; one
        // more idle lays the rows out before item looks up their holders.
        waitFor(() -> matn.matnRecycler.getAdapter() != null);
        shadowOf(matn.getMainLooper()).idle();
        assertEquals(2, matn.matnRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, matn.waitLayout.getVisibility());
        assertEquals(TITLE, ((TextView) item(matn.matnRecycler, 0, R.id.txt_matn)).getText().toString());
        item(matn.matnRecycler, 0, R.id.card_matn).performClick();
        Intent next = started(matn);
        assertOpens(Main_Show_matn.class, next);
        // The text's ID 8 and its title travel as extras to the text screen.
        assertEquals(8, next.getIntExtra("ID", 0));
        assertEquals(TITLE, next.getStringExtra("Title"));
        View second = bindFirstOfTwo(matn.matnRecycler, 1, R.id.card_matn);
        assertEquals("ماه بنی هاشم در میدان", ((TextView) second.findViewById(R.id.txt_matn)).getText().toString());
        second.performClick();
        assertEquals(9, started(matn).getIntExtra("ID", 0));
    }

    @Test
    public void textsListReportsNothingFoundFailureAndGoesBack() throws Exception {
        // With no texts for this reciter, the screen shows the nothing-found toast, leaves the
        // adapter unset and hides the wait layout.
        MainMatn none = openTexts("وحید شکری").get();
        waitFor(() -> NOTHING.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(none.matnRecycler.getAdapter());
        assertEquals(View.GONE, none.waitLayout.getVisibility());

        // With no server reachable, the same request fails with the no-connection toast.
        AppTesting.useNoServer();
        MainMatn failed = openTexts("محمود کریمی").get();
        waitFor(() -> NO_NET.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(failed.matnRecycler.getAdapter());
        // A 500 response passed straight to TitleCallback must be reported with that same
        // no-connection message.
        assertErrorStatusReported(failed.waitLayout, () -> new TitleCallback(failed).onResponse(null, serverError()));

        failed.findViewById(R.id.btn_back).performClick();
        assertOpens(MainMadahList.class, started(failed));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void textScreenShowsLinesPlaysAudioAndBackKillsPlayer() throws Exception {
        Main_Show_matn show = openText();
        assertEquals("خاک این دشت بوی سیب\nاز گلوی بریده است\nهر ذره اش نشان عشق", show.matnText.getText().toString());
        JcPlayerView player = show.playerView;
        // The first playlist entry is the fetched audio URL for ID 8 and the second is named
        // audio.mp3; after idling, the first entry is the current audio.
        assertEquals("http://lyrics-service.example/audio/8.mp3", player.getMyPlaylist().get(0).getPath());
        assertEquals("audio.mp3", player.getMyPlaylist().get(1).getPath());
        shadowOf(show.getMainLooper()).idle();
        assertEquals(player.getMyPlaylist().get(0), player.getCurrentAudio());
        // The 65000 ms from the media info becomes a seek bar maximum of 65, and the play button
        // then describes itself as Pause.
        assertEquals(65, ((SeekBar) player.findViewById(com.example.jean.jcplayer.R.id.seekBar)).getMax());
        assertEquals("Pause", player.findViewById(com.example.jean.jcplayer.R.id.btnPlay).getContentDescription());

        // The back button must leave the player with no current audio before it goes to the list.
        show.findViewById(R.id.ImgButton_back).performClick();
        assertNull(player.getCurrentAudio());
        assertOpens(MainMadahList.class, started(show));
        assertTrue(show.isFinishing());
    }

    @Test
    public void textScreenWithoutIdOrOnBackReturnsToList() throws Exception {
        // An intent without an ID makes the text screen go straight back to the list and finish.
        Main_Show_matn empty = open(Main_Show_matn.class, new Intent(app, Main_Show_matn.class));
        assertOpens(MainMadahList.class, started(empty));
        assertTrue(empty.isFinishing());

        Intent intent = new Intent(app, Main_Show_matn.class).putExtra("ID", 8).putExtra("Title", TITLE);
        // After recreation, the ID and Title extras are read again into matnId and title.
        Main_Show_matn show = Robolectric.buildActivity(Main_Show_matn.class, intent).setup().recreate().get();
        assertEquals(8, show.matnId);
        assertEquals(TITLE, show.title);
        // Waiting for audioUrl makes sure the text request has answered before back is pressed.
        waitFor(() -> show.audioUrl != null);
        show.onBackPressed();
        assertNull(show.playerView.getCurrentAudio());
        assertOpens(MainMadahList.class, started(show));
        assertErrorStatusReported(show.waitLayout, () -> new MatnResponseCallback(show).onResponse(null, serverError()));
    }

    @Test
    public void bookmarkAddsOnceThenSaysItIsThere() throws Exception {
        // A bookmark needs a stored email that the server knows, so a new user is registered and
        // saved first.
        saveEmail(register());
        Main_Show_matn show = openText();
        View fav = show.findViewById(R.id.ImgButton_fav);
        // The first tap shows the wait layout while the request runs and adds the bookmark; a
        // second tap for the same text gets the already-there toast.
        fav.performClick();
        assertEquals(View.VISIBLE, show.waitLayout.getVisibility());
        waitFor(() -> "متن با موفقیت به علاقه مندی ها اضافه شد!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, show.waitLayout.getVisibility());
        fav.performClick();
        waitFor(() -> "متن  در علاقه مندی های شما موجود است!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookmarkNeedsSignInKnownUserAndConnection() throws Exception {
        Main_Show_matn show = openText();
        View fav = show.findViewById(R.id.ImgButton_fav);
        // With no stored email the tap is refused locally: the sign-in toast appears and the wait
        // layout stays hidden.
        fav.performClick();
        assertEquals("برا ذخیره متن در قسمت علاقه مندی ها باید وارد شوید!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, show.waitLayout.getVisibility());

        // An email the server has no user for makes the add fail.
        saveEmail("nobody" + System.nanoTime() + "@example.com");
        fav.performClick();
        waitFor(() -> "متن با موفقیت به علاقه مندی ها اضافه نشد!".equals(ShadowToast.getTextOfLatestToast()));

        AppTesting.useNoServer();
        fav.performClick();
        waitFor(() -> NO_NET.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, show.waitLayout.getVisibility());
    }

    @Test
    public void downloadSavesAudioUnderGarneRa() throws Exception {
        // Mounted storage and a granted write permission let the download start at once.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main_Show_matn show = openText();
        show.findViewById(R.id.ImgButton_cloud).performClick();
        // The file is named after text ID 8 in a GarneRa folder on external storage, and it must
        // hold exactly 16263 bytes.
        File file = new File(Environment.getExternalStorageDirectory(), "GarneRa/8.mp3");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Downloaded at: " + file.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(16263, file.length());
    }

    @Test
    public void downloadNeedsCardAndAsksPermissionThenStarts() throws Exception {
        // With storage removed, the tap only shows the no-card toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Main_Show_matn show = openText();
        View cloud = show.findViewById(R.id.ImgButton_cloud);
        cloud.performClick();
        assertEquals("کارت حافظه یافت نشد!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        cloud.performClick();
        // With storage mounted but no permission, the tap asks for write permission with request
        // code 300; a denial then shows no dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(show).getLastRequestedPermission();
        assertEquals(300, request.requestCode);
        assertArrayEquals(perms, request.requestedPermissions);
        show.onRequestPermissionsResult(300, perms, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());

        // When a rationale should be shown, the tap opens a dialog with the write_file message;
        // its positive button asks again with code 300, and granting starts the download.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(perms[0], true);
        cloud.performClick();
        shadowOf(show.getMainLooper()).idle();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(show.getString(R.string.write_file), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(300, shadowOf(show).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(perms);
        show.onRequestPermissionsResult(300, perms, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Downloaded at: "));
        assertEquals(16263, new File(Environment.getExternalStorageDirectory(), "GarneRa/8.mp3").length());
    }

    @Test
    public void searchFindsTitleAndOpensText() throws Exception {
        MainSearch search = open(MainSearch.class);
        // Submitting the query shows the wait layout at once, before any answer arrives.
        search.searchView.setQuery("علقمه", true);
        assertEquals(View.VISIBLE, search.waitLayout.getVisibility());
        waitFor(() -> search.resultsRecycler.getAdapter() != null);
        shadowOf(search.getMainLooper()).idle();
        assertEquals(1, search.resultsRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, search.waitLayout.getVisibility());
        item(search.resultsRecycler, 0, R.id.card_search).performClick();
        Intent next = started(search);
        assertOpens(Main_Show_matn.class, next);
        assertEquals(5, next.getIntExtra("ID", 0));
        assertEquals("دست های بریده کنار علقمه", next.getStringExtra("Title"));
        bindFirstOfTwo(search.resultsRecycler, 0, R.id.card_search).performClick();
        assertEquals(5, started(search).getIntExtra("ID", 0));
    }

    @Test
    public void searchReportsNothingFoundFailureAndGoesBack() throws Exception {
        MainSearch search = open(MainSearch.class);
        // A query with no matches gives the nothing-found toast and leaves the adapter unset.
        search.searchView.setQuery("زنبور", true);
        waitFor(() -> NOTHING.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(search.resultsRecycler.getAdapter());

        AppTesting.useNoServer();
        // A later query with no server hides the wait layout again and shows the no-connection
        // toast.
        search.searchView.setQuery("حسین", true);
        waitFor(() -> NO_NET.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.waitLayout.getVisibility());
        assertErrorStatusReported(search.waitLayout, () -> new SearchResultCallback(search).onResponse(null, serverError()));

        search.backButton.performClick();
        assertOpens(MainMadahList.class, started(search));
        assertTrue(search.isFinishing());
    }

    @Test
    public void favouritesListBookmarksAndOpenText() throws Exception {
        String email = register();
        // The bookmark is posted straight to the server, so the favourites screen has exactly one
        // entry to load for this email.
        post("hymns.example/bookmark.php", "ID=8&Email=" + email + "&Title=" + URLEncoder.encode(TITLE, "UTF-8"));
        saveEmail(email);
        MainFavorite fav = open(MainFavorite.class);
        waitFor(() -> fav.favoriteList.getAdapter() != null);
        shadowOf(fav.getMainLooper()).idle();
        assertEquals(1, fav.favoriteList.getAdapter().getItemCount());
        assertEquals(TITLE, ((TextView) item(fav.favoriteList, 0, R.id.txt_fav)).getText().toString());
        item(fav.favoriteList, 0, R.id.card_fav).performClick();
        Intent next = started(fav);
        assertOpens(Main_Show_matn.class, next);
        assertEquals(8, next.getIntExtra("ID", 0));
        assertEquals(TITLE, next.getStringExtra("Title"));
        bindFirstOfTwo(fav.favoriteList, 0, R.id.card_fav).performClick();
        assertEquals(8, started(fav).getIntExtra("ID", 0));
    }

    @Test
    public void favouritesReportNothingFoundFailureAndGoBack() throws Exception {
        saveEmail(register());
        MainFavorite empty = open(MainFavorite.class);
        // A new user has no bookmarks, so favourites shows the nothing-found toast and no adapter.
        waitFor(() -> NOTHING.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(empty.favoriteList.getAdapter());

        AppTesting.useNoServer();
        MainFavorite failed = open(MainFavorite.class);
        waitFor(() -> NO_NET.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.waitLayout.getVisibility());
        assertErrorStatusReported(failed.waitLayout, () -> new BookmarkCallback(failed).onResponse(null, serverError()));

        failed.backButton.performClick();
        assertOpens(MainMadahList.class, started(failed));
        assertTrue(failed.isFinishing());
    }

    /**
     * commit writes Name synchronously, so MainMatn can read it during setup.
     */
    private ActivityController<MainMatn> openTexts(String reciter) {
        prefs().edit().putString("Name", reciter).commit();
        return Robolectric.buildActivity(MainMatn.class, new Intent(app, MainMatn.class).putExtra("Sabk", 1)).setup();
    }

    private Main_Show_matn openText() throws InterruptedException {
        Intent intent = new Intent(app, Main_Show_matn.class).putExtra("ID", 8).putExtra("Title", TITLE);
        Main_Show_matn show = open(Main_Show_matn.class, intent);
        // audioUrl being set shows that the text request has answered.
        waitFor(() -> show.audioUrl != null);
        return show;
    }

    /** Creates two rows, then binds the first, as RecyclerView may; returns its view with the id. */
    @SuppressWarnings("unchecked")
    private static View bindFirstOfTwo(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(list, 0);
        // The second holder is never used; it only makes the first one be bound after another
        // holder has been created.
        adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(first, position);
        return first.itemView.findViewById(id);
    }

    /** An error status, such as a failing server answers, hides the wait layout and tells the user. */
    private static void assertErrorStatusReported(View waitLayout, Runnable answer) {
        // The layout is made visible and old toasts are cleared first, so the checks pass only if
        // the callback itself hides the layout and shows a toast.
        waitLayout.setVisibility(View.VISIBLE);
        ShadowToast.reset();
        answer.run();
        assertEquals(View.GONE, waitLayout.getVisibility());
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    private static <T> Response<T> serverError() {
        // Retrofit's Response.error needs a code of at least 400, and 500 gives a response that is
        // not successful.
        return Response.error(500, ResponseBody.create(null, "server error"));
    }

    private static View item(RecyclerView list, int position, int id) {
        // Only holders that are already laid out are found; any other position gives null, and the
        // call then throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private void saveEmail(String email) {
        prefs().edit().putString("Email", email).commit();
    }

    /** A new user on the server stand-in, as sign-up makes one. */
    private static String register() throws Exception {
        String email = "browse" + System.nanoTime() + "@example.com";
        // Registration goes straight to the server over HTTP and must answer ok.
        assertEquals("ok", post("poems.example/register.php", "Email=" + email + "&Phone=09120000000&Pass=secret1&Forgot=blue"));
        return email;
    }

    private static String post(String path, String form) throws Exception {
        // The URL is plain http, so the connection uses the http.proxyHost and http.proxyPort that
        // useServer set.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
