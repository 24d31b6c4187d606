/*
 * Builds one Retrofit instance lazily on the first getClient call, with Gson converting JSON
 * bodies. Every later call returns that same shared instance.
 */
package ir.garnera.garnera.webService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static final String BASE_URL = "https://lyrics-service.example/";
    public static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null)
        {
            //Creating the Retrofit object
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

}
