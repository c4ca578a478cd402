/*
 * Shows one series: the intent's content item fills the header at once, then a Volley GET to
 * player_api.php fetches seasons and episodes, which Gson parses and the activity groups by
 * season. The season and episode lists are shared with their RecyclerView adapters, and two
 * indexes mark which rows are highlighted. Clicking an episode or play records the series in the
 * recent table and starts VideoPlayActivity with a stream URL built from the portal credentials.
 * Favourite and recent rows are read and written through Room on plain background threads, and
 * icon changes are posted back to the UI thread.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.StringRes;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.EpisodeData;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.Info;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.Season;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.SeriesResponse;
import com.squareup.picasso.Picasso;

import adapters.EpisodeAdapter;
import adapters.SeasonAdapter;
import app.settings.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

import com.belnerel.playeriptvsolutions.Listener.EpisodeClickListener;
import com.belnerel.playeriptvsolutions.Listener.SeasonClickListener;

/**
 * Implements both click listeners and is passed to both adapters in setupRecyclerViews.
 */
public class SeriesDetailActivity extends AppCompatActivity implements SeasonClickListener, EpisodeClickListener {

    /**
     * Application context set in onCreate; the error toasts read their message string through it.
     */
    Context context;
    private RoomDb database;
    private SeasonAdapter seasonAdapter;
    private EpisodeAdapter episodeAdapter;
    /**
     * Series passed in the intent under "content"; its series id keys the API request and every
     * favourite and recent lookup, so loadSeriesData and the database methods read it after
     * bindViews has set it.
     */
    private Content seriesContent;

    TextView titleText, directorText, castText, plotText, genreText, directorLabel, castLabel;
    ImageView posterImage, backdropImage, favouriteIcon, backButton;
    RecyclerView seasonRecycler, episodeRecycler;
    LinearLayout loadingLayout;
    RatingBar ratingBar;
    View progressView;

    /**
     * Holds only seasons with at least one episode; being final, the same instance handed to
     * SeasonAdapter is mutated in place and never replaced.
     */
    private final ArrayList<Season> seasons = new ArrayList<>();
    /**
     * Episodes of the selected season, copied from its episodeList; the same instance is shared
     * with EpisodeAdapter.
     */
    private final ArrayList<EpisodeData> episodes = new ArrayList<>();

    /**
     * Indexes into seasons and episodes of the highlighted rows; selectSeason and
     * onEpisodeItemClick clear the flag they point at before moving them, so both must stay in
     * range for those lists.
     */
    private int selectedSeasonIndex = 0;
    private int selectedEpisodeIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getApplicationContext();
        setContentView(LayoutRes.activity_series_detail);
        // Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them briefly
        // and they hide again on their own.
        findViewById(IdRes.root_layout).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        database = RoomDb.getInstance(this);

        // bindViews must run first: showLoading and setupRecyclerViews use the views it finds, and
        // loadSeriesData needs the seriesContent it reads from the intent.
        bindViews();
        showLoading();
        setupRecyclerViews();

        loadSeriesData();
    }

    private void bindViews() {
        titleText = findViewById(IdRes.txt_title);
        posterImage = findViewById(IdRes.img_poster);
        backdropImage = findViewById(IdRes.img_backdrop);
        favouriteIcon = findViewById(IdRes.img_favourite);
        ratingBar = findViewById(IdRes.rating_bar);

        directorText = findViewById(IdRes.txt_director);
        castText = findViewById(IdRes.txt_cast);
        plotText = findViewById(IdRes.txt_plot);
        genreText = findViewById(IdRes.txt_genre);

        seasonRecycler = findViewById(IdRes.recycler_seasons);
        episodeRecycler = findViewById(IdRes.recycler_episodes);

        loadingLayout = findViewById(IdRes.layout_loading);

        directorLabel = findViewById(IdRes.txt_director_label);
        castLabel = findViewById(IdRes.txt_cast_label);

        progressView = findViewById(IdRes.view_progress);

        backButton = findViewById(IdRes.btn_back);

        // The header is filled from the intent before any network reply arrives; bindSeriesInfo
        // later overwrites the same views with the server's values.
        Intent intent = getIntent();
        if (intent.hasExtra("content")) {
            seriesContent = intent.getParcelableExtra("content");

            if (seriesContent != null) {
                titleText.setText(seriesContent.getName());

                if (seriesContent.getCover() != null && !seriesContent.getCover().isEmpty()) {
                    Picasso.get().load(seriesContent.getCover())
                            .placeholder(DrawableRes.ic_person_fill)
                            .into(posterImage);

                    // The same cover also feeds the blurred backdrop.
                    loadBackdrop(seriesContent.getCover());
                }

                if (seriesContent.getRating() != null && !seriesContent.getRating().isEmpty()) {
                    try {
                        // A rating string such as "7.5" is parsed to 7.5f and set on the bar as it
                        // is.
                        ratingBar.setRating(Float.parseFloat(seriesContent.getRating()));
                    } catch (NumberFormatException e) {
                        // A rating that is no number is not shown.
                    }
                }

                // Falls back to direct_source when director is null or empty; bindSeriesInfo
                // replaces this text only when the server sends a non-empty director.
                directorText.setText(
                        seriesContent.getDirector() != null && !seriesContent.getDirector().isEmpty()
                                ? seriesContent.getDirector()
                                : seriesContent.getDirect_source()
                );

                castText.setText(seriesContent.getCast());
                plotText.setText(seriesContent.getPlot());

                // The favourite lookup is a Room query, so it runs on a background thread and the
                // icon change is posted back.
                refreshFavouriteIconAsync();
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFavouriteClicked(v);
            }
        });
    }

    private void setupRecyclerViews() {
        seasonRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        );
        // Both adapters hold the shared lists, so changes to seasons and episodes show only after
        // a notify call on the adapter.
        seasonAdapter = new SeasonAdapter(seasons, this, this);
        seasonRecycler.setAdapter(seasonAdapter);

        episodeRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        );
        episodeAdapter = new EpisodeAdapter(episodes, this, this);
        episodeRecycler.setAdapter(episodeAdapter);
    }

    /**
     * Starts a new thread on each call; Room rejects queries on the main thread by default.
     */
    private void refreshFavouriteIconAsync() {
        new Thread(() -> refreshFavouriteIcon()).start();
    }

    /**
     * Runs off the UI thread: a found row picks the marked icon, no row picks the unmarked one,
     * and the change goes through runOnUiThread because views may only be changed on that thread.
     */
    private void refreshFavouriteIcon() {
        SeriesFavourite favourite = database.getSeriesFavouriteDao()
                .findBySeriesId(String.valueOf(seriesContent.getSeries_id()));

        if (favourite != null) {
            runOnUiThread(new FavouriteOnIconRunnable(this));
        } else {
            runOnUiThread(new FavouriteOffIconRunnable(this));
        }
    }

    private void loadBackdrop(String imageUrl) {
        // BlurTransformation receives 25 and 3 as its radius and sampling arguments; Glide applies
        // it before placing the image in the backdrop view.
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new BlurTransformation(25, 3));

        Glide.with(this)
                .load(imageUrl)
                .placeholder(DrawableRes.ic_person_fill)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(backdropImage);
    }

    private void loadSeriesData() {
        // The server base is AppConstants.portalUrl, the username is providerUsername and the
        // password is providerPassword; buildStreamUrl and the saved entities use the same order.
        String fullRequest = AppConstants.portalUrl
                + "player_api.php?username=" + AppConstants.providerUsername
                + "&password=" + AppConstants.providerPassword
                + "&action=" + AppConstants.actionSeriesInfo
                + "&series_id=" + seriesContent.getSeries_id();
        // Logs the same URL with the password replaced by asterisks.
        Log.e("getSeriesData", "fullRequest: " + AppConstants.portalUrl
                + "player_api.php?username=" + AppConstants.providerUsername
                + "&password=***"
                + "&action=" + AppConstants.actionSeriesInfo
                + "&series_id=" + seriesContent.getSeries_id());
        // Volley delivers both listeners on the main thread, so they can update views and the
        // shared lists directly.
        JsonObjectRequest objectRequest = new JsonObjectRequest(
                Request.Method.GET,
                fullRequest,
                null,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is raw-typed, so the JSONObject arrives as Object and is
                        // cast here.
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        try {
                            // Gson maps the reply onto SeriesResponse, whose episodes field maps a
                            // string key to that group's episode list.
                            SeriesResponse seriesResponse =
                                    new Gson().fromJson(response.toString(), SeriesResponse.class);

                            // each episode group goes to the season of its first episode
                            for (Map.Entry<String, ArrayList<EpisodeData>> entry : seriesResponse.episodes.entrySet()) {
                                // Only the first episode of a group is inspected: the inner break
                                // stops at the matching season and the outer break ends the group
                                // after that one episode. For a group whose first episode has
                                // season 2, the season with season_number 2 receives a new list
                                // holding the whole group. An empty group never enters this loop
                                // and is dropped, and a later group matching the same season
                                // replaces the earlier list.
                                for (EpisodeData episode : entry.getValue()) {
                                    for (Season season : seriesResponse.seasons) {
                                        if (episode.season == season.season_number) {
                                            season.episodeList = new ArrayList<>();
                                            season.episodeList.addAll(entry.getValue());
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }

                            bindSeriesInfo(seriesResponse.info);

                            // Cleared first so the list holds only this reply's seasons.
                            seasons.clear();

                            // Only seasons with a non-empty episodeList are kept, which lets
                            // selectSeason assume every kept season has an episode at index 0.
                            for (Season season : seriesResponse.seasons) {
                                if (season.episodeList != null && !season.episodeList.isEmpty()) {
                                    seasons.add(season);
                                }
                            }

                            // With no season left, neither list is made visible here and nothing
                            // is selected; selectSeason(0) needs at least one season.
                            if (!seasons.isEmpty()) {
                                episodeRecycler.setVisibility(View.VISIBLE);
                                seasonRecycler.setVisibility(View.VISIBLE);

                                selectSeason(0);
                            }

                        } catch (Exception e) {
                            // Any failure while parsing or binding, for example a reply whose
                            // seasons or episodes are missing, ends here and shows the same toast
                            // as a network error.
                            e.printStackTrace();
                            Toast.makeText(context, context.getResources().getString(StringRes.error_loading_data), Toast.LENGTH_SHORT).show();
                        }

                        // Runs after both the success path and the caught failure, so the spinner
                        // goes away whenever a reply arrives.
                        hideLoading();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the spinner is removed too, and the header
                        // from the intent stays as it was.
                        hideLoading();
                        Toast.makeText(
                                context,
                                context.getResources().getString(StringRes.error_loading_data),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // No extra headers are added to the request.
                return new HashMap();
            }
        };

        // Creates a new request queue for this call and enqueues the request; the reply comes back
        // asynchronously through the listeners above.
        Volley.newRequestQueue(this).add(objectRequest);
    }

    /**
     * Overwrites the header from the server's info block; unlike the intent path it also sets the
     * genre, and it keeps the current director text when the server's director is null or empty.
     */
    public void bindSeriesInfo(Info seriesDetailsInfo) {
        titleText.setText(seriesDetailsInfo.getName());

        if (seriesDetailsInfo.getCover() != null && !seriesDetailsInfo.getCover().isEmpty()) {
            Picasso.get().load(seriesDetailsInfo.getCover())
                    .placeholder(DrawableRes.ic_person_fill)
                    .into(posterImage);

            loadBackdrop(seriesDetailsInfo.getCover());
        }

        if (seriesDetailsInfo.getRating() != null && !seriesDetailsInfo.getRating().isEmpty()) {
            try {
                ratingBar.setRating(Float.parseFloat(seriesDetailsInfo.getRating()));
            } catch (NumberFormatException e) {
                // A rating that is no number is not shown.
            }
        }

        if (seriesDetailsInfo.getDirector() != null && !seriesDetailsInfo.getDirector().isEmpty()) {
            directorText.setText(seriesDetailsInfo.getDirector());
        }

        castText.setText(seriesDetailsInfo.getCast());
        plotText.setText(seriesDetailsInfo.getPlot());
        genreText.setText(seriesDetailsInfo.getGenre());
    }

    /**
     * Needs a non-empty seasons list, an index in range, and old indexes that still point at
     * existing rows, since their flags are cleared first. On the first call both indexes are 0 and
     * point at season 0, episode 0, which the filtering in the response handler guarantees exist.
     */
    public void selectSeason(int index) {
        seasons.get(selectedSeasonIndex).isSelected = false;
        seasons.get(selectedSeasonIndex).episodeList.get(selectedEpisodeIndex).isSelected = false;

        selectedSeasonIndex = index;
        seasons.get(index).isSelected = true;

        seasonAdapter.notifyDataSetChanged();

        // Each newly selected season starts with its first episode highlighted; episodes is
        // refilled rather than replaced so EpisodeAdapter keeps the same list instance.
        selectedEpisodeIndex = 0;

        episodes.clear();
        episodes.addAll(seasons.get(selectedSeasonIndex).episodeList);

        episodes.get(selectedEpisodeIndex).isSelected = true;
        episodeAdapter.notifyDataSetChanged();

        // Waits 100 ms so the RecyclerView can lay out the new rows before focus moves to the
        // first episode; if row 0 is not laid out yet, findViewByPosition returns null and focus
        // stays where it was.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = episodeRecycler.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    view.requestFocus();
                }
            }
        }, 100);
    }

    /**
     * Wraps the built URL in a Uri and starts VideoPlayActivity with its string form as the
     * "video_url" extra.
     */
    private void playEpisode(int id, String contentType, String extension) {
        Uri uri = Uri.parse(buildStreamUrl(String.valueOf(id), contentType, extension));

        if (uri != null) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("video_url", uri.toString());
            startActivity(intent);
        }
    }

    /**
     * For id "42", type "series" and extension "mkv" this yields portalUrl + "series/" + username
     * + "/" + password + "/42.mkv"; no slash is added after portalUrl, as in the API URL of
     * loadSeriesData.
     */
    private String buildStreamUrl(String streamId, String contentType, String extension) {
        return AppConstants.portalUrl
                + contentType
                + "/"
                + AppConstants.providerUsername
                + "/"
                + AppConstants.providerPassword
                + "/"
                + streamId
                + "."
                + extension;
    }

    @Override
    public void onSeasonItemClick(int index, Season season) {
        selectSeason(index);
    }

    /**
     * Unhighlights the previous row and highlights the clicked one with two item-level notifies,
     * then records the series as recent on a background thread and plays the clicked episode.
     */
    @Override
    public void onEpisodeItemClick(int episodeIndex, EpisodeData clickedEpisode) {
        episodes.get(selectedEpisodeIndex).isSelected = false;
        episodeAdapter.notifyItemChanged(selectedEpisodeIndex);

        selectedEpisodeIndex = episodeIndex;
        episodes.get(selectedEpisodeIndex).isSelected = true;
        episodeAdapter.notifyItemChanged(selectedEpisodeIndex);

        if (episodes.size() > 0) {
            startRecentUpdate();

            EpisodeData episode = episodes.get(selectedEpisodeIndex);

            // Integer.parseInt throws NumberFormatException if the episode id is not numeric.
            playEpisode(
                    Integer.parseInt(episode.getId()),
                    "series",
                    episode.getContainer_extension()
            );
        }
    }

    /**
     * Called from both Volley listeners; showLoading is its counterpart in onCreate.
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * toggleFavourite queries and writes Room, so it runs on its own thread, and each tap starts a
     * new one.
     */
    private void startFavouriteToggle() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                toggleFavourite();
            }
        }).start();
    }

    private void startRecentUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveRecent();
            }
        }).start();
    }

    /**
     * Unlike an episode click, this records the recent entry even when no episode is loaded, then
     * plays whichever episode is highlighted.
     */
    public void onPlayClicked(View view) {
        startRecentUpdate();

        if (episodes.size() > 0) {
            EpisodeData episode = episodes.get(selectedEpisodeIndex);

            playEpisode(
                    Integer.parseInt(episode.getId()),
                    "series",
                    episode.getContainer_extension()
            );
        }
    }

    public void onFavouriteClicked(View view) {
        startFavouriteToggle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Runs on a background thread. Inserts a recent row built from the intent's content and the
     * current time, or, if the series id already has a row, only refreshes its timestamp, so
     * repeated plays update that row instead of adding another.
     */
    public void saveRecent() {
        SeriesRecent recent = database.getSeriesRecentDao()
                .findBySeriesId(String.valueOf(seriesContent.getSeries_id()));

        if (recent == null) {
            // The second-to-last argument joins portalUrl, username and password with no
            // separator; the last is the current time in milliseconds.
            SeriesRecent entity = new SeriesRecent(
                    seriesContent.getSeries_id(),
                    seriesContent.getNum(),
                    seriesContent.getName(),
                    seriesContent.getCover(),
                    seriesContent.getPlot(),
                    seriesContent.getCast(),
                    seriesContent.getDirector(),
                    seriesContent.getGenre(),
                    seriesContent.getRelease_date(),
                    seriesContent.getLast_modified(),
                    seriesContent.getRating(),
                    seriesContent.getRating_5based(),
                    seriesContent.getYoutube_trailer(),
                    seriesContent.getEpisode_run_time(),
                    seriesContent.getCategory_id(),
                    AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword,
                    System.currentTimeMillis()
            );

            database.getSeriesRecentDao().insert(entity);
            Log.v("TAG", "initListeners: recent series added");

        } else {
            database.getSeriesRecentDao()
                    .updateAdded(System.currentTimeMillis(), seriesContent.getSeries_id());

            Log.v("TAG", "initListeners: recent series updated");
        }
    }

    /**
     * Runs on a background thread: inserts a favourite row built from the intent's content when
     * none exists for this series id, otherwise deletes it, then starts another thread that
     * re-reads the table and sets the icon.
     */
    public void toggleFavourite() {
        SeriesFavourite favourite = database.getSeriesFavouriteDao()
                .findBySeriesId(String.valueOf(seriesContent.getSeries_id()));

        if (favourite == null) {
            SeriesFavourite entity = new SeriesFavourite(
                    seriesContent.getSeries_id(),
                    seriesContent.getNum(),
                    seriesContent.getName(),
                    seriesContent.getCover(),
                    seriesContent.getPlot(),
                    seriesContent.getCast(),
                    seriesContent.getDirector(),
                    seriesContent.getGenre(),
                    seriesContent.getRelease_date(),
                    seriesContent.getLast_modified(),
                    seriesContent.getRating(),
                    seriesContent.getRating_5based(),
                    seriesContent.getYoutube_trailer(),
                    seriesContent.getEpisode_run_time(),
                    seriesContent.getCategory_id(),
                    AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword,
                    System.currentTimeMillis()
            );

            database.getSeriesFavouriteDao().insert(entity);
            Log.v("TAG", "initListeners: favourite series added");

        } else {
            database.getSeriesFavouriteDao()
                    .deleteBySeriesId(String.valueOf(seriesContent.getSeries_id()));
        }

        refreshFavouriteIconAsync();

        database.getSeriesFavouriteDao().updateAdded(System.currentTimeMillis(), seriesContent.getSeries_id());

        Log.v("TAG", "initListeners: favourite series updated");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad left jumps to the favourite icon from the first season, from a focused episode
        // while the season list lacks focus, or from the icon itself; returning true consumes the
        // key so the default focus search does not move elsewhere.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View firstSeason = seasonRecycler.getLayoutManager().findViewByPosition(0);
            View focusedEpisode = episodeRecycler.getFocusedChild();

            if (((firstSeason != null && firstSeason.hasFocus())
                    || (!seasonRecycler.hasFocus() && focusedEpisode != null)
                    || favouriteIcon.hasFocus())) {

                favouriteIcon.requestFocus();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the localized labels on every resume, so a language chosen elsewhere shows on
        // return; with no language set the layout's own texts remain.
        if (AppConstants.currentLanguage != null) {
            applyWords(AppConstants.currentLanguage.getWords());
        }
    }

    private void applyWords(Words words) {
        // A null Words leaves both labels unchanged.
        if (words != null) {
            castLabel.setText(words.cast);
            directorLabel.setText(words.director);
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }
}
