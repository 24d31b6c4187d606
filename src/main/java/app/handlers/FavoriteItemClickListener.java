/*
 * Handles clicks on one row of fav_adapter. It reads the bookmark at the captured position from
 * the adapter's bookmarks list and opens Main_Show_matn with getBid() as "ID" and getBtitle() as
 * "Title".
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.Main_Show_matn;
import ir.garnera.garnera.fav_adapter;

/**
 * OnClickListener for a favorite bookmark item click.
 * Navigates to Main_Show_matn with the bookmark's ID and title.
 */
public class FavoriteItemClickListener implements View.OnClickListener {

    public final fav_adapter adapter;
    /**
     * The position is fixed when the listener is created. The list is read only at click time, so
     * an entry must still exist at this index when the click arrives.
     */
    public final int position;

    public FavoriteItemClickListener(fav_adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Main_Show_matn.class);
        intent.putExtra("ID", adapter.bookmarks.get(position).getBid());
        intent.putExtra("Title", adapter.bookmarks.get(position).getBtitle());
        adapter.context.startActivity(intent);
    }
}
