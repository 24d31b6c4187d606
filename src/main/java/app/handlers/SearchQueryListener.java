/*
 * Runs a search in MainSearch when the user submits a query. It shows the wait overlay and stores
 * the query on the activity before calling triggerSearch.
 */
package app.handlers;

import android.view.View;
import android.widget.SearchView;

import ir.garnera.garnera.MainSearch;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MainSearch search;

    public SearchQueryListener(MainSearch search) {
        this.search = search;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search.waitLayout.setVisibility(View.VISIBLE);
        // triggerSearch receives only the activity, so the query has to be stored in this field
        // first.
        search.query = query;
        MainSearch.triggerSearch(search);
        // Returning false lets the SearchView carry out its default submit action; text edits are
        // ignored.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
