/*
 * Handles clicks on one row of madah_adapter by opening MainSabks. The row's adapter position is
 * sent as the int extra "Name", so the receiver gets an index rather than text.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainSabks;
import ir.garnera.garnera.madah_adapter;

/**
 * OnClickListener for a madah item click.
 * Navigates to MainSabks with the item position as the "Name" extra.
 */
public class MadahItemClickListener implements View.OnClickListener {

    public final madah_adapter adapter;
    public final int position;

    public MadahItemClickListener(madah_adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MainSabks.class);
        // The position captured at construction is sent as is. For example, the third row sends 2.
        intent.putExtra("Name", position);
        adapter.context.startActivity(intent);
    }
}
