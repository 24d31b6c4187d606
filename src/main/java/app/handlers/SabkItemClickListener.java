/*
 * Handles clicks on one row of sabks_adapter by opening MainMatn. The row's position is sent as
 * the int extra "Sabk", so the receiver gets an index.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMatn;
import ir.garnera.garnera.sabks_adapter;

/**
 * OnClickListener for a sabk item click.
 * Navigates to MainMatn with the sabk's index.
 */
public class SabkItemClickListener implements View.OnClickListener {

    public final sabks_adapter adapter;
    public final int position;

    public SabkItemClickListener(sabks_adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MainMatn.class);
        // The position is fixed at construction. For example, the first row always sends 0.
        intent.putExtra("Sabk", position);
        adapter.context.startActivity(intent);
    }
}
