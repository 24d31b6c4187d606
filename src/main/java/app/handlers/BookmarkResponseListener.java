/*
 * Handles the server's reply to a bookmark request from the text screen. It hides that screen's
 * wait layout and shows a toast that matches the answer. The shared Main_Show_matn activity
 * supplies both the layout and the context for every toast.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import ir.garnera.garnera.Main_Show_matn;

public class BookmarkResponseListener implements StringRequestListener {

    public final Main_Show_matn showMatn;

    public BookmarkResponseListener(Main_Show_matn showMatn) {
        this.showMatn = showMatn;
    }

    @Override
    public void onResponse(String response) {
        // The reply is matched as an exact string. Any answer other than ok, no or old_bookmark
        // matches no branch, so no toast appears and the wait layout stays visible.
        String res = new String(response);
        if (res.equals("ok")) {
            showMatn.waitLayout.setVisibility(View.GONE);
            Toast.makeText(showMatn, "متن با موفقیت به علاقه مندی ها اضافه شد!", Toast.LENGTH_SHORT).show();

        }
        if (res.equals("no")) {
            showMatn.waitLayout.setVisibility(View.GONE);
            Toast.makeText(showMatn, "متن با موفقیت به علاقه مندی ها اضافه نشد!", Toast.LENGTH_SHORT).show();
        }
        if (res.equals("old_bookmark")) {
            showMatn.waitLayout.setVisibility(View.GONE);
            Toast.makeText(showMatn, "متن  در علاقه مندی های شما موجود است!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // In this networking library a zero error code means no HTTP response arrived, so that
        // case gets the check-your-internet message. A nonzero code is a status the server did
        // send, so it gets the try-later message.
        if (anError.getErrorCode() != 0) {
            showMatn.waitLayout.setVisibility(View.GONE);
            Toast.makeText(showMatn, "درحال حاضر امکان اتصال به سرور وجود ندارد لطفا بعدا تلاش کنید!", Toast.LENGTH_SHORT).show();

        } else {
            showMatn.waitLayout.setVisibility(View.GONE);
            Toast.makeText(showMatn, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        }
    }
}
