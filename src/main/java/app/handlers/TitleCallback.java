/*
 * Handles the Retrofit reply for the title list shown in MainMatn. A non-empty list goes to
 * MainMatn.showTexts, and any other outcome shows a toast. Unlike the search callback, a null body
 * and an empty list get the same not-found message here. Every path ends with waitLayout hidden.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.MainMatn;
import ir.garnera.garnera.webService.model.Title;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for the titles shown in MainMatn. Failures and responses both hide waitLayout;
 * an error status is reported as a failure.
 */
public class TitleCallback implements Callback<List<Title>> {
    public final MainMatn matn;

    public TitleCallback(final MainMatn matn) {
        this.matn = matn;
    }

    @Override
    public void onFailure(Call<List<Title>> call, Throwable t) {
        Toast.makeText(matn, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        matn.waitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<List<Title>> call, Response<List<Title>> response) {
        if (response.isSuccessful()) {
            List<Title> titles = response.body();
            // A null body on a successful status is treated like an empty list.
            if (response.body() == null) {
                matn.waitLayout.setVisibility(View.GONE);
                Toast.makeText(matn, "متاسفانه چیزی یافت نشد!", Toast.LENGTH_LONG).show();
            } else if (response.body().toString().equals("[]")) {
                matn.waitLayout.setVisibility(View.GONE);
                Toast.makeText(matn, "متاسفانه چیزی یافت نشد!", Toast.LENGTH_LONG).show();
            } else {
                // Titles are bound before the overlay is hidden.
                MainMatn.showTexts(matn, titles);
                matn.waitLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-2xx status is wrapped in HttpException and handled by onFailure, which shows
            // the connection toast and hides the overlay.
            onFailure(call, new HttpException(response));
        }
    }
}
