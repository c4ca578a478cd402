package com.belnerel.playeriptvsolutions.Activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import app.settings.AppConstants;

/** The shared values the activation and the splash screen would have set, and a few waits. */
final class SettingsFixture {
    /**
     * Hidden categories are stored with this domain, and the screens compare against it.
     */
    static final String DOMAIN = "http://127.0.0.1:8080/";
    /**
     * Domain, username and password joined with no separator; every row filled below carries it as
     * its last field.
     */
    static final String KEY = DOMAIN + "stubuser" + "stubpass";
    static Language english;
    static Language french;
    static Themes dark;
    static Themes light;

    private SettingsFixture() {
    }

    static void behindTheCheck() {
        BehindTheCheck.installPicasso();
        AppConstants.portalUrl = DOMAIN;
        AppConstants.providerUsername = "stubuser";
        AppConstants.providerPassword = "stubpass";
        // Statics outlive a single test, so each one is set afresh here and a test that clears
        // one, such as currentLanguage, leaks nothing.
        english = language("en", "Settings", "Parental Control", "Change Language", "Live Sort");
        french = language("fr", "Paramètres", "Contrôle parental", "Changer de langue", "Tri des chaînes");
        AppConstants.currentLanguage = english;
        AppConstants.languageList = new ArrayList<>(Arrays.asList(english, french));
        dark = theme("Dark");
        light = theme("Light");
        AppConstants.currentTheme = dark;
        AppConstants.themeList = new ArrayList<>(Arrays.asList(dark, light));
        // Exactly one format is marked selected, and it matches selectedStreamFormat.
        AppConstants.streamFormatList = new ArrayList<>(Arrays.asList(
                format("Default", true), format(AppConstants.formatMpegTsLabel, false), format(AppConstants.formatHlsLabel, false)));
        AppConstants.selectedStreamFormat = "Default";
        AppConstants.liveSortingList = new ArrayList<>(Arrays.asList(sorting("Default", true), sorting("A-Z", false), sorting("Z-A", false)));
        AppConstants.liveCategoryList = new ArrayList<>(Arrays.asList(new Category(1, "News", 0), new Category(2, "Sports", 0)));
        AppConstants.vodCategoryList = new ArrayList<>(Arrays.asList(new Category(10, "Movies", 0)));
        AppConstants.seriesCategories = new ArrayList<>(Arrays.asList(new Category(20, "Shows", 0)));
        // Mixed case and an unsorted load order, so each sort gives a different order.
        AppConstants.defaultLiveStreamList = new ArrayList<>(Arrays.asList(live(1, "Charlie"), live(2, "alpha"), live(3, "Bravo")));
        // A copy: sorting the live list leaves the load order intact for the Default sort.
        AppConstants.liveStreamList = new ArrayList<>(AppConstants.defaultLiveStreamList);
    }

    /** App keeps one RoomDb per process; each test has its own app, so the next one opens its own. */
    static void forgetDatabase() throws Exception {
        // Reflection on the private static "instance"; renaming that field makes this throw
        // NoSuchFieldException.
        Field instance = RoomDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Language language(String code, String settings, String parentControl, String changeLanguage, String liveSort) {
        Words words = new Words();
        words.settings = settings;
        words.parent_control = parentControl;
        words.change_language = changeLanguage;
        words.live_sort = liveSort;
        Language language = new Language();
        language.code = code;
        // The display name is the code in capitals, "EN" or "FR".
        language.name = code.toUpperCase();
        language.words = words;
        return language;
    }

    /** A theme whose background is a small picture of its own size (width = 2 + name length) in a temporary file. */
    private static Themes theme(String name) {
        Themes theme = new Themes();
        theme.name = name;
        try {
            File file = File.createTempFile("theme-" + name, ".png");
            file.deleteOnExit();
            // Widths differ by name: Dark gives 6, Light 7, so the shown width tells which theme
            // is on screen.
            ImageIO.write(new BufferedImage(2 + name.length(), 3, BufferedImage.TYPE_INT_RGB), "png", file);
            theme.url = file.toURI().toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return theme;
    }

    /** Width of the picture an image view shows, or -1 while it shows none. */
    static int shownWidth(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Also -1 for any drawable that is not a bitmap.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private static StreamFormats format(String name, boolean selected) {
        StreamFormats format = new StreamFormats();
        format.name = name;
        format.setSelected(selected);
        return format;
    }

    private static LiveSorting sorting(String name, boolean selected) {
        LiveSorting sorting = new LiveSorting();
        sorting.name = name;
        sorting.setSelected(selected);
        return sorting;
    }

    private static Content live(int id, String name) {
        // The name is pasted into the JSON unescaped, so it must hold no quote or backslash.
        return new Gson().fromJson("{\"stream_id\":" + id + ",\"name\":\"" + name + "\"}", Content.class);
    }

    static String[] names(ArrayList<Content> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }

    /** Clicks row i of a list once it is laid out. */
    static void clickRow(RecyclerView list, int i) {
        idle();
        // 1280 wide exactly and at most 720 high, so the rows are laid out; getChildAt(i) is the
        // i-th laid-out row, which matches adapter position only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        list.getChildAt(i).performClick();
        idle();
    }

    static String rowText(RecyclerView list, int i) {
        idle();
        // Null when the row holds no TextView.
        return firstText(list.getChildAt(i));
    }

    private static String firstText(View view) {
        // Depth first: the first TextView found in child order wins.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static String parentalPassword(Context context) {
        // "" when no password has ever been stored.
        return context.getSharedPreferences(AppConstants.parentControlKey, Context.MODE_PRIVATE).getString("password", "");
    }

    /** One row in each of the six tables. */
    static void fillSixTables(RoomDb db) throws Exception {
        // Database work goes through ProviderScreenTest.onWorker, off the main thread.
        ProviderScreenTest.onWorker(() -> {
            // Ids 101, 201 and 301 are the ones filledTables looks up.
            db.getChannelDao().insert(new Favourite(101, 1, "News", "live", "", "", 1L, "0", "1", "", 0, "", KEY));
            db.getRecentDao().insert(new Recent(101, 1, "News", "live", "", "", 1L, "0", "1", "", 0, "", KEY));
            db.getMovieFavouriteDao().insert(new MovieFavourite(201, 1, "Movie", "movie", "", "", "", 1L, "0", "10", "mp4", "", "", KEY));
            db.getMovieRecentDao().insert(new MovieRecent(201, 1, "Movie", "movie", "", "", "", 1L, "0", "10", "mp4", "", "", KEY));
            db.getSeriesFavouriteDao().insert(new SeriesFavourite(301, 1, "Show", "", "", "", "", "", "", "0", "", "", "", "", "20", KEY, 1L));
            db.getSeriesRecentDao().insert(new SeriesRecent(301, 1, "Show", "", "", "", "", "", "", "0", "", "", "", "", "20", KEY, 1L));
            return null;
        });
    }

    /** How many of the six tables still hold their row. */
    static int filledTables(RoomDb db) throws Exception {
        // Each table adds 1 while its row is found: 6 when filled, 0 after a clear.
        return ProviderScreenTest.onWorker(() -> (db.getChannelDao().getById("101") != null ? 1 : 0) + (db.getRecentDao().getById("101") != null ? 1 : 0)
                + (db.getMovieFavouriteDao().findByStreamId("201") != null ? 1 : 0) + (db.getMovieRecentDao().getById("201") != null ? 1 : 0)
                + (db.getSeriesFavouriteDao().findBySeriesId("301") != null ? 1 : 0) + (db.getSeriesRecentDao().findBySeriesId("301") != null ? 1 : 0));
    }

    /**
     * Clicks Yes of a cache clear and waits for its thread to finish: the clear ends the process (Runtime.exit) after
     * restarting the app, and in the test JVM that exit is refused, which ends the clearing thread instead.
     */
    @SuppressWarnings("removal")
    static void clearCacheWith(View yes) throws InterruptedException {
        // Counted down at the exit attempt, which tells the wait below the clear has finished its
        // work.
        CountDownLatch exited = new CountDownLatch(1);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The refused exit throws on the clearing thread; this keeps that throw from being
        // reported as a test failure.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        // Every other permission is allowed; only the exit is refused. From Java 18 this call
        // throws unless the JVM allows a security manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited.countDown();
                throw new SecurityException("exit refused in tests");
            }
        });
        try {
            yes.performClick();
            BehindTheCheck.idleUntil(() -> exited.getCount() == 0);
            // Gives the clearing thread time to unwind after the refused exit.
            Thread.sleep(100);
        } finally {
            // Restored even when the wait times out, so later tests run without the security
            // manager.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
