/*
 * Handles clicks on one row of itemsearchAdapter. It reads the result at the captured position
 * from the adapter's searches list and opens Main_Show_matn with getSid() as "ID" and getStitle()
 * as "Title".
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.Main_Show_matn;
import ir.garnera.garnera.itemsearchAdapter;

/**
 * OnClickListener for a search result item click.
 * Navigates to Main_Show_matn with the result's ID and title.
 */
public class SearchItemClickListener implements View.OnClickListener {

    public final itemsearchAdapter adapter;
    /**
     * The searches list is read only on click, so an entry must still exist at this index at that
     * time.
     */
    public final int position;

    public SearchItemClickListener(itemsearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Main_Show_matn.class);
        intent.putExtra("ID", adapter.searches.get(position).getSid());
        intent.putExtra("Title", adapter.searches.get(position).getStitle());
        adapter.context.startActivity(intent);
    }
}
