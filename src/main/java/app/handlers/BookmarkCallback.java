/*
 * Retrofit callback for MainFavorite that receives the bookmark list. A list with entries goes to
 * MainFavorite.showFavorites, and the activity's waitLayout is hidden on every outcome. A non-2xx
 * status is wrapped in an HttpException and routed into onFailure, so transport errors and error
 * statuses share the same toast-and-hide path.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.MainFavorite;
import ir.garnera.garnera.webService.model.Bookmark;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for fetching bookmarks list.
 * Shows bookmarks on success; a failure or an error status hides progress and shows a message.
 */
public class BookmarkCallback implements Callback<List<Bookmark>> {

    public final MainFavorite activity;

    public BookmarkCallback(MainFavorite activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Bookmark>> call, Throwable t) {
        Toast.makeText(activity, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        activity.waitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<List<Bookmark>> call, Response<List<Bookmark>> response) {
        if (response.isSuccessful()) {
            List<Bookmark> fav = response.body();
            // A successful response can still carry a null body, and that case is handled the same
            // as an empty list.
            if (response.body() != null) {
                // Emptiness is judged by the body's string form being exactly "[]". Any other
                // string counts as having entries and is passed on for display.
                if (response.body().toString().equals("[]")) {
                    activity.waitLayout.setVisibility(View.GONE);
                    Toast.makeText(activity, "متاسفانه چیزی یافت نشد!", Toast.LENGTH_LONG).show();
                } else {
                    MainFavorite.showFavorites(activity, fav);
                    // The wait layout is hidden only after showFavorites returns, so it stays
                    // visible while the list is being bound.
                    activity.waitLayout.setVisibility(View.GONE);
                }
            } else {
                activity.waitLayout.setVisibility(View.GONE);
                Toast.makeText(activity, "متاسفانه چیزی یافت نشد!", Toast.LENGTH_LONG).show();
            }
        } else {
            onFailure(call, new HttpException(response));
        }
    }
}
