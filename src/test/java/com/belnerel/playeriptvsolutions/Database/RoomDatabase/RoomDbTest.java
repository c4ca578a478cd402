/*
 * Exercises the app's Room database through the RoomDb singleton. Rows are written on a worker
 * thread via onWorker, and the DAOs' LiveData lists are then observed via awaitList until they
 * match a check or ten seconds pass. One test shows that re-dating a live, movie or series recent
 * moves it to the front of its list. The other shows that lists are filtered by playlist domain
 * and that deleteAll on the six DAOs empties every list. After each test the database is closed
 * and the singleton's static field is cleared, so the next test starts from a fresh getInstance
 * call.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** The six tables through the RoomDb getters the screens use, on worker threads as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class RoomDbTest {
    /**
     * These strings are only stored and compared as the domain column that getAll filters on;
     * nothing here connects to them.
     */
    private static final String DOMAIN = "http://127.0.0.1/stubuserstubpass";
    private static final String OTHER_DOMAIN = "http://other.example/useruserpass";

    private RoomDb db;

    @Before
    public void open() {
        // App.onCreate has opened the database already; this is the same instance.
        db = RoomDb.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() throws Exception {
        db.close();
        // Clears the private static field so no later getInstance returns the closed database. set
        // takes null as its target because the field is static, and renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        Field instance = RoomDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Playing again re-dates a recent (live, movie, series), which then leads its newest-first list. */
    @Test
    public void reDatedRecentsLeadTheirLists() throws Exception {
        onWorker(() -> {
            // 101 is added at 1 and 102 at 2, then 101 is re-dated to 3, so newest-first order is
            // 101 then 102.
            db.getRecentDao().insert(recent(101, 1L));
            db.getRecentDao().insert(recent(102, 2L));
            db.getRecentDao().updateTimestamp(3L, 101);
            db.getMovieRecentDao().insert(movieRecent(201, 1L));
            db.getMovieRecentDao().insert(movieRecent(202, 2L));
            db.getMovieRecentDao().updateAdded(3L, 201);
            db.getSeriesRecentDao().insert(seriesRecent(301, 1L));
            db.getSeriesRecentDao().insert(seriesRecent(302, 2L));
            db.getSeriesRecentDao().updateAdded(3L, 301);
            return null;
        });
        // The size check also shows that the update changed an existing row rather than adding
        // one.
        awaitList(db.getRecentDao().getAll(DOMAIN), l -> l.size() == 2 && ((Recent) l.get(0)).getStreamId() == 101);
        awaitList(db.getMovieRecentDao().getAll(DOMAIN), l -> l.size() == 2 && l.get(0).getStream_id() == 201);
        awaitList(db.getSeriesRecentDao().getAll(DOMAIN), l -> l.size() == 2 && l.get(0).getSeries_id() == 301);
    }

    /** Each playlist lists only its own rows; the settings' cache clear (deleteAll on all six getters) empties every table. */
    @Test
    public void domainsAreSeparateAndClearEmptiesAllSix() throws Exception {
        onWorker(() -> {
            db.getChannelDao().insert(live(101, 1L, DOMAIN));
            db.getChannelDao().insert(live(102, 1L, OTHER_DOMAIN));
            db.getRecentDao().insert(recent(101, 1L));
            db.getMovieFavouriteDao().insert(new MovieFavourite(201, 1, "Movie", "movie", "", "", "", 1L, "0", "10", "mp4", "", "", OTHER_DOMAIN));
            db.getMovieRecentDao().insert(movieRecent(201, 1L));
            db.getSeriesFavouriteDao().insert(seriesFavourite(301, 1L, OTHER_DOMAIN));
            db.getSeriesRecentDao().insert(seriesRecent(301, 1L));
            return null;
        });
        // A raw LiveData array, since a generic array cannot be created; each table contributes
        // its DOMAIN list, then its OTHER_DOMAIN list.
        LiveData[] lists = {db.getChannelDao().getAll(DOMAIN), db.getChannelDao().getAll(OTHER_DOMAIN),
                db.getRecentDao().getAll(DOMAIN), db.getRecentDao().getAll(OTHER_DOMAIN),
                db.getMovieFavouriteDao().getAll(DOMAIN), db.getMovieFavouriteDao().getAll(OTHER_DOMAIN),
                db.getMovieRecentDao().getAll(DOMAIN), db.getMovieRecentDao().getAll(OTHER_DOMAIN),
                db.getSeriesFavouriteDao().getAll(DOMAIN), db.getSeriesFavouriteDao().getAll(OTHER_DOMAIN),
                db.getSeriesRecentDao().getAll(DOMAIN), db.getSeriesRecentDao().getAll(OTHER_DOMAIN)};
        // Expected sizes in the same order: channels 1/1, recents 1/0, movie favourites 0/1, movie
        // recents 1/0, series favourites 0/1, series recents 1/0. They follow the domain each
        // insert above used.
        int[] sizes = {1, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0};
        for (int i = 0; i < lists.length; i++) {
            // Copied to a final local because the lambda cannot capture the changing i.
            final int size = sizes[i];
            awaitList(lists[i], l -> l.size() == size);
        }

        onWorker(() -> {
            db.getSeriesRecentDao().deleteAll();
            db.getSeriesFavouriteDao().deleteAll();
            db.getRecentDao().deleteAll();
            db.getMovieFavouriteDao().deleteAll();
            db.getMovieRecentDao().deleteAll();
            db.getChannelDao().deleteAll();
            return null;
        });
        // The same twelve LiveData objects are observed again, so each one must report an empty
        // list after the deletes.
        for (LiveData list : lists) {
            awaitList(list, List::isEmpty);
        }
    }

    private static Favourite live(int id, long added, String domain) {
        return new Favourite(id, 1, "News " + id, "live", "icon", "epg", added, "0", "1", "", 0, "", domain);
    }

    private static Recent recent(int id, long added) {
        return new Recent(id, 1, "News " + id, "live", "icon", "epg", added, "0", "1", "", 0, "", DOMAIN);
    }

    private static MovieRecent movieRecent(int id, long added) {
        return new MovieRecent(id, 1, "Movie " + id, "movie", "icon", "7", "3.5", added, "0", "10", "mp4", "", "", DOMAIN);
    }

    private static SeriesFavourite seriesFavourite(int id, long added, String domain) {
        // The series constructors take the domain and then added as their last two arguments,
        // unlike the live and movie rows, where added sits in the middle.
        return new SeriesFavourite(id, 1, "Series " + id, "cover", "plot", "cast", "director", "genre", "2020", "0", "7", "3.5", "", "45", "20", domain, added);
    }

    private static SeriesRecent seriesRecent(int id, long added) {
        return new SeriesRecent(id, 1, "Series " + id, "cover", "plot", "cast", "director", "genre", "2020", "0", "7", "3.5", "", "45", "20", DOMAIN, added);
    }

    /** Room refuses main-thread queries, so the screens call the DAOs on worker threads; so does the test. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        // An exception thrown by call comes back from get wrapped in ExecutionException, and more
        // than ten seconds raises TimeoutException; either way the test fails.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Observes the list as a screen does until it satisfies the check (10 s at most). */
    private static <T> List<T> awaitList(LiveData<List<T>> live, Predicate<List<T>> check) throws InterruptedException {
        // An observer that does nothing is enough: observeForever makes the LiveData active, and
        // that is what makes Room run the query.
        Observer<List<T>> observer = list -> { };
        live.observeForever(observer);
        try {
            // The sleep is the loop's update step, so the first check runs at once and later ones
            // run every 20 ms.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Room delivers results by posting to the main looper, and Robolectric runs those
                // posts only when the looper is idled.
                ShadowLooper.idleMainLooper();
                List<T> list = live.getValue();
                if (list != null && check.test(list)) {
                    return list;
                }
            }
            // The message shows the last value seen, which may be null if the query never
            // delivered.
            throw new AssertionError("list never matched: " + live.getValue());
        } finally {
            // Removing the observer keeps observers from piling up on LiveData that is reused
            // later, as in the clear test.
            live.removeObserver(observer);
        }
    }
}
