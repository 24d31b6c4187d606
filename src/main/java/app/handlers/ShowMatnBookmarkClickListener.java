/*
 * Bookmarks the current text only for a signed-in user. It reads the email that login saved in the
 * default shared preferences. If an email is found, Main_Show_matn.addBookmark makes the request;
 * otherwise a toast asks the user to sign in.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.Main_Show_matn;

public class ShowMatnBookmarkClickListener implements View.OnClickListener {

    public final Main_Show_matn showMatn;

    public ShowMatnBookmarkClickListener(Main_Show_matn showMatn) {
        this.showMatn = showMatn;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(showMatn);
        // The result is also kept on the activity, and a null default stands for no saved login.
        showMatn.email = sharedPreferences.getString("Email", null);
        if (showMatn.email == null) {
            Toast.makeText(showMatn, "برا ذخیره متن در قسمت علاقه مندی ها باید وارد شوید!", Toast.LENGTH_SHORT).show();
        } else {
            Main_Show_matn.addBookmark(showMatn);
        }

    }

}
