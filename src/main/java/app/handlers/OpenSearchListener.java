/*
 * Switches from MainMadahList to MainSearch on click. The finish() call drops this list instance
 * from the back stack, so pressing Back in search does not return to it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.garnera.garnera.MainMadahList;
import ir.garnera.garnera.MainSearch;

public class OpenSearchListener implements View.OnClickListener {
    public final MainMadahList madahList;

    public OpenSearchListener(final MainMadahList madahList) {
        this.madahList = madahList;
    }

    @Override
    public void onClick(final View view) {
        madahList.startActivity(new Intent(madahList, MainSearch.class));
        madahList.finish();
    }
}
