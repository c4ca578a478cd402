/*
 * Declares Retrofit calls for fetching category and content lists and for marking a notification
 * read. The six GET methods take their whole address per call through @Url, and the JSON reply is
 * turned into an ArrayList of Category or Content.
 */
package api;

import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.ReadNotificationRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The GET annotations have no path, so the caller must pass a complete address or one relative
     * to the base URL.
     */
    @GET
    Call<ArrayList<Category>> getLiveCategories(@Url String url);

    @GET
    Call<ArrayList<Category>> getVodCategories(@Url String url);

    @GET
    Call<ArrayList<Category>> getSeriesCategories(@Url String url);

    @GET
    Call<ArrayList<Content>> getLiveStreams(@Url String url);

    @GET
    Call<ArrayList<Content>> getVodStreams(@Url String url);

    @GET
    Call<ArrayList<Content>> getSeries(@Url String url);

    /**
     * This absolute address is used as written, whatever base URL is set. The caller must read and
     * close the ResponseBody.
     */
    @POST("https://notifications.example/api/read-notification")
    Call<ResponseBody> readNotification(@Body ReadNotificationRequest request);
}
