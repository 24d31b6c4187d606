/*
 * Handles clicks on one row of matn_adapter. It looks up the entry at the captured position in the
 * adapter's titles list and opens Main_Show_matn with getId() as "ID" and getTitle() as "Title".
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.Main_Show_matn;
import ir.garnera.garnera.matn_adapter;

/**
 * OnClickListener for a matn item click.
 * Navigates to Main_Show_matn with the matn's ID and title.
 */
public class MatnItemClickListener implements View.OnClickListener {

    public final matn_adapter adapter;
    /**
     * This index is used against titles at click time, so the list must still contain it then.
     */
    public final int position;

    public MatnItemClickListener(matn_adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Main_Show_matn.class);
        intent.putExtra("ID", adapter.titles.get(position).getId());
        intent.putExtra("Title", adapter.titles.get(position).getTitle());
        adapter.context.startActivity(intent);
    }
}
