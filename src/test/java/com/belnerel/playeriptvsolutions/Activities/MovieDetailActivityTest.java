package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.IdRes;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest extends ProviderScreenTest {

    MovieDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("content", row("get_vod_streams", 201));
        MovieDetailActivity a = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        BehindTheCheck.idleUntil(() -> a.findViewById(IdRes.loading_layout).getVisibility() == View.GONE);
        return a;
    }

    static String text(MovieDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsLoadFromVodInfo() throws Exception {
        MovieDetailActivity a = open();
        assertTrue(server.requestedPaths().contains("/player_api.php?username=stubuser&password=stubpass&action=get_vod_info&vod_id=201"));
        assertEquals("The Long Road", text(a, IdRes.title));
        assertEquals("2019-06-01", text(a, IdRes.release_date));
        assertEquals("01:42:00", text(a, IdRes.duration));
        assertEquals("F. Director", text(a, IdRes.director));
        assertEquals("G. Actor, H. Actor", text(a, IdRes.cast));
        assertEquals("A long drive home.", text(a, IdRes.plot));
        assertEquals("Action", text(a, IdRes.genre));
    }

    @Test
    public void aRatingThatIsNoNumberStillShowsTheDetails() throws Exception {
        JsonObject data = defaultData();
        data.getAsJsonArray("vod_streams").get(0).getAsJsonObject().addProperty("rating", "N/A");
        data.getAsJsonObject("vod_info").getAsJsonObject("201").addProperty("rating", "N/A");
        restartWith(data);

        MovieDetailActivity a = open();
        assertEquals("01:42:00", text(a, IdRes.duration));
        assertEquals("Action", text(a, IdRes.genre));
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        MovieDetailActivity a = open();
        a.findViewById(IdRes.favorite_button).performClick();
        BehindTheCheck.idleUntil(() -> text(a, IdRes.favorite_button).equals("Remove from Favorites"));
        assertEquals("Remove from Favorites", text(a, IdRes.favorite_button));
        // The movie favourites of this playlist's domain, as the Movies > Favorites list reads them.
        LiveData<List<MovieFavourite>> favourites = db().getMovieFavouriteDao().getAll(domain);
        favourites.observeForever(list -> { });
        BehindTheCheck.idleUntil(() -> favourites.getValue() != null && favourites.getValue().size() == 1);
        assertEquals(201, favourites.getValue().get(0).stream_id);

        a.findViewById(IdRes.favorite_button).performClick();
        BehindTheCheck.idleUntil(() -> text(a, IdRes.favorite_button).equals("Add to Favorites"));
        assertEquals("Add to Favorites", text(a, IdRes.favorite_button));
        assertNull(onWorker(() -> db().getMovieFavouriteDao().findByStreamId("201")));
    }

    @Test
    public void playRecordsTheRecentAndOpensThePlayer() throws Exception {
        MovieDetailActivity a = open();
        a.findViewById(IdRes.play_button).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "movie/stubuser/stubpass/201.mp4", started.getStringExtra("video_url"));
        assertEquals("The Long Road", started.getStringExtra("name"));
        assertEquals("A long drive home.", started.getStringExtra("plot"));
        BehindTheCheck.idleUntil(() -> onWorker(() -> db().getMovieRecentDao().getById("201")) != null);
        assertEquals(domain, onWorker(() -> db().getMovieRecentDao().getById("201")).domain_name);
    }
}
