package com.belnerel.playeriptvsolutions.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SeriesDetailActivityTest extends ProviderScreenTest {

    /**
     * Passes the row as the "content" extra, as a list screen would, so the screen takes its
     * series id from it.
     */
    SeriesDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("content", row("get_series", 301));
        SeriesDetailActivity a = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        // The lists are only filled once the loading layout is GONE, so every caller can read them
        // straight away.
        BehindTheCheck.idleUntil(() -> a.findViewById(IdRes.layout_loading).getVisibility() == View.GONE);
        return a;
    }

    /** The labels of a list's rows, after a layout pass. */
    static List<String> labels(SeriesDetailActivity a, int listId) {
        // A RecyclerView has no child views until it is measured and laid out, so this forces a
        // fixed 1000 by 2000 pass.
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> labels = new ArrayList<>();
        // Only attached children are counted, so a row laid out beyond the 2000 pixel height would
        // not appear in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(IdRes.label_text)).getText().toString());
        }
        return labels;
    }

    /**
     * Runs labels first so the children exist; row is an index among the attached children.
     */
    static void choose(SeriesDetailActivity a, int listId, int row) {
        labels(a, listId);
        ((RecyclerView) a.findViewById(listId)).getChildAt(row).performClick();
    }

    @Test
    public void listsTheSeasonsAndTheirEpisodes() throws Exception {
        SeriesDetailActivity a = open();
        // The detail request must carry series_id 301 from the row that was passed in.
        assertTrue(server.requestedPaths().contains("/player_api.php?username=stubuser&password=stubpass&action=get_series_info&series_id=301"));
        assertEquals(Arrays.asList("Season 1", "Season 2"), labels(a, IdRes.recycler_seasons));
        assertEquals(Arrays.asList("City Lights S01E01 • 45m", "City Lights S01E02 • 44m"), labels(a, IdRes.recycler_episodes));
        // Index 1 is "Season 2", and choosing it replaces the episode list with that season's
        // episodes.
        choose(a, IdRes.recycler_seasons, 1);
        assertEquals(Arrays.asList("City Lights S02E01 • 46m", "City Lights S02E02 • 43m"), labels(a, IdRes.recycler_episodes));
    }

    @Test
    public void aRatingThatIsNoNumberStillShowsTheSeasons() throws Exception {
        JsonObject data = defaultData();
        // "N/A" goes into both the list row and the detail info, so neither rating can be parsed
        // as a number.
        data.getAsJsonArray("series").get(0).getAsJsonObject().addProperty("rating", "N/A");
        data.getAsJsonObject("series_info").getAsJsonObject("301").getAsJsonObject("info").addProperty("rating", "N/A");
        restartWith(data);

        SeriesDetailActivity a = open();
        assertEquals(Arrays.asList("Season 1", "Season 2"), labels(a, IdRes.recycler_seasons));
    }

    @Test
    public void choosingAnEpisodeRecordsTheRecentAndPlaysIt() throws Exception {
        SeriesDetailActivity a = open();
        choose(a, IdRes.recycler_episodes, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // Expected URL: base URL, then "series", user, password, and episode id 401 with its
        // container extension mp4.
        assertEquals(server.baseUrl() + "series/stubuser/stubpass/401.mp4", started.getStringExtra("video_url"));
        // The recent row is written in the background, so this polls until it exists before
        // reading its domain.
        BehindTheCheck.idleUntil(() -> onWorker(() -> db().getSeriesRecentDao().findBySeriesId("301")) != null);
        SeriesRecent recent = onWorker(() -> db().getSeriesRecentDao().findBySeriesId("301"));
        assertEquals(domain, recent.getDomain_name());
    }

    @Test
    public void favouriteOnAndOffWithItsIcon() throws Exception {
        SeriesDetailActivity a = open();
        // D-pad left from the first season reaches the favourite.
        labels(a, IdRes.recycler_seasons);
        ((RecyclerView) a.findViewById(IdRes.recycler_seasons)).getChildAt(0).requestFocus();
        // True means the activity consumed the left key and moved focus to the favourite icon.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(a.favouriteIcon.hasFocus());
        a.findViewById(IdRes.img_favourite).performClick();
        BehindTheCheck.idleUntil(() -> onWorker(() -> db().getSeriesFavouriteDao().findBySeriesId("301")) != null);
        // The icon changes only after the database write, so this waits on the drawable's resource
        // id.
        BehindTheCheck.idleUntil(() -> shadowOf(a.favouriteIcon.getDrawable()).getCreatedFromResId() == DrawableRes.favorite_on);
        assertEquals(DrawableRes.favorite_on, shadowOf(a.favouriteIcon.getDrawable()).getCreatedFromResId());
        a.findViewById(IdRes.img_favourite).performClick();
        BehindTheCheck.idleUntil(() -> shadowOf(a.favouriteIcon.getDrawable()).getCreatedFromResId() == DrawableRes.favorite);
        assertEquals(DrawableRes.favorite, shadowOf(a.favouriteIcon.getDrawable()).getCreatedFromResId());
        // The second click must remove the favourite row, not only switch the icon back.
        assertNull(onWorker(() -> db().getSeriesFavouriteDao().findBySeriesId("301")));
    }

    @Test
    public void eachEpisodeGroupGoesToTheSeasonOfItsFirstEpisode() throws Exception {
        // Seasons 1, 2, 3; groups "1" (season 1), "9" (first episode in season 3), "7" (season 7: no such season).
        JsonObject data = defaultData();
        // Group '1' goes to season 1. Group '9' goes to season 3, its first episode's season, and
        // takes 406 along although 406 is in season 2. Group '7' has no season 7 and is dropped.
        // Season 2 gets no group, so only seasons 1 and 3 are listed.
        data.getAsJsonObject("series_info").add("301", JsonParser.parseString("{info:{name:'City Lights'},"
                + "seasons:[{season_number:1,name:'Season 1'},{season_number:2,name:'Season 2'},{season_number:3,name:'Season 3'}],"
                + "episodes:{'1':[{id:'401',season:1,title:'One',container_extension:'mp4',info:{duration_secs:60}}],"
                + "'9':[{id:'405',season:3,title:'Three',container_extension:'mp4',info:{duration_secs:60}},"
                + "{id:'406',season:2,title:'Three b',container_extension:'mp4',info:{duration_secs:60}}],"
                + "'7':[{id:'407',season:7,title:'Seven',container_extension:'mp4',info:{duration_secs:60}}]}}"));
        restartWith(data);

        SeriesDetailActivity a = open();
        assertEquals(Arrays.asList("Season 1", "Season 3"), labels(a, IdRes.recycler_seasons));
        choose(a, IdRes.recycler_seasons, 1);
        // Each label is the title, then "• " and the minutes, so duration_secs 60 shows as "1m".
        assertEquals(Arrays.asList("Three • 1m", "Three b • 1m"), labels(a, IdRes.recycler_episodes));
    }
}
