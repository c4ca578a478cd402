/*
 * Shows the details of one movie that arrives as a Content parcel in the launching intent, then
 * lets the user play it or mark it as a favourite. The intent's values fill the screen at once. A
 * Volley request to the portal's player_api.php then fetches fuller details and overlays them.
 * Favourite and recent-movie rows live in the Room database, and every DAO call runs on a new
 * background thread that hands view changes back through runOnUiThread. The portal URL, username
 * and password read from AppConstants make up both the info request and the playback URL.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.VideoDetails.Info;
import com.belnerel.playeriptvsolutions.Models.VideoDetails.MoviesResponse;
import com.belnerel.playeriptvsolutions.StringRes;
import com.squareup.picasso.Picasso;

import app.favourite.FavouriteVodDao;
import app.favourite.MovieRecentDao;
import app.settings.AppConstants;

import java.util.HashMap;
import java.util.Map;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

public class MovieDetailActivity extends AppCompatActivity {

    /**
     * Application context rather than the activity, used for the toasts raised from the Volley
     * callbacks.
     */
    Context context;
    ImageView backButton, coverImage, backdropImage;
    RatingBar ratingBar;
    TextView titleView, releaseDateView,
            durationView, directorView, plotView, genreView, directorLabel,
            castView, playButton, favoriteButton, castLabel;
    LinearLayout loadingLayout;
    View loadingView;
    private RoomDb database;

    /**
     * The movie passed in the intent under the key "content". The fetch, favourite, recent and
     * play paths all read its stream id, so it must be set before they run.
     */
    private Content content;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getApplicationContext();

        setContentView(LayoutRes.activity_movie_detail);

        View rootView = findViewById(IdRes.root_layout);
        // Applies the immersive full-screen flags defined in UI_HIDE_FLAGS to the root layout.
        rootView.setSystemUiVisibility(UI_HIDE_FLAGS);

        database = RoomDb.getInstance(this);

        // Order matters here: bindViews loads content from the intent, and fetchMovieDetails
        // builds its URL from content's stream id, so binding must come first.
        bindViews();
        initListeners();

        // The spinner stays up until the Volley request ends in either its success or its error
        // callback.
        showLoading();

        // Load data
        fetchMovieDetails();
        playButton.requestFocus();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so a language chosen on another screen shows up on return.
        // With no current language, the layout's own texts stay.
        Language languageModel = AppConstants.currentLanguage;
        if (languageModel != null) {
            applyWords(languageModel.getWords());
        }
    }

    private void bindViews() {
        playButton = findViewById(IdRes.play_button);
        favoriteButton = findViewById(IdRes.favorite_button);
        titleView = findViewById(IdRes.title);
        backButton = findViewById(IdRes.back_button);

        coverImage = findViewById(IdRes.cover_image);
        backdropImage = findViewById(IdRes.backdrop_image);

        ratingBar = findViewById(IdRes.rating_bar);

        releaseDateView = findViewById(IdRes.release_date);
        durationView = findViewById(IdRes.duration);
        directorView = findViewById(IdRes.director);
        castView = findViewById(IdRes.cast);
        plotView = findViewById(IdRes.plot);
        genreView = findViewById(IdRes.genre);

        loadingLayout = findViewById(IdRes.loading_layout);
        directorLabel = findViewById(IdRes.director_label);
        castLabel = findViewById(IdRes.cast_label);
        loadingView = findViewById(IdRes.loading_view);


        Intent intent = getIntent();
        if (intent.hasExtra("content")) {
            content = intent.getParcelableExtra("content");

            if (content != null) {
                titleView.setText(content.getName());

                // The cover is preferred and the stream icon is the fallback. The chosen URL feeds
                // both the sharp cover and the blurred backdrop. With neither, only the
                // placeholder state of the layout is shown.
                if (content.getCover() != null && !content.getCover().isEmpty()) {
                    Log.e("MovieDetailImage",  "Cover: " + content.getCover());
                    Picasso.get().load(content.getCover()).placeholder(DrawableRes.placeholder).into(coverImage);
                    loadBackdrop(content.getCover());
                }else if (content.getStream_icon() !=null && !content.getStream_icon().isEmpty()){
                    Log.e("MovieDetailImage",  "getStream_icon: " + content.getStream_icon());
                    Picasso.get().load(content.getStream_icon()).placeholder(DrawableRes.placeholder).into(coverImage);
                    loadBackdrop(content.getStream_icon());
                }
                // The rating string is parsed as a float, so "7.5" sets 7.5 on the bar. Null or
                // empty skips parsing.
                if (content.getRating() != null && !content.getRating().isEmpty()) {
                    try {
                        ratingBar.setRating(Float.parseFloat(content.getRating()));
                    } catch (NumberFormatException e) {
                        // A rating that is no number is not shown.
                    }
                }
                releaseDateView.setText(content.getRelease_date());

                // Direction or Source
                String director = (content.getDirector() != null && !content.getDirector().isEmpty())
                        ? content.getDirector()
                        : content.getDirect_source();
                directorView.setText(director);

                // Cast
                castView.setText(content.getCast());
                plotView.setText(content.getPlot());

                // Starts a favourite lookup before the network details arrive. It runs off the
                // main thread because it queries Room.
                startFavoriteLabelUpdate();
            }
        }
    }

    private void initListeners() {
        playButton.setOnClickListener(v -> onPlayClick(v));
        favoriteButton.setOnClickListener(v -> onFavoriteClick(v));
    }

    /**
     * Each of these three helpers starts a fresh thread per call. Nothing serialises them, so
     * rapid taps can run several toggles at once.
     */
    private void startFavoriteLabelUpdate() {
        new Thread(this::updateFavoriteLabel).start();
    }

    private void startRecentUpdateInBackground() {
        new Thread(this::updateRecent).start();
    }

    private void startFavoriteToggleInBackground() {
        new Thread(this::toggleFavorite).start();
    }

    /**
     * Chooses "add" or "remove" wording by whether a favourite row exists for this stream id. It
     * takes the text from the current language's words if set, otherwise from string resources.
     * Only the final setText is posted to the UI thread.
     */
    private void updateFavoriteLabel() {
        FavouriteVodDao dao = database.getMovieFavouriteDao();
        MovieFavourite entity = dao.findByStreamId(String.valueOf(content.getStream_id()));
        if (entity == null) {
            Language language = AppConstants.currentLanguage;
            if(language != null) {
                Words words = language.getWords();
                runOnUiThread(() -> favoriteButton.setText(words.add_to_favorite));
            } else {
                runOnUiThread(() -> favoriteButton.setText(getString(StringRes.add_to_favorite)));
            }
        } else {
            Language language = AppConstants.currentLanguage;
            if(language != null) {
                Words words = language.getWords();
                runOnUiThread(() -> favoriteButton.setText(words.remove_favorites));
            } else {
                runOnUiThread(() -> favoriteButton.setText(getString(StringRes.remove_favorites)));
            }
        }
    }

    /**
     * Null words leave the layout's default labels in place.
     */
    private void applyWords(Words words) {
        if (words != null) {
            playButton.setText(words.watch_movie);
            castLabel.setText(words.cast);
            directorLabel.setText(words.director);
        }
    }

    /**
     * Runs on a background thread. It inserts a favourite row when none exists for the stream id
     * and deletes it otherwise. The timestamp is the current time in milliseconds. The last
     * constructor argument is the plain concatenation of portal URL, username and password.
     */
    public void toggleFavorite() {
        FavouriteVodDao dao = database.getMovieFavouriteDao();
        MovieFavourite entity = dao.findByStreamId(String.valueOf(content.getStream_id()));
        if (entity == null) {
            dao.insert(new MovieFavourite(
                    content.getStream_id(),
                    content.getNum(),
                    content.getName(),
                    content.getStream_type(),
                    content.getStream_icon(),
                    content.getRating(),
                    content.getRating_5based(),
                    System.currentTimeMillis(),
                    content.getIs_adult(),
                    content.getCategory_id(),
                    content.getContainer_extension(),
                    content.getCustom_sid(),
                    content.getDirect_source(),
                    AppConstants.portalUrl + AppConstants.providerUsername+ AppConstants.providerPassword
            ));
            Log.v("TAG", "initListeners: favourite movie added");
        } else {
            database.getMovieFavouriteDao().deleteByStreamId(String.valueOf(content.getStream_id()));
        }

        // Refresh favorite button text
        startFavoriteLabelUpdate();
        // Runs on every toggle with the same stream id, after either the insert or the delete.
        database.getMovieFavouriteDao().updateAdded(System.currentTimeMillis(), content.getStream_id());
        Log.v("TAG", "initListeners: favourite movie updated");

    }

    /**
     * Runs on a background thread started by each play tap. It adds a recent row on first play,
     * and on later plays only refreshes the added time, so the lookup by stream id keeps one row
     * per movie.
     */
    public void updateRecent() {
        MovieRecentDao dao = database.getMovieRecentDao();
        MovieRecent entity = dao.getById(String.valueOf(content.getStream_id()));
        if (entity == null) {
            dao.insert(new MovieRecent(
                    content.getStream_id(),
                    content.getNum(),
                    content.getName(),
                    content.getStream_type(),
                    content.getStream_icon(),
                    content.getRating(),
                    content.getRating_5based(),
                    System.currentTimeMillis(),
                    content.getIs_adult(),
                    content.getCategory_id(),
                    content.getContainer_extension(),
                    content.getCustom_sid(),
                    content.getDirect_source(),
                    AppConstants.portalUrl + AppConstants.providerUsername+ AppConstants.providerPassword
            ));
            Log.v("TAG", "initListeners: recent movie added");

        } else {
            database.getMovieRecentDao().updateAdded(System.currentTimeMillis(), content.getStream_id());
            Log.v("TAG", "initListeners: recent movie updated");
        }

    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void fetchMovieDetails() {
        // Copy of the request URL for the log, with the password masked. The real request below
        // carries the actual password.
        String fullRequest = AppConstants.portalUrl + "player_api.php?username=" + AppConstants.providerUsername + "&password=****" +
                "&action=" + AppConstants.actionVodInfo + "&vod_id=" + content.getStream_id();
        Log.e("getMoviesData", "fullRequest: " + fullRequest);
        // A GET with no body. The response is expected to be a JSON object whose "info" member is
        // mapped by Gson into Info.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.portalUrl + "player_api.php?username=" + AppConstants.providerUsername + "&password=" + AppConstants.providerPassword + "&action=" + AppConstants.actionVodInfo + "&vod_id=" + content.getStream_id(), null, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // Any failure here lands in the catch, for example malformed JSON or a null
                    // info reaching showMovieInfo. It then shows a toast instead of the details,
                    // and hideLoading still runs afterwards.
                    MoviesResponse movieResponse = new Gson().fromJson(jsonObject.toString(), MoviesResponse.class);
                    Info info = movieResponse.info;
                    showMovieInfo(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getResources().getString(StringRes.error_loading), Toast.LENGTH_SHORT).show();
                }
                hideLoading();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                Context context = MovieDetailActivity.this.context;
                Toast.makeText(context, context.getResources().getString(StringRes.error_loading), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map getHeaders() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // A new request queue is created for every call rather than shared.
        Volley.newRequestQueue(this).add(request);
    }

    public void showMovieInfo(Info info) {
        // Title, cover and director are replaced only by non-empty values, so the intent's values
        // survive a sparse response. Release date, duration, cast, plot and genre are always
        // overwritten, even with null. The backdrop is not reloaded.
        if (info.getName() != null && !info.getName().isEmpty()) {
            titleView.setText(info.getName());
        }
        if (info.getCover_big() != null && !info.getCover_big().isEmpty()) {
            Picasso.get().load(info.getCover_big()).placeholder(DrawableRes.placeholder).into(coverImage);
        }
        releaseDateView.setText(info.getReleasedate());
        if (info.getRating() != null && !info.getRating().isEmpty()) {
            try {
                ratingBar.setRating(Float.parseFloat(info.getRating()));
            } catch (NumberFormatException e) {
                // A rating that is no number is not shown.
            }
        }
        durationView.setText(info.getDuration());

        if (info.getDirector() != null && !info.getDirector().isEmpty()) {
            directorView.setText(info.getDirector());
        }
        castView.setText(info.getCast());
        plotView.setText(info.getPlot());
        genreView.setText(info.getGenre());
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void onPlayClick(View view) {
        // The recent-list update and the player launch proceed independently; the player does not
        // wait for the database write.
        startRecentUpdateInBackground();
        playStream(content.getStream_id(), content.getStream_type(), content.getContainer_extension());
    }

    /**
     * Passes the plot as currently displayed, which is the fetched plot if the details request has
     * already succeeded.
     */
    private void playStream(int id, String type, String extension) {
        String streamUrl = buildStreamUrl(String.valueOf(id), type, extension);
        Uri uri = Uri.parse(streamUrl);
        if (uri != null) {
            Intent intent = new Intent(MovieDetailActivity.this, VideoPlayActivity.class);
            intent.putExtra("video_url", uri.toString());
            intent.putExtra("name", content.getName());
            intent.putExtra("plot", plotView.getText());
            startActivity(intent);
        }
    }

    private String buildStreamUrl(String streamId, String streamType, String containerExtension) {
        // For example, type "movie", id 42 and extension "mkv" give portalUrl followed by
        // "movie/", the username, "/", the password, "/42.mkv". The portal URL is used as given,
        // so it must already end with a slash.
        return AppConstants.portalUrl + streamType + "/" + AppConstants.providerUsername + "/" + AppConstants.providerPassword + "/" + streamId + "." + containerExtension;
    }

    public void onFavoriteClick(View view) {
        startFavoriteToggleInBackground();
    }

    /**
     * Hides the status and navigation bars, lays content out beneath them, and keeps them hidden
     * after a swipe briefly shows them.
     */
    private static final int UI_HIDE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LOW_PROFILE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;


    private void loadBackdrop(String imageUrl) {
        // Blur radius 25 is applied after the image is shrunk by a factor of 3, which makes the
        // blur cheaper and stronger.
        int blurRadius = 25;
        int downSampling = 3;
        BlurTransformation transformation = new BlurTransformation(blurRadius, downSampling);
        MultiTransformation<Bitmap> glideTransformation = new MultiTransformation<>(transformation);

        // Glide binds this load to the activity's lifecycle. The placeholder shows until the
        // blurred bitmap is ready.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(DrawableRes.placeholder)
                .apply(RequestOptions.bitmapTransform(glideTransformation))
                .into(backdropImage);
    }

}
