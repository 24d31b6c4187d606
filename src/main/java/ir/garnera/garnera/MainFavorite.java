/*
 * Shows the current user's bookmarks. The email saved under Email in the default shared
 * preferences is sent to the bookmark endpoint as an asynchronous request, and its callback
 * receives this activity. showFavorites installs an adapter for a bookmark list into the recycler
 * view created in onCreate.
 */
package ir.garnera.garnera;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.handlers.BookmarkCallback;
import app.handlers.FavoriteBackListener;

import ir.garnera.garnera.webService.APIClient;
import ir.garnera.garnera.webService.APIinterface;
import ir.garnera.garnera.webService.model.Bookmark;

import java.util.List;

public class MainFavorite extends AppCompatActivity {
    public ImageButton backButton;
    public RecyclerView favoriteList;
    public FrameLayout waitLayout;
    public String email;

    /**
     * Static and taking the activity explicitly, so code holding only the activity reference can
     * fill the list. favoriteList must already be assigned by onCreate, or this throws.
     */
    public static void showFavorites(MainFavorite activity, List<Bookmark> bookmarks) {
        activity.favoriteList.setAdapter(new fav_adapter(activity, bookmarks));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.darkthem);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Null when no email has been stored, and that null is passed to the request unchanged.
        email = preferences.getString("Email", null);

        setContentView(R.layout.activity_main_favorite);

        backButton = findViewById(R.id.btn_back);
        waitLayout = findViewById(R.id.wait);

        backButton.setOnClickListener(new FavoriteBackListener(MainFavorite.this));

        favoriteList = findViewById(R.id.listViewFav);
        // The layout manager is set before the request starts, so the list can lay out rows as
        // soon as an adapter is installed.
        favoriteList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        APIinterface apIinterface = APIClient.getClient().create(APIinterface.class);
        // enqueue returns immediately, and the response or failure is delivered later to
        // BookmarkCallback.
        apIinterface.getBookmark(email).enqueue(new BookmarkCallback(MainFavorite.this));
    }
}
