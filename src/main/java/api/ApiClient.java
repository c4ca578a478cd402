package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit the screens create ApiService from. Every call passes a full @Url, so the
 * base URL is only the placeholder Retrofit requires.
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling first cannot each build a Retrofit. Every later call
     * returns the same instance.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
