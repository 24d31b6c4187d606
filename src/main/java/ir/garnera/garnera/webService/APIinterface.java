/*
 * Declares the web-service endpoints as Retrofit calls. Each one sends a POST to a PHP path with
 * its argument as a query parameter and expects a JSON array, which Gson turns into a list of the
 * matching model.
 */
package ir.garnera.garnera.webService;

import ir.garnera.garnera.webService.model.Bookmark;
import ir.garnera.garnera.webService.model.Matn;
import ir.garnera.garnera.webService.model.Search;
import ir.garnera.garnera.webService.model.Title;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIinterface {
    @POST("get_title.php?")
    Call<List<Title>> getTitle(@Query("Name") String name, @Query("Sabk") String sabk);

    @POST("get_matn.php?")
    Call<List<Matn>> getMatn(@Query("ID") int ID);

    @POST("get_bookmark.php?")
    Call<List<Bookmark>> getBookmark(@Query("Email") String email);

    @POST("search.php?")
    Call<List<Search>> getSearch(@Query("Text") String text);

}
