/*
 * Runs a text search against the web service and lists the results. onCreate wires the back button
 * and a query-text listener, each given this activity. search() sends the current query field
 * asynchronously, and the reply goes to SearchResultCallback. showResults and triggerSearch are
 * static entry points that helper classes holding the activity instance can call.
 */
package ir.garnera.garnera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SearchView;

import app.handlers.SearchQueryListener;
import app.handlers.SearchResultCallback;
import app.handlers.SearchToMadahListListener;

import ir.garnera.garnera.webService.APIClient;
import ir.garnera.garnera.webService.APIinterface;
import ir.garnera.garnera.webService.model.Search;

import java.util.List;

public class MainSearch extends AppCompatActivity {

    public String query;
    public RecyclerView resultsRecycler;
    public SearchView searchView;
    public ImageButton backButton;
    public FrameLayout waitLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.darkthem);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        waitLayout = findViewById(R.id.wait);
        backButton = findViewById(R.id.btn_back);
        searchView = findViewById(R.id.searchView);

        backButton.setOnClickListener(new SearchToMadahListListener(MainSearch.this));

        resultsRecycler = findViewById(R.id.RecyclerView_itemSearch);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        searchView.setOnQueryTextListener(new SearchQueryListener(MainSearch.this));
    }

    /**
     * Reads the query field as it is at call time, so it must be set first. The request is queued
     * with enqueue, and this method returns at once, before any reply arrives.
     */
    public final void search() {
        APIinterface apIinterface = APIClient.getClient().create(APIinterface.class);
        apIinterface.getSearch(query).enqueue(new SearchResultCallback(MainSearch.this));
    }

    public static void showResults(MainSearch mainSearch, List<Search> response) {
        // A new adapter is built for every result list and replaces the previous one, so old
        // results are not merged with new ones.
        itemsearchAdapter adapter = new itemsearchAdapter(mainSearch, response);
        mainSearch.resultsRecycler.setAdapter(adapter);
    }

    public static void triggerSearch(MainSearch mainSearch) {
        mainSearch.search();
    }
}
