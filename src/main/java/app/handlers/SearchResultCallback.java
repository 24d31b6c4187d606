/*
 * Takes the search list returned through Retrofit and sends each reply down one of four paths. A
 * non-2xx status goes to onFailure, and a null body or an empty list each get their own toast.
 * Anything else goes to MainSearch.showResults. Every path ends with waitLayout hidden, closing
 * the overlay that SearchQueryListener shows on submit.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import ir.garnera.garnera.MainSearch;
import ir.garnera.garnera.webService.model.Search;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for search results in MainSearch. Failures and responses both hide waitLayout;
 * an error status is reported as a failure.
 */
public class SearchResultCallback implements Callback<List<Search>> {
    public final MainSearch search;

    public SearchResultCallback(MainSearch search) {
        this.search = search;
    }

    @Override
    public void onFailure(Call<List<Search>> call, Throwable t) {
        Toast.makeText(search, "لطفا اتصالات اینترنت خود را برسی کنید!", Toast.LENGTH_SHORT).show();
        search.waitLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<List<Search>> call, Response<List<Search>> response) {
        if (response.isSuccessful()) {
            List<Search> search_results = response.body();
            // A null body on a successful status is reported with the empty-field message.
            if (response.body() == null) {
                search.waitLayout.setVisibility(View.GONE);
                Toast.makeText(search, "فیلد جستجو نباید خالی باشد!", Toast.LENGTH_LONG).show();
            } else if (response.body().toString().equals("[]")) {
                search.waitLayout.setVisibility(View.GONE);
                Toast.makeText(search, "متاسفانه چیزی یافت نشد!", Toast.LENGTH_LONG).show();
            } else {
                // Results are bound first, and the overlay is hidden only afterwards.
                MainSearch.showResults(search, search_results);
                search.waitLayout.setVisibility(View.GONE);
            }
        } else {
            // A non-2xx reply is wrapped in HttpException and passed to onFailure, so the user
            // sees the same connection toast as for a network error.
            onFailure(call, new HttpException(response));
        }
    }
}
