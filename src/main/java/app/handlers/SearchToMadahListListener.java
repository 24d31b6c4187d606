/*
 * Returns from MainSearch to a new MainMadahList on click. The search activity is finished so that
 * it is not kept behind the list.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSearch;

public class SearchToMadahListListener implements View.OnClickListener {
    public final MainSearch search;


    public SearchToMadahListListener(MainSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View view) {
        search.startActivity(new Intent(search, MainMadahList.class));
        search.finish();
    }

}
