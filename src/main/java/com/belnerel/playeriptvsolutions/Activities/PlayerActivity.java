/*
 * Shows the browse screen for live channels, movies and series, and plays live streams in an
 * embedded ExoPlayer view that can move into a fullscreen dialog. Categories come from the shared
 * AppConstants lists and are reordered by indexes cached as JSON in cacheStore; items are paged
 * from sourceList into displayList, pageSize at a time, with scrollPosition marking where the next
 * scan starts. Favourites and recents arrive from Room LiveData observers filtered by an account
 * key, and the pseudo-categories "-1" and "-2" page those lists instead of sourceList. Playing a
 * channel first loads its EPG through Volley, then the callback binds the info panel and builds a
 * new player, and an http stream that fails is retried once as https. onCreate builds a first
 * player and shows the loader; 300 ms later initFromIntent creates the adapters, the listeners and
 * the observers, and opens the starting tab.
 */
package com.belnerel.playeriptvsolutions.Activities;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.belnerel.playeriptvsolutions.Utils.click.DoubleClickListener;
import com.belnerel.playeriptvsolutions.Utils.click.GestureClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;

import app.view.binding.PlayerScreenBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.reflect.TypeToken;
import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.StringRes;
import com.belnerel.playeriptvsolutions.StyleRes;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.Models.EpgDetails.EpgData;
import com.belnerel.playeriptvsolutions.Models.EpgDetails.EpgListing;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.squareup.picasso.Picasso;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.gson.Gson;

import org.json.JSONObject;

import adapters.CategoryAdapter;
import adapters.ContentAdapter;
import adapters.ContentAdapter2;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.belnerel.playeriptvsolutions.Listener.ContentItemClickListener;
import com.belnerel.playeriptvsolutions.Listener.VolleyCallBack;

import app.settings.AppConstants;
import app.settings.TvModeChecker;

/**
 * Main browse screen for live TV, movies and series, with an embedded player and a fullscreen
 * player dialog. contentType selects the tab (0 live, 1 movies, 2 series). selectedCategoryId uses
 * "-1" for the favourites, "-2" for the recently viewed items, and otherwise holds a real
 * category id.
 */
public class PlayerActivity extends AppCompatActivity implements CategoryAdapter.CategoryActionListener, ContentAdapter.ContentActionListener, ContentItemClickListener, View.OnKeyListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The full item list of the current tab. It is set to the AppConstants list itself (live
     * streams, VOD streams or series), so the selected flags cleared during paging change the
     * shared items. Every paging method scans it from scrollPosition and compares each item's
     * string category id with selectedCategoryId.
     */
    private ArrayList<Content> sourceList;
    /**
     * The rows on screen. channelAdapter and contentAdapter are both built on this same list in
     * setupRecyclerViews, so each clear or append affects both, and only the adapter of the
     * current tab is notified. It grows one page at a time as the user scrolls to the end.
     */
    private ArrayList<Content> displayList;
    private ContentAdapter channelAdapter;
    /**
     * Holds at most seven entries copied from recentList by resetRecentList; the fullscreen
     * overlay recycler shows it and overlayPosition indexes into it.
     */
    private ArrayList<Content> overlayContentList;
    private ContentAdapter overlayContentAdapter;
    private ArrayList<Category> categoryList;
    private CategoryAdapter categoryAdapter;
    /**
     * Row of the selected category in categoryList. Each tab loader sets it to -1 before the first
     * selection so that selectCategory does not unmark a row index that belonged to the previous
     * tab's list.
     */
    private int selectedCategoryPosition = 0;
    /**
     * Row of the highlighted channel in displayList, or -1 before any. playPrevious, playNext and
     * the fullscreen Left and Right keys step from it, and showFullscreenPlayer opens the panel at
     * it.
     */
    private int selectedChannelPosition = -1;
    /**
     * Id string of the category the user last chose. After a drag reorder,
     * refreshCategorySelection looks the category up by this id to learn which row it now
     * occupies.
     */
    String selectedTabCategoryId = "-1";
    /**
     * Programme entries of the last EPG answer, deduplicated by start time. parseEpg and
     * loadEpgRetry replace its contents, and bindEpgPanel reads entry 0 for the progress bar and
     * entries 0 and 1 for the panel text.
     */
    private ArrayList<EpgListing> epgListings = new ArrayList<>();
    private String categoryName;
    private ExoPlayer player;
    /**
     * URL handed to the player last. onContentSelected compares a freshly built URL with it to
     * recognise a second tap on the playing channel, and retryWithOtherScheme rewrites it.
     */
    private Uri streamUri;
    private RecyclerView overlayRecycler;
    private ConstraintLayout overlayLayout;
    private Group controlsGroup;
    private Group compactGroup;
    /**
     * Recent row for the channel last selected or played. The favourite toggles and
     * loadFavouriteState key their database lookups on its stream id; null means nothing has been
     * selected yet.
     */
    private Recent currentChannel;
    private RoomDb database;
    ImageButton favouriteButton;
    private int rotation;
    private int videoWidth;
    private int videoHeight;
    private AppCompatTextView resolutionText;
    private PlayerScreenBinding binding;
    /**
     * A java.util.Timer cannot schedule again once cancelled, so the code replaces these with new
     * Timer objects each time it cancels them. hideTimer carries the control-hiding tasks of the
     * fullscreen dialog; overlayTimer carries the tasks that hide the overlay channel list.
     */
    private Timer hideTimer = new Timer();
    private Timer overlayTimer = new Timer();
    /**
     * clockTimer drives the fullscreen clock and progressTimer the programme progress bar; closing
     * the fullscreen player cancels both.
     */
    private CountDownTimer clockTimer;
    private CountDownTimer progressTimer;
    /**
     * Category whose items fill displayList. "-1" and "-2" select the favourites and recents
     * paths; any other value is matched against each item's string category id.
     */
    private String selectedCategoryId = "-2";
    /**
     * Per-tab favourite and recent lists, created in onCreate and refilled by the Room observers
     * whenever their table changes.
     */
    private ArrayList<Content> liveFavList;
    private ArrayList<Content> recentList;
    private ArrayList<Content> movieFavList;
    private ArrayList<Content> movieRecentList;
    private ArrayList<Content> seriesFavList;
    private ArrayList<Content> seriesRecentList;
    /**
     * Tab named by the starting intent; observeData opens the matching tab once the adapters
     * exist.
     */
    private String startTab = "";
    /**
     * String tag of the inflated root view, read in onCreate. Comparing it with
     * AppConstants.imageLargeLand or AppConstants.imageLand picks which fullscreen control group
     * is shown and which control takes focus first.
     */
    private String layoutTag = "";
    Context appContext;
    boolean overlayVisible = false;
    private int contentType = 0;
    private int categoryCount = 0;
    /**
     * Where the next page scan begins. The sourceList loaders leave it one past their last match,
     * the favourite and recent loaders leave it at the index of the last item added, and a scan
     * that runs out sets it to the list size, after which further pages add nothing.
     */
    private int scrollPosition = 0;
    private int lastLoadPosition = 0;
    private ArrayList<Category> categories;
    /**
     * Last visible row that triggered a page load. Because it must change before another load
     * runs, repeated scroll events at the same bottom row ask for one page only.
     */
    private int lastPagePosition = 0;
    /**
     * Focused row of the fullscreen overlay list, kept between 0 and overlayContentList.size() - 1
     * by the Up and Down handling and reset to 0 whenever the overlay hides or is refilled.
     */
    private int overlayPosition = 0;
    /**
     * Holds the per-tab category order as JSON strings under live_category_data_new,
     * vod_category_data_new and series_category_data_new.
     */
    public final PreferenceStore cacheStore = new PreferenceStore(this);
    /**
     * Whether streamUri started with https when last checked; retryWithOtherScheme reads it to
     * decide whether a rewrite is possible.
     */
    boolean usingHttps;
    public AudioManager audioManager;
    int currentVolume;
    SeekBar brightnessBar;
    SeekBar volumeBar;
    private ContentAdapter2 contentAdapter;
    /**
     * Screen wake lock acquired in onCreate and released in onDestroy if it is still held.
     */
    private PowerManager.WakeLock wakeLock;
    private RequestQueue requestQueue;
    /**
     * Localised labels of the current language, or null; with null the parental dialog keeps the
     * texts of its layout.
     */
    private Words words;

    /**
     * Turns each favourite row into a Content for the live tab. The page is rebuilt only when the
     * live tab shows the favourites pseudo-category, because the observer fires on any change of
     * the table. With a page size of 3 and five favourites, items 0 to 2 are added and
     * scrollPosition becomes 2; with two favourites the loop ends early and scrollPosition becomes
     * 2, the list size.
     */
    private Observer liveFavObserver = new Observer() {
        public void updateList(List list) {
            // The list is cleared and refilled in full from the new database contents, so its
            // order mirrors the query result.
            liveFavList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                liveFavList.add(new Content((Favourite) iterator.next()));
            }
            if (contentType == 0 && selectedCategoryId.equals("-1")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < liveFavList.size(); index++) {
                    displayList.add(liveFavList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                // A leftover count means the list was shorter than one page, so the whole list is
                // shown and paging has nothing left.
                if (remaining != 0) {
                    scrollPosition = liveFavList.size();
                }
                // The channel list adapter is notified, since live items appear in the vertical
                // channel list rather than in the grid.
                channelAdapter.notifyDataSetChanged();
            }
        }

        // Raw Observer: the LiveData value is cast to List and each element to the entity type
        // this observer was registered for in observeData.
        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Same flow as liveFavObserver for movie favourites: it rebuilds the page only on the movie
     * tab with "-1" selected and notifies the grid adapter.
     */
    private Observer movieFavObserver = new Observer() {
        public void updateList(List list) {
            movieFavList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                movieFavList.add(new Content((MovieFavourite) iterator.next()));
            }
            if (contentType == 1 && selectedCategoryId.equals("-1")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < movieFavList.size(); index++) {
                    displayList.add(movieFavList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                if (remaining != 0) {
                    scrollPosition = movieFavList.size();
                }
                contentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Same flow for series favourites, active on the series tab with "-1" selected, notifying the
     * grid adapter.
     */
    private Observer seriesFavObserver = new Observer() {
        public void updateList(List list) {
            seriesFavList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                seriesFavList.add(new Content((SeriesFavourite) iterator.next()));
            }
            if (contentType == 2 && selectedCategoryId.equals("-1")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < seriesFavList.size(); index++) {
                    displayList.add(seriesFavList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                if (remaining != 0) {
                    scrollPosition = seriesFavList.size();
                }
                contentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Same flow for recently played live channels, active on the live tab with "-2" selected.
     * recentList also feeds the fullscreen overlay through resetRecentList, so it is refilled even
     * while another category is shown.
     */
    private Observer recentObserver = new Observer() {
        public void updateList(List list) {
            recentList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                recentList.add(new Content((Recent) iterator.next()));
            }
            if (contentType == 0 && selectedCategoryId.equals("-2")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < recentList.size(); index++) {
                    displayList.add(recentList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                if (remaining != 0) {
                    scrollPosition = recentList.size();
                }
                channelAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Same flow for movie recents, active on the movie tab with "-2" selected.
     */
    private Observer movieRecentObserver = new Observer() {
        public void updateList(List list) {
            movieRecentList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                movieRecentList.add(new Content((MovieRecent) iterator.next()));
            }
            if (contentType == 1 && selectedCategoryId.equals("-2")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < movieRecentList.size(); index++) {
                    displayList.add(movieRecentList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                if (remaining != 0) {
                    scrollPosition = movieRecentList.size();
                }
                contentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Same flow for series recents, active on the series tab with "-2" selected.
     */
    private Observer seriesRecentObserver = new Observer() {
        public void updateList(List list) {
            seriesRecentList.clear();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                seriesRecentList.add(new Content((SeriesRecent) iterator.next()));
            }
            if (contentType == 2 && selectedCategoryId.equals("-2")) {
                displayList.clear();
                int remaining = AppConstants.pageSize;
                for (int index = 0; index < seriesRecentList.size(); index++) {
                    displayList.add(seriesRecentList.get(index));
                    if (--remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                }
                if (remaining != 0) {
                    scrollPosition = seriesRecentList.size();
                }
                contentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(Object value) {
            updateList((List) value);
        }
    };

    /**
     * Creates the category, display and overlay lists with their adapters and binds them to the
     * three recyclers; it must run before observeData, whose observers and tab loaders write into
     * these lists. recyclerSecondary lists categories, recyclerTertiary lists live channels and
     * recyclerPrimary is the movie and series grid.
     */
    private void setupRecyclerViews() {
        categoryList = new ArrayList<>();
        displayList = new ArrayList<>();
        overlayContentList = new ArrayList<>();

        categoryAdapter = new CategoryAdapter(this, categoryList);
        channelAdapter = new ContentAdapter(this, displayList, AppConstants.videoDefault);
        overlayContentAdapter = new ContentAdapter(this, overlayContentList, AppConstants.videoFull);
        // ContentAdapter2 gets this activity as its item click listener, so grid taps arrive in
        // onContentItemClick.
        contentAdapter = new ContentAdapter2(this, displayList, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerSecondary.setLayoutManager(layoutManager);
        binding.recyclerSecondary.setAdapter(categoryAdapter);
        // With no item animator, the rebinds that move the selected and rounded markers redraw at
        // once instead of fading.
        binding.recyclerSecondary.setItemAnimator(null);

        // Enables drag reordering of categories through reorderCallback; the new order is
        // persisted by saveCategoryOrder when a drag ends.
        new ItemTouchHelper(reorderCallback).attachToRecyclerView(binding.recyclerSecondary);

        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(this);
        binding.recyclerTertiary.setLayoutManager(channelLayoutManager);
        binding.recyclerTertiary.setNestedScrollingEnabled(false);
        binding.recyclerTertiary.setAdapter(channelAdapter);

        // Six columns; the Left-key handling in onKeyDown relies on this count when it treats
        // indexes divisible by 6 as the left column.
        GridLayoutManager mediaLayoutManager = new GridLayoutManager(this, 6);
        binding.recyclerPrimary.setLayoutManager(mediaLayoutManager);
        binding.recyclerPrimary.setNestedScrollingEnabled(false);
        binding.recyclerPrimary.setAdapter(contentAdapter);

        binding.recyclerTertiary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is requested when the last visible row is the last item. With 50
                // items and row 49 visible, lastPagePosition becomes 49 and one refresh runs; once
                // the page is appended the bottom row index changes, so the next end of list
                // triggers again.
                if (recyclerView.getAdapter().getItemCount() == channelLayoutManager.findLastVisibleItemPosition() + 1) {
                    if (lastPagePosition != channelLayoutManager.findLastVisibleItemPosition()) {
                        lastPagePosition = channelLayoutManager.findLastVisibleItemPosition();
                        refreshSearch();
                    }
                }
            }
        });

        binding.recyclerPrimary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getAdapter().getItemCount() == mediaLayoutManager.findLastVisibleItemPosition() + 1) {
                    if (lastPagePosition != mediaLayoutManager.findLastVisibleItemPosition()) {
                        lastPagePosition = mediaLayoutManager.findLastVisibleItemPosition();
                        // On the grid the loader overlay is shown before the append, and the
                        // paging method hides it 100 ms after adding the page. A playing stream is
                        // stopped as well.
                        stopPlaybackAndShowLoader();
                        refreshSearch();
                    }
                }
            }
        });
    }

    /**
     * Wires the tab buttons, the sort, settings and favourite buttons and the search field. The
     * focus listeners recolour the text label beside each button, which is how D-pad focus shows
     * on those controls.
     */
    private void setupClickListeners() {
        binding.homeTab.setOnClickListener(view -> onBackClick(view));
        binding.liveTab.setOnClickListener(view -> onLiveTabClick(view));
        binding.moviesTab.setOnClickListener(view -> onMoviesTabClick(view));
        binding.seriesTab.setOnClickListener(view -> onSeriesTabClick(view));
        binding.sortButton.setOnClickListener(view -> onSortClick(view));
        binding.settingsButton.setOnClickListener(view -> onSettingsClick(view));
        binding.favouriteButton.setOnClickListener(view -> onFavouriteClick(view));
        // clearSearchField removes and re-adds this watcher so that clearing the field from code
        // does not start a search.
        binding.searchInput.addTextChangedListener(searchWatcher);

        binding.sortButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.sortLabel.setTextColor(ResourcesCompat.getColor(getResources(), hasFocus ? ColorRes.textFocused : ColorRes.textDefault, getTheme()));
            }
        });

        binding.favouriteButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.favouriteLabel.setTextColor(ResourcesCompat.getColor(getResources(), hasFocus ? ColorRes.textFocused : ColorRes.textDefault, getTheme()));
            }
        });

        binding.settingsButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                binding.settingsLabel.setTextColor(ResourcesCompat.getColor(getResources(), hasFocus ? ColorRes.textFocused : ColorRes.textDefault, getTheme()));
            }
        });

    }

    /**
     * Registers one observer per Room table and then opens the starting tab. All six queries use
     * the same key, made of portal URL, user name and password joined, which is also the last
     * value stored with each Recent and Favourite row, so only rows of the current account come
     * back. Observing with this activity as lifecycle owner stops delivery once it is destroyed.
     */
    private void observeData() {
        String dbKey = AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword;
        database.getChannelDao().getAll(dbKey).observe(this, liveFavObserver);
        database.getRecentDao().getAll(dbKey).observe(this, recentObserver);
        database.getMovieFavouriteDao().getAll(dbKey).observe(this, movieFavObserver);
        database.getMovieRecentDao().getAll(dbKey).observe(this, movieRecentObserver);
        database.getSeriesFavouriteDao().getAll(dbKey).observe(this, seriesFavObserver);
        database.getSeriesRecentDao().getAll(dbKey).observe(this, seriesRecentObserver);
        // At most one of these matches; an unknown start tab leaves all lists empty until a tab is
        // clicked.
        if (startTab.equals(AppConstants.typeLiveTv)) {
            showLiveTab();
        }
        if (startTab.equals(AppConstants.typeMovie)) {
            showVodTab();
        }

        if (startTab.equals(AppConstants.typeSeries)) {
            showSeriesTab();
        }
    }

    /**
     * Empty body used as the EPG callback in onContentSelected, where nothing has to run after the
     * guide loads.
     */
    public static void noop() {
    }

    /**
     * Rebinds every category row so the selected flag and the TOP and BOTTOM markers set by
     * selectCategory are drawn.
     */
    private void notifyCategoriesChanged() {
        categoryAdapter.notifyItemRangeChanged(0, categoryList.size());
    }

    /**
     * Same rebind, posted from refreshCategorySelection after a reorder.
     */
    private void notifyCategoriesChangedDeferred() {
        categoryAdapter.notifyItemRangeChanged(0, categoryList.size());
    }

    /**
     * Acts on whatever player the given view holds. The icon shown is the state being entered:
     * pausedIcon when it pauses, playingIcon when it resumes. A view with no player leaves both
     * unchanged.
     */
    public static void togglePlayPause(StyledPlayerView playerView, AppCompatImageView playPauseBtn, View view) {
        if (playerView.getPlayer() != null) {
            if (playerView.getPlayer().isPlaying()) {
                playPauseBtn.setImageResource(DrawableRes.pausedIcon);
                playerView.getPlayer().pause();
            } else {
                playPauseBtn.setImageResource(DrawableRes.playingIcon);
                playerView.getPlayer().play();
            }
        }

    }

    /**
     * Clears the search first so the new tab starts unfiltered, then loads and marks the tab.
     * loadLiveTv already sets contentType to 0 before paging, because the favourite and recent
     * paths choose their list by contentType; the assignment here repeats it for updateTabIcons.
     */
    public void showLiveTab() {
        clearSearchField();
        loadLiveTv();
        contentType = 0;
        updateTabIcons();
    }

    /**
     * Same sequence for the movie tab; loadVodCategories sets contentType to 1 itself before it
     * pages.
     */
    public void showVodTab() {
        clearSearchField();
        loadVodCategories();
        contentType = 1;
        updateTabIcons();
    }

    /**
     * Same sequence for the series tab; loadSeriesCategories sets contentType to 2 before it
     * pages.
     */
    public void showSeriesTab() {
        clearSearchField();
        loadSeriesCategories();
        contentType = 2;
        updateTabIcons();
    }

    /**
     * Shows the channel list and overlay area and hides the footer, then rebuilds categoryList
     * from AppConstants.liveCategoryList: saved indexes are merged in, the list is sorted by them,
     * flags are reset, hidden categories are left out, and the first remaining category is
     * selected and paged into displayList.
     */
    private void loadLiveTv() {
        binding.recyclerTertiary.setVisibility(View.VISIBLE);
        binding.viewTwo.setVisibility(View.VISIBLE);
        binding.relativeOverlay.setVisibility(View.VISIBLE);

        binding.relativeFooter.setVisibility(View.GONE);
        categoryList.clear();
        displayList.clear();

        // categories and sourceList point at the shared AppConstants lists, so the merge and sort
        // below reorder those lists themselves, not copies.
        categories = AppConstants.liveCategoryList;
        sourceList = AppConstants.liveStreamList;

        // JSON saved by saveCategoryOrder for the live tab; a null result skips the merge and
        // keeps the indexes the categories already carry.
        ArrayList<Category> cachedCategories = loadCategoryCache("live_category_data_new");
        if (cachedCategories != null && categories != null) {
            // For each category, a cached entry with the same id copies its saved index, and a
            // non-matching entry gives a still unindexed category (index -1) its current position.
            // Example: A(id 5) and B(id 7) both at -1 with cache [B index 0, A index 1]: A first
            // gets 0 from the B mismatch, then 1 from its own entry; B gets 0 and keeps it, so the
            // sort puts B first.
            for (int outer = 0; outer < categories.size(); outer++) {
                for (int inner = 0; inner < cachedCategories.size(); inner++) {
                    if (categories.get(outer).getCategory_id() == cachedCategories.get(inner).getCategory_id()) {
                        categories.get(outer).setCategory_index(cachedCategories.get(inner).getCategory_index());
                    } else {
                        if (categories.get(outer).getCategory_index() == -1) {
                            categories.get(outer).setCategory_index(outer);
                        }
                    }
                }
            }
        }

        // List.sort exists from API 24, so on older devices the categories keep the order in which
        // they arrived.
        if (Build.VERSION.SDK_INT >= 24) {
            if (categories != null)
                categories.sort(Comparator.comparingInt(Category::getCategory_index));
        }

        if (categories != null && !categories.isEmpty()) {
            // Capped at 18: a list of 25 categories gives 18, a list of 4 gives 4.
            categoryCount = Math.min(categories.size(), 18);

            // Every category has its selection, highlight and rounded marker cleared, hidden ones
            // included, and only visible ones enter categoryList. An exception on one item is
            // printed and the loop moves on to the next.
            int i = 0;
            while (i < categories.size()) {
                try {
                    categories.get(i).setSelected(false);
                    categories.get(i).setHighlighted(false);
                    categories.get(i).setRoundedSelected("");
                    if (!categories.get(i).isHidden())
                        categoryList.add(categories.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }

            if (categoryList != null && !categoryList.isEmpty()) {
                // -1 stops selectCategory from unmarking a row index that belonged to the previous
                // tab's list.
                selectedCategoryPosition = -1;
                selectCategory(0);
                // This id drives fillDisplayList: "-1" pages favourites, "-2" pages recents,
                // anything else filters sourceList.
                selectedCategoryId = String.valueOf(categoryList.get(0).getCategory_id());
            }

            categoryAdapter.notifyDataSetChanged();
            if (!categoryList.isEmpty())
                selectedTabCategoryId = String.valueOf(categoryList.get(0).getCategory_id());
            binding.recyclerSecondary.smoothScrollToPosition(0);
            contentType = 0;
            fillDisplayList();
            // After 100 ms an empty page switches to the message text (setLoadingVisible(true)
            // waits another 300 ms), while a filled page shows the content layout at once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    setLoadingVisible(!displayList.isEmpty() && displayList != null ? false : true);
                }
            }, 100);

            channelAdapter.notifyDataSetChanged();
        }

        // Hides the loader overlay shown by the tab click or by onCreate, whether or not any
        // categories were found.
        hideLoaderDelayed();

    }

    /**
     * Appends the next unfiltered page 1.5 s after the end of the list is reached; with no source
     * items nothing is scheduled.
     */
    private void scheduleLiveRefresh() {
        if (sourceList != null && !sourceList.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    scrollToNextChannels();
                }
            }, 1500);
        }
    }

    /**
     * Same 1.5 s delay for the filtered next page of the current search query.
     */
    private void scheduleSearchRefresh(String query) {
        if (sourceList != null && !sourceList.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    appendMatchingChannels(query);
                }
            }, 1500);
        }
    }

    /**
     * Movie-tab version of loadLiveTv: the channel list, divider and overlay are hidden and the
     * footer shown. sourceList switches to AppConstants.vodStreamList only when categories exist;
     * with none, the content layout is shown with no items.
     */
    private void loadVodCategories() {
        binding.recyclerTertiary.setVisibility(View.GONE);
        binding.viewTwo.setVisibility(View.GONE);
        binding.relativeOverlay.setVisibility(View.GONE);
        binding.relativeFooter.setVisibility(View.VISIBLE);

        categoryList.clear();
        displayList.clear();

        categories = AppConstants.vodCategoryList;

        ArrayList<Category> cachedCategories = loadCategoryCache("vod_category_data_new");
        if (cachedCategories != null && categories != null) {
            for (int outer = 0; outer < categories.size(); outer++) {
                for (int inner = 0; inner < cachedCategories.size(); inner++) {
                    if (categories.get(outer).getCategory_id() == cachedCategories.get(inner).getCategory_id()) {
                        categories.get(outer).setCategory_index(cachedCategories.get(inner).getCategory_index());
                    } else {
                        if (categories.get(outer).getCategory_index() == -1) {
                            categories.get(outer).setCategory_index(outer);
                        }
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 24) {
            if (categories != null)
                categories.sort(Comparator.comparingInt(Category::getCategory_index));
        }

        if (categories != null && !categories.isEmpty()) {
            categoryCount = Math.min(categories.size(), 18);

            int i = 0;
            while (i < categories.size()) {
                try {
                    categories.get(i).setSelected(false);
                    categories.get(i).setRoundedSelected("");
                    categories.get(i).setHighlighted(false);
                    if (!categories.get(i).isHidden())
                        categoryList.add(categories.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }

            if (categoryList != null && !categoryList.isEmpty()) {
                selectedCategoryPosition = -1;
                selectCategory(0);
                selectedCategoryId = String.valueOf(categoryList.get(0).getCategory_id());
                // The category name is recorded here for the first category; selectCategoryAt
                // records it again on each category click.
                setCategoryName(categoryList.get(0).getCategory_name());
            }

            categoryAdapter.notifyDataSetChanged();
            if (!categoryList.isEmpty())
                selectedTabCategoryId = String.valueOf(categoryList.get(0).getCategory_id());

            sourceList = AppConstants.vodStreamList;
            contentType = 1;
            fillDisplayList();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    setLoadingVisible(!displayList.isEmpty() && displayList != null ? false : true);
                }
            }, 100);
            contentAdapter.notifyDataSetChanged();
        } else {
            setLoadingVisible(false);
        }

        hideLoaderDelayed();
    }

    /**
     * Series-tab version of the loader. It sets the empty or filled state at once instead of after
     * 100 ms, and with no categories it leaves the message state as it was.
     */
    private void loadSeriesCategories() {
        binding.recyclerTertiary.setVisibility(View.GONE);
        binding.viewTwo.setVisibility(View.GONE);
        binding.relativeOverlay.setVisibility(View.GONE);
        binding.relativeFooter.setVisibility(View.VISIBLE);
        categoryList.clear();
        displayList.clear();

        categories = AppConstants.seriesCategories;
        ArrayList<Category> cachedCategories = loadCategoryCache("series_category_data_new");
        if (cachedCategories != null && categories != null) {
            for (int outer = 0; outer < categories.size(); outer++) {
                for (int inner = 0; inner < cachedCategories.size(); inner++) {
                    if (categories.get(outer).getCategory_id() == cachedCategories.get(inner).getCategory_id()) {
                        categories.get(outer).setCategory_index(cachedCategories.get(inner).getCategory_index());
                    } else {
                        if (categories.get(outer).getCategory_index() == -1) {
                            categories.get(outer).setCategory_index(outer);
                        }
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 24) {
            if (categories != null)
                categories.sort(Comparator.comparingInt(Category::getCategory_index));
        }

        if (categories != null && !categories.isEmpty()) {
            categoryCount = Math.min(categories.size(), 18);

            int i = 0;
            while (i < categories.size()) {
                try {
                    categories.get(i).setSelected(false);
                    categories.get(i).setHighlighted(false);
                    categories.get(i).setRoundedSelected("");
                    if (!categories.get(i).isHidden())
                        categoryList.add(categories.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }

            if (categoryList != null && !categoryList.isEmpty()) {
                selectedCategoryPosition = -1;
                selectCategory(0);
                selectedCategoryId = String.valueOf(categoryList.get(0).getCategory_id());
                setCategoryName(categoryList.get(0).getCategory_name());
            }

            categoryAdapter.notifyDataSetChanged();
            if (!categoryList.isEmpty())
                selectedTabCategoryId = String.valueOf(categoryList.get(0).getCategory_id());
            // The fresh list is replaced on the next line, so the source is always
            // AppConstants.seriesList.
            sourceList = new ArrayList<>();
            sourceList = AppConstants.seriesList;
            contentType = 2;
            fillDisplayList();
            setLoadingVisible(!displayList.isEmpty() && displayList != null ? false : true);
            contentAdapter.notifyDataSetChanged();
        }
        hideLoaderDelayed();
    }

    /**
     * Builds a fresh ExoPlayer for streamUri, attaches it to the given view and starts playback.
     * The loading animation stays up while the player buffers, and the no-signal view appears on
     * errors. A targetView of AppConstants.videoFull means the fullscreen dialog: its controls are
     * shown and hidden again after 6 s.
     */
    private void startPlayback(StyledPlayerView mainPlayerView, String targetView) {
        // The configured track selector is handed to the player built below.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(appContext);
        // Lets adaptive streams switch between video renditions even when a switch cannot be
        // seamless or changes MIME type.
        trackSelector.setParameters(trackSelector
                .buildUponParameters()
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true));

        binding.noSignalLayout.setVisibility(View.GONE);

        // The same data-source settings are used in onCreate: 15 s connect and read timeouts, and
        // redirects may switch between http and https.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000)
                .setAllowCrossProtocolRedirects(true);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // Every call builds a new ExoPlayer and overwrites the field. The previous instance is
        // released first.
        if (player != null) {
            player.release();
        }
        player = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();

        // Play-when-ready set before prepare makes playback begin as soon as enough data is
        // buffered.
        player.setPlayWhenReady(true);

        // The new player replaces whatever the view held; callers must set streamUri before this
        // call.
        mainPlayerView.setPlayer(player);
        MediaItem mediaItem = MediaItem.fromUri(streamUri);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();

        binding.gifLoading.setVisibility(View.VISIBLE);
        // Recorded so retryWithOtherScheme knows whether the current URL is already https.
        usingHttps = streamUri.toString().startsWith("https");

        // The listener belongs to this player instance; playUrl reuses the same instance, so a
        // retried stream still reports to it.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.e("onPlaybackStateChanged", "playbackState: " + playbackState);
                // The loading animation follows buffering only: every other state, including idle
                // after an error or ended, hides it.
                if (playbackState == Player.STATE_BUFFERING) {
                    binding.gifLoading.setVisibility(View.VISIBLE);

                } else {
                    binding.gifLoading.setVisibility(View.GONE);
                }

                if (playbackState == Player.STATE_READY) {
                    binding.noSignalLayout.setVisibility(View.GONE);
                    // The stream's video format is known once the player is ready.
                    updateVideoSize();
                    if (resolutionText != null) {
                        resolutionText.setText(String.format("%dx%d", videoWidth, videoHeight));
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e("ExoPlayer Error", "Error: " + error.getMessage());

                // I/O failures: retry with the other URL scheme
                if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                        error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND ||
                        error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
                    retryWithOtherScheme();
                }

                // The no-signal view shows on every error, including errors that trigger a retry.
                binding.noSignalLayout.setVisibility(View.VISIBLE);

            }
        });

        player.play();

        // Refreshes the fullscreen overlay list from the newest recents each time a stream starts.
        resetRecentList();

        // Large-landscape layouts use the compact group; every other layout uses the full control
        // group.
        if (targetView.equals(AppConstants.videoFull)) {
            if (layoutTag.equals(AppConstants.imageLargeLand)) {
                compactGroup.setVisibility(View.VISIBLE);

            } else {
                controlsGroup.setVisibility(View.VISIBLE);

            }

            // A cancelled java.util.Timer rejects new tasks, so a new one is created before
            // scheduling.
            hideTimer.cancel();
            hideTimer = new Timer();
            hideTimer.schedule(new PlayerHintHideTask(), 6000);
        }

    }

    /**
     * Unlike startPlayback, no new player, track selector or data source is built and the target
     * view stays as it is; only the media item is replaced and prepared.
     */
    private void playUrl(String url) {
        // The retry URL becomes the current stream, and it plays on the screen's player.
        streamUri = Uri.parse(url);
        player.setPlayWhenReady(true);
        MediaItem mediaItem = MediaItem.fromUri(streamUri);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    private void retryWithOtherScheme() {
        String currentUrl = streamUri.toString();
        String newUrl;

        usingHttps = streamUri.toString().startsWith("https");
        // Only http URLs are rewritten and retried. The retry plays on the screen's player,
        // whose listener hears its failure too: an https URL has no other scheme, so it ends here.
        if (usingHttps) {
            return;
        } else {
            newUrl = currentUrl.replace("http://", "https://");
        }

        // The flag now matches the rewritten URL that playUrl stores in streamUri.
        usingHttps = true;
        // the stream URL carries the account credentials, so only the scheme is logged
        Log.i("ExoPlayer Retry", "Retrying with URL scheme: " + (usingHttps ? "https" : "http"));

        playUrl(newUrl);
    }

    /**
     * Moves the selected mark to position and gives its neighbours rounded markers: for position
     * 3, row 2 gets "TOP" and row 4 gets "BOTTOM", and the first and last rows have only one
     * neighbour. Any exception, such as a position past the list end, is logged.
     */
    private void selectCategory(int position) {
        try {
            // Message and content are both hidden here; the page loader shows one of them again
            // once the page is built.
            binding.messageText.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);

            // With a previous selection, its flag is cleared and every rounded marker is wiped
            // before the new ones are set.
            if (selectedCategoryPosition != -1) {
                categoryList.get(selectedCategoryPosition).setSelected(false);
                int i = 0;
                while (i < categoryList.size()) {
                    categoryList.get(i).setRoundedSelected("");
                    i++;
                }
            }

            selectedCategoryPosition = position;
            categoryList.get(position).setSelected(true);

            if (position - 1 >= 0) {
                categoryList.get(position - 1).setRoundedSelected("TOP");
            }

            if (position + 1 < categoryList.size()) {
                categoryList.get(position + 1).setRoundedSelected("BOTTOM");
            }

            // The rebind runs as a later UI-thread message rather than during the current call.
            binding.recyclerTertiary.post(() -> notifyCategoriesChanged());
        } catch (Exception e) {
            Log.e("Exception", "Exception " + e.getMessage());
        }

    }

    /**
     * After a drag reorder, finds the row of the selected category by matching each row's id with
     * selectedTabCategoryId, then redraws its markers. Example: the selected category dragged from
     * row 4 to row 1 is found at 1, so row 0 gets "TOP" and row 2 "BOTTOM". Selected flags are not
     * reset, since the selected object moved with its row; if no id matches, the old position is
     * reused.
     */
    private void refreshCategorySelection() {
        try {
            int i = 0;
            while (i < categoryAdapter.getItemCount()) {
                categoryAdapter.getCategory(i).setRoundedSelected("");
                categoryAdapter.getCategory(i).setHighlighted(false);

                if (String.valueOf(categoryAdapter.getCategory(i).getCategory_id()).equals(selectedTabCategoryId)) {
                    selectedCategoryPosition = i;
                }
                i++;
            }

            categoryAdapter.getCategory(selectedCategoryPosition).setSelected(true);
            if (selectedCategoryPosition - 1 >= 0) {
                categoryAdapter.getCategory(selectedCategoryPosition - 1).setRoundedSelected("TOP");
            }

            if (selectedCategoryPosition + 1 < categoryAdapter.getItemCount()) {
                categoryAdapter.getCategory(selectedCategoryPosition + 1).setRoundedSelected("BOTTOM");
            }

            binding.recyclerTertiary.post(() -> notifyCategoriesChangedDeferred());
        } catch (Exception e) {
            Log.e("Exception", "Exception " + e.getMessage());
        }
    }

    /**
     * Builds the first page for the selected category. "-1" and "-2" are served from the per-tab
     * favourites and recent lists, not from the source list.
     */
    private void fillDisplayList() {
        // An empty source list returns here before either pseudo-category is checked, so
        // favourites and recents are paged by this method only when the tab's source list has
        // items.
        if (sourceList == null || sourceList.isEmpty()) return;

        int remaining = AppConstants.pageSize;
        // The favourite and recent paths start from remaining = pageSize and append to
        // displayList, which callers clear first.
        if (selectedCategoryId.equals("-1")) {
            loadUnfilteredFavourites(remaining);
            return;
        }

        if (selectedCategoryId.equals("-2")) {
            appendRecents(remaining);
            return;
        }

        // Scans until pageSize matching items are found. scrollPosition is left just past the last
        // match, so scrollToNextChannels starts its scan at the next item.
        int index = 0;
        // Example with a page size of 2 and category "7": ids [7, 3, 7, 7] add index 0, skip 1,
        // add 2, and stop with scrollPosition 3, where the next page begins.
        while (index < sourceList.size()) {
            try {
                // Clearing the flag on every scanned item keeps a highlight left from another
                // category out of the new page.
                sourceList.get(index).setSelected(false);
                // Items with no category id are skipped, and ids are compared as strings with
                // equals.
                if (sourceList.get(index).getCategory_id() != null && sourceList.get(index).getCategory_id().equals(selectedCategoryId)) {
                    displayList.add(sourceList.get(index));
                    remaining--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (remaining == 0) {
                scrollPosition = index + 1;
                break;
            }
            index++;
        }

        // Fewer matches than a page means the scan reached the end, so later page requests start
        // at the list size and add nothing.
        if (remaining != 0) {
            scrollPosition = sourceList.size();
        }
    }

    /**
     * Writes the time into the fullscreen clock view; closePlayer and the fullscreen key and click
     * handlers cancel it.
     */
    private void startClock(AppCompatTextView clockText) {
        // Runs for about 10,000 s and then starts again, updating every second, in the 12-hour
        // pattern with its AM/PM marker, for example "02:05 PM".
        clockTimer = new CountDownTimer(10000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A new formatter is built on each tick, with the default locale deciding the
                // AM/PM marker text.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                clockText.setText(currentDateandTime);
            }

            @Override
            public void onFinish() {
                start();
            }
        };

        clockTimer.start();
    }

    /**
     * Pages the favourites list of the current tab (live, movies or series), unfiltered.
     */
    private void loadUnfilteredFavourites(int remaining) {
        // Each case copies the tab's favourites in order, clearing their selected flag. With a
        // page size of 3 and five favourites, items 0 to 2 are added and scrollPosition is 2, the
        // index of the last item rather than the next one; with fewer items it becomes the list
        // size.
        switch (contentType) {
            case 0:
                int index = 0;
                while (index < liveFavList.size()) {
                    liveFavList.get(index).setSelected(false);
                    displayList.add(liveFavList.get(index));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                    index++;
                }
                if (remaining != 0) {
                    scrollPosition = liveFavList.size();
                }
                break;

            case 1:
                int index1 = 0;
                while (index1 < movieFavList.size()) {
                    movieFavList.get(index1).setSelected(false);
                    displayList.add(movieFavList.get(index1));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index1;
                        break;
                    }
                    index1++;
                }
                if (remaining != 0) {
                    scrollPosition = movieFavList.size();
                }
                break;

            case 2:
                int index2 = 0;
                while (index2 < seriesFavList.size()) {
                    seriesFavList.get(index2).setSelected(false);
                    displayList.add(seriesFavList.get(index2));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index2;
                        break;
                    }
                    index2++;
                }
                if (remaining != 0) {
                    scrollPosition = seriesFavList.size();
                }
                break;
        }
    }

    /**
     * Filters the current tab's favourites by a case-insensitive substring of the name: a query
     * "news" matches "World NEWS". The page-full check runs on every index but remaining only
     * drops on a match, so the loop stops at the item that fills the page and scrollPosition is
     * that item's index.
     */
    private void appendMatchingFavourites(int remaining, String query) {
        switch (contentType) {
            case 0:
                int index = 0;
                while (index < liveFavList.size()) {
                    if (liveFavList.get(index).getName().toLowerCase().contains(query.toLowerCase())) {
                        liveFavList.get(index).setSelected(false);
                        displayList.add(liveFavList.get(index));
                        remaining--;
                    }

                    if (remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                    index++;
                }
                if (remaining != 0) {
                    scrollPosition = liveFavList.size();
                }
                break;

            case 1:
                int index1 = 0;
                while (index1 < movieFavList.size()) {
                    if (movieFavList.get(index1).getName().toLowerCase().contains(query.toLowerCase())) {
                        movieFavList.get(index1).setSelected(false);
                        displayList.add(movieFavList.get(index1));
                        remaining--;
                    }

                    if (remaining == 0) {
                        scrollPosition = index1;
                        break;
                    }
                    index1++;
                }
                if (remaining != 0) {
                    scrollPosition = movieFavList.size();
                }
                break;

            case 2:
                int index2 = 0;
                while (index2 < seriesFavList.size()) {
                    if (seriesFavList.get(index2).getName().toLowerCase().contains(query.toLowerCase())) {
                        seriesFavList.get(index2).setSelected(false);
                        displayList.add(seriesFavList.get(index2));
                        remaining--;
                    }

                    if (remaining == 0) {
                        scrollPosition = index2;
                        break;
                    }
                    index2++;
                }
                if (remaining != 0) {
                    scrollPosition = seriesFavList.size();
                }
                break;
        }
    }

    /**
     * Pages the recent list that matches the current tab.
     */
    private void appendRecents(int remaining) {
        // Pages recents in the order the observer stored them, with the same scrollPosition rule
        // as loadUnfilteredFavourites.
        switch (contentType) {
            case 0:
                int index = 0;
                while (index < recentList.size()) {
                    recentList.get(index).setSelected(false);
                    displayList.add(recentList.get(index));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                    index++;
                }
                if (remaining != 0) {
                    scrollPosition = recentList.size();
                }
                break;

            case 1:
                int index1 = 0;
                while (index1 < movieRecentList.size()) {
                    movieRecentList.get(index1).setSelected(false);
                    displayList.add(movieRecentList.get(index1));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index1;
                        break;
                    }
                    index1++;
                }
                if (remaining != 0) {
                    scrollPosition = movieRecentList.size();
                }
                break;

            case 2:
                int index2 = 0;
                while (index2 < seriesRecentList.size()) {
                    seriesRecentList.get(index2).setSelected(false);
                    displayList.add(seriesRecentList.get(index2));
                    remaining--;

                    if (remaining == 0) {
                        scrollPosition = index2;
                        break;
                    }
                    index2++;
                }
                if (remaining != 0) {
                    scrollPosition = seriesRecentList.size();
                }
                break;
        }
    }

    /**
     * Clears the search text without starting a search: the watcher is detached around setText,
     * because afterTextChanged on an empty query would re-run onCategoryClicked. An already empty
     * field is left alone.
     */
    private void clearSearchField() {
        if (binding.searchInput.getText().toString().isEmpty()) {
            return;
        }

        binding.searchInput.removeTextChangedListener(searchWatcher);
        binding.searchInput.setText("");
        binding.searchInput.addTextChangedListener(searchWatcher);
    }

    /**
     * Like the other paging loops, the recent-channel case clears the selected flag on the items
     * it scans.
     */
    private void appendMatchingRecents(int remaining, String query) {
        // Recent items whose name contains the query, ignoring case, are added until the page is
        // full; scrollPosition follows the same rule as appendMatchingFavourites.
        switch (contentType) {
            case 0:
                int index = 0;
                while (index < recentList.size()) {
                    recentList.get(index).setSelected(false);
                    if (recentList.get(index).getName().toLowerCase().contains(query.toLowerCase())) {
                        displayList.add(recentList.get(index));
                        remaining--;
                    }
                    if (remaining == 0) {
                        scrollPosition = index;
                        break;
                    }
                    index++;
                }
                if (remaining != 0) {
                    scrollPosition = recentList.size();
                }
                break;

            case 1:
                int index1 = 0;
                while (index1 < movieRecentList.size()) {
                    if (movieRecentList.get(index1).getName().toLowerCase().contains(query.toLowerCase())) {
                        displayList.add(movieRecentList.get(index1));
                        remaining--;
                    }
                    if (remaining == 0) {
                        scrollPosition = index1;
                        break;
                    }
                    index1++;
                }
                if (remaining != 0) {
                    scrollPosition = movieRecentList.size();
                }
                break;

            case 2:
                int index2 = 0;
                while (index2 < seriesRecentList.size()) {
                    if (seriesRecentList.get(index2).getName().toLowerCase().contains(query.toLowerCase())) {
                        displayList.add(seriesRecentList.get(index2));
                        remaining--;
                    }
                    if (remaining == 0) {
                        scrollPosition = index2;
                        break;
                    }
                    index2++;
                }
                if (remaining != 0) {
                    scrollPosition = seriesRecentList.size();
                }
                break;
        }
    }

    /**
     * Requests up to 10 programme entries for the content's stream id from the portal's
     * player_api.php, with the account name and password as query parameters and
     * AppConstants.actionSimpleDataTable as the action. A JSON answer goes to parseEpg, and any
     * Volley error triggers one retry through loadEpgRetry. The callback runs once per outcome,
     * which lets playChannelAt start playback even without a guide.
     */
    private void loadEpg(Content content, final VolleyCallBack callback) {
        String epgUrl = AppConstants.portalUrl + "player_api.php?username=" + AppConstants.providerUsername + "&password=" + AppConstants.providerPassword
                + "&action=" + AppConstants.actionSimpleDataTable + "&stream_id=" + content.getStream_id() + "&limit=10";

        // the full URL carries the account credentials, so they are left out of the log
        Log.e("PlayerActivity", "epgUrl: " + AppConstants.portalUrl + "player_api.php?action=" + AppConstants.actionSimpleDataTable
                + "&stream_id=" + content.getStream_id() + "&limit=10");
        // GET with a null body sends the query in the URL only; Volley delivers both listeners on
        // the main thread, so they may update views directly.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, epgUrl, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseEpg(response, callback);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String newPortal;
                        // replaceFirst turns the leading "http" into "https"; a portal already on
                        // https is retried unchanged.
                        if (AppConstants.portalUrl.startsWith("https")) {
                            newPortal = AppConstants.portalUrl;
                        } else {
                            newPortal = AppConstants.portalUrl.replaceFirst("http", "https");
                        }

                        loadEpgRetry(content, callback, newPortal);
                    }
                }) {
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                return headers;
            }
        };

        requestQueue.add(jsonRequest);
    }

    /**
     * Maps the answer to EpgData with Gson, decodes each Base64 title as UTF-8, formats start and
     * end as local HH:mm and the start as hh:mm a, and keeps an entry only when its start differs
     * from the last kept one. The first entry goes to channelDataText and at most three following
     * ones to epgDataText, one per line. Any exception clears epgListings and leaves the texts as
     * already set.
     */
    private void parseEpg(JSONObject response, final VolleyCallBack callback) {
        try {
            Gson gson = new Gson();
            EpgData epgData = gson.fromJson(response.toString(), EpgData.class);
            binding.channelDataText.setText("");
            epgListings.clear();

            if (epgData != null && !epgData.epg_listings.isEmpty()) {
                EpgListing prev = null;

                Iterator<EpgListing> iterator = epgData.epg_listings.iterator();
                while (iterator.hasNext()) {
                    EpgListing current = iterator.next();

                    if (current.title != null) {
                        // Titles arrive Base64-encoded; a null title leaves decodeTitle as it was.
                        byte[] data = Base64.decode(current.title, Base64.DEFAULT);
                        current.decodeTitle = new String(data, StandardCharsets.UTF_8);
                    }

                    // The 24-hour times feed the panel lines, the 12-hour start time feeds the
                    // fullscreen EPG lines in bindEpgPanel.
                    current.startTime = formatEpgTime(current.start, false);
                    current.endTime = formatEpgTime(current.end, false);
                    current.startTime12 = formatEpgTime(current.start, true);

                    // Only neighbours are compared: starts 10:00, 10:00, 11:00 keep the first and
                    // third entries. Times that failed to parse become empty strings, so two such
                    // entries in a row also count as equal.
                    if (prev == null || !Objects.equals(prev.startTime, current.startTime)) {
                        epgListings.add(current);
                        prev = current;
                    }
                }

                binding.epgDataText.setText("");
                // Entry 0 is the programme shown as current, in the form start ~ end followed by
                // the title.
                binding.channelDataText.setText(String.format("%s ~ %s   %s", epgListings.get(0).startTime, epgListings.get(0).endTime, epgListings.get(0).decodeTitle));
                StringBuilder message = new StringBuilder();
                // More than four entries shows entries 1 to 3; otherwise entries 1 up to the last,
                // so six entries show 1 to 3, four entries show 1 to 3 and two entries show entry
                // 1 only.
                if (epgListings.size() > 4) {
                    int i = 1;
                    while (i < 4) {
                        EpgListing current = epgListings.get(i);
                        message.append(String.format("%s ~ %s   %s", current.startTime, current.endTime, current.decodeTitle));
                        message.append("\n");
                        i++;
                    }
                } else {
                    int i = 1;
                    while (i < epgListings.size()) {
                        EpgListing current = epgListings.get(i);
                        message.append(String.format("%s ~ %s   %s", current.startTime, current.endTime, current.decodeTitle));
                        message.append("\n");
                        i++;
                    }
                }

                binding.epgDataText.setText(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            epgListings.clear();
        }
        // The callback runs on success, on an empty listing and on an answer that can't be
        // parsed (then with no programme), so bindEpgPanel and the playback it starts always run.
        callback.onSuccess();
    }

    /**
     * Stores the words and relabels the tabs, the search hint and the button labels. With null
     * words the labels keep their current text and this.words becomes null.
     */
    private void applyWords(Words words) {
        this.words = words;
        if (words != null) {
            binding.homeTab.setText(words.home);
            binding.liveTab.setText(words.live_tv);
            binding.moviesTab.setText(words.movies);
            binding.seriesTab.setText(words.series);

            binding.searchInput.setHint(words.search);

            binding.sortLabel.setText(words.sort);
            binding.favouriteLabel.setText(words.add_to_favorite);
            binding.settingsLabel.setText(words.settings);

            // The favourite pseudo-category (id -1) is renamed to the localised word wherever it
            // stands in each shared list (Recently Viewed, id -2, comes first).
            for (ArrayList list : new ArrayList[]{AppConstants.liveCategoryList, AppConstants.vodCategoryList, AppConstants.seriesCategories}) {
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (((Category) list.get(i)).getCategory_id() == -1) {
                        ((Category) list.get(i)).setCategory_name(words.favorite);
                    }
                }
            }
        }
    }

    /**
     * Second EPG attempt against the given portal. A success stores that portal in
     * AppConstants.portalUrl, so later EPG requests and the stream URLs built by buildStreamUrl
     * use it. Parsing matches parseEpg, but only channelDataText is filled here and epgDataText
     * keeps whatever text it held.
     */
    private void loadEpgRetry(Content content, final VolleyCallBack callback, String portalUrl) {
        String epgUrl = portalUrl + "player_api.php?username=" + AppConstants.providerUsername + "&password=" + AppConstants.providerPassword
                + "&action=" + AppConstants.actionSimpleDataTable + "&stream_id=" + content.getStream_id() + "&limit=10";
        // the full URL carries the account credentials, so they are left out of the log
        Log.e("PlayerActivity", "epgUrl retry: " + portalUrl + "player_api.php?action=" + AppConstants.actionSimpleDataTable
                + "&stream_id=" + content.getStream_id() + "&limit=10");
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, epgUrl, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The portal is stored before parsing, so even an answer that cannot be
                        // parsed switches the app to this portal.
                        AppConstants.portalUrl = portalUrl;
                        try {
                            Gson gson = new Gson();
                            EpgData epgData = gson.fromJson(response.toString(), EpgData.class);
                            binding.channelDataText.setText("");
                            epgListings.clear();

                            if (epgData != null && !epgData.epg_listings.isEmpty()) {
                                EpgListing prev = null;

                                Iterator<EpgListing> iterator = epgData.epg_listings.iterator();
                                while (iterator.hasNext()) {
                                    EpgListing current = iterator.next();

                                    if (current.title != null) {
                                        byte[] data = Base64.decode(current.title, Base64.DEFAULT);
                                        current.decodeTitle = new String(data, StandardCharsets.UTF_8);
                                    }

                                    current.startTime = formatEpgTime(current.start, false);
                                    current.endTime = formatEpgTime(current.end, false);
                                    current.startTime12 = formatEpgTime(current.start, true);

                                    if (prev == null || !Objects.equals(prev.startTime, current.startTime)) {
                                        epgListings.add(current);
                                        prev = current;
                                    }
                                }

                                Log.e("PlayerActivity", "epgListings" + epgListings.toString() + "size" + epgListings.size());
                                binding.channelDataText.setText(String.format("%s ~ %s   %s", epgListings.get(0).startTime, epgListings.get(0).endTime, epgListings.get(0).decodeTitle));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            epgListings.clear();
                        }
                        // The callback runs after parsing in every case, so the caller's follow-up
                        // is not held back by a bad answer.
                        callback.onSuccess();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shown only when the retry also fails. The callback still runs, with no
                        // programme.
                        Toast.makeText(appContext, appContext.getResources().getString(StringRes.epgError), Toast.LENGTH_SHORT).show();
                        // The listings are emptied so bindEpgPanel zeroes the progress bar and
                        // blanks the EPG lines.
                        epgListings.clear();
                        callback.onSuccess();
                    }
                }) {
            @Override
            public Map getHeaders() {
                HashMap headers = new HashMap();
                return headers;
            }
        };

        requestQueue.add(jsonRequest);
    }

    /**
     * Shows the parental password dialog over the current list. It cannot be cancelled by the back
     * key or an outside touch, so it closes through OK, which checks the password, or Cancel,
     * which leaves the hidden list hidden. Clearing FLAG_NOT_FOCUSABLE after show lets the
     * password field take key input.
     */
    private void showParentalDialog() {
        Dialog dialog = new Dialog(this, StyleRes.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutRes.parentalDialog);

        Button okBtn = dialog.findViewById(IdRes.okButton);
        Button cancelBtn = dialog.findViewById(IdRes.cancelButton);
        TextView titleText = dialog.findViewById(IdRes.dialogTitle);
        TextView hintText = dialog.findViewById(IdRes.dialogMessage);
        final EditText passwordInput = dialog.findViewById(IdRes.passwordInput);

        passwordInput.setText("");
        if (words != null) {
            okBtn.setText(words.ok);
            cancelBtn.setText(words.cancel);
            titleText.setText(words.parent_pass);
            hintText.setText(words.parent_control);
        }

        // OK hands the typed text to checkParentalPassword, which also closes the dialog.
        okBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                checkParentalPassword(passwordInput, dialog, view);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * true switches from the content to the empty-message text after 300 ms; false shows the
     * content and hides the message at once.
     */
    private void setLoadingVisible(Boolean isVisible) {
        if (isVisible) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.messageText.setVisibility(View.VISIBLE);
                }
            }, 300);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.GONE);
        }
    }

    private String buildStreamUrl(String streamId, String type) {
        // The extension defaults to AppConstants.extension. It is replaced when selectedStreamFormat
        // equals the MPEG-TS label (.ts) or the HLS label (.m3u8).
        String extension = AppConstants.extension;
        if (AppConstants.selectedStreamFormat.equals(AppConstants.formatMpegTsLabel)) {
            extension = AppConstants.extTs;
        }
        if (AppConstants.selectedStreamFormat.equals(AppConstants.formatHlsLabel)) {
            extension = AppConstants.extM3u8;
        }

        // No slash is added after the portal, so the portal string supplies it: with portal P/,
        // type live, stream 42 and extension ts the result is P/live/<user>/<password>/42.ts.
        String streamApi = AppConstants.portalUrl + type + "/" + AppConstants.providerUsername + "/" + AppConstants.providerPassword + "/" + streamId + "." + extension;
        Log.e("Movie extension : ", extension);
        return streamApi;
    }

    /**
     * Debounces search typing: each text change cancels the pending timer, and afterTextChanged
     * schedules a SearchTask 600 ms later on a new Timer, so typing "abc" quickly runs only the
     * search for "abc". An emptied field rebuilds the unfiltered category page instead, and
     * nothing happens while the tab has no source items.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        private Timer searchTimer = new Timer();

        @Override
        public void afterTextChanged(Editable searchText) {
            if (sourceList == null || sourceList.isEmpty()) {
                return;
            }

            String query = searchText.toString();
            // A new Timer each time, since the previous one may have been cancelled by
            // onTextChanged.
            searchTimer = new Timer();

            if (!query.isEmpty()) {
                searchTimer.schedule(new SearchTask(query), 600);
            } else {
                // Re-selecting the current category rebuilds its normal listing.
                onCategoryClicked(selectedCategoryId, selectedCategoryPosition, selectedCategoryPosition - 1);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (searchTimer != null) {
                searchTimer.cancel();
            }
        }

        // Runs on the Timer's background thread, so it hands the query to the UI thread before
        // searchChannels touches lists and adapters.
        class SearchTask extends TimerTask {
            final String query;

            public void runSearch(String text) {
                searchChannels(text);
            }

            SearchTask(String query) {
                this.query = query;
            }

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        runSearch(query);
                    }
                });
            }
        }
    };

    /**
     * Writes each category's position, as reported by categoryAdapter.indexOfCategory, into its
     * category_index, then saves the whole categoryList as JSON under the current tab's key. The
     * next load of that tab merges these indexes and sorts by them, which restores the dragged
     * order.
     */
    private void saveCategoryOrder() {
        for (int i = 0; i < categoryAdapter.getItemCount(); i++) {
            int oldNumber = categoryAdapter.indexOfCategory(categoryList.get(i));
            categoryList.get(i).setCategory_index(oldNumber);
        }

        // The key follows contentType, so a reorder is saved for the tab on screen; the loaders
        // read the same three keys.
        if (contentType == 0) {
            Gson gson = new Gson();
            String json = gson.toJson(categoryList);
            cacheStore.putString("live_category_data_new", json);

        } else if (contentType == 1) {
            Gson gson = new Gson();
            String json = gson.toJson(categoryList);
            cacheStore.putString("vod_category_data_new", json);

        } else if (contentType == 2) {
            Gson gson = new Gson();
            String json = gson.toJson(categoryList);
            cacheStore.putString("series_category_data_new", json);
        }
    }

    /**
     * Marks only the tab of contentType as selected, resets all three tab text colours and swaps
     * the header icon. lastLoadPosition is reset on every tab change.
     */
    private void updateTabIcons() {
        lastLoadPosition = 0;
        switch (contentType) {
            case 0:
                binding.liveTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.liveTab.setSelected(true);
                binding.moviesTab.setSelected(false);
                binding.seriesTab.setSelected(false);
                binding.seriesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.moviesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.moviesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.imageIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableRes.liveTabIcon, null));
                break;

            case 1:
                binding.liveTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.seriesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.moviesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.moviesTab.setSelected(true);
                binding.liveTab.setSelected(false);
                binding.seriesTab.setSelected(false);
                binding.imageIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableRes.moviesTabIcon, null));
                break;

            case 2:
                binding.liveTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.seriesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.moviesTab.setTextColor(getResources().getColor(ColorRes.textDefault));
                binding.seriesTab.setSelected(true);
                binding.liveTab.setSelected(false);
                binding.moviesTab.setSelected(false);
                binding.imageIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableRes.seriesTabIcon, null));
                break;
        }
    }

    /**
     * Reads width and height from the player's current video format. For a rotation of 90 or 270
     * degrees they are swapped, so a 1920x1080 stream rotated 90 degrees reports 1080x1920. With
     * no video format yet, the previous values remain.
     */
    private void updateVideoSize() {
        if (player.getVideoFormat() != null) {
            Format videoFormat = player.getVideoFormat();
            videoWidth = videoFormat.width;
            videoHeight = videoFormat.height;

            rotation = videoFormat.rotationDegrees;
            if (rotation == 90 || rotation == 270) {
                videoWidth = player.getVideoFormat().height;
                videoHeight = player.getVideoFormat().width;
            }
        }
    }

    /**
     * Hides the loader overlay 100 ms later on the main thread.
     */
    private void hideLoaderDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                hideLoader();
            }
        }, 100);
    }

    /**
     * Re-applied on every window focus change by onWindowFocusChanged.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Two modes, decided by the adapter's reorder selection. With none (-1), a click selects the
     * category: panel texts are cleared, playback stops, the loader appears, the row is marked,
     * and 300 ms later selectCategoryAt builds its page. With a category picked for moving (see
     * onCategoryLongClicked), the click ends the move: the list background and animator are
     * restored, the highlight is cleared, and the new order is found and saved.
     */
    @Override
    public void onCategoryClicked(String categoryId, int position, int precedingPosition) {
        // -1 means no category is currently picked for moving.
        if (categoryAdapter.getSelectedPosition() == -1) {
            selectedTabCategoryId = categoryId;
            binding.channelNameText.setText("");
            binding.channelDataText.setText("");
            binding.epgDataText.setText("");

            stopPlaybackAndShowLoader();
            if (position != -1) selectCategory(position);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    selectCategoryAt(position, categoryId);
                }
            }, 300);

        } else {
            // Restores the background that onCategoryLongClicked changed for move mode, and turns
            // the animator off again.
            binding.recyclerSecondary.setBackgroundColor(getResources().getColor(ColorRes.listBackground));
            binding.recyclerSecondary.setItemAnimator(null);
            categoryAdapter.clearHighlight();

            refreshCategorySelection();
            saveCategoryOrder();
        }
    }

    /**
     * Handles a channel chosen in the live list. A null content only clears currentChannel.
     * Otherwise, unless the category name looks adult or the recents category is shown, a Recent
     * row is built and stored off the main thread by recordRecent. With doPlay, the EPG is
     * requested and the channel either opens fullscreen, when its URL is already loaded in the
     * embedded player, or starts playing in the embedded view and is highlighted.
     */
    @Override
    public void onContentSelected(Content content, boolean doPlay, int index) {
        binding.epgDataText.setText("");
        binding.channelDataText.setText("");

        if (content == null) {
            currentChannel = null;
            return;
        }

        binding.channelNameText.setText(content.getName());

        // isAdultContent tests the shared selected category name, not this item.
        if (!isAdultContent() && !Objects.equals(selectedCategoryId, "-2")) {
            currentChannel = new Recent(content.getStream_id(), content.getNum(), content.getName(), content.getStream_type(), content.getStream_icon(), content.getEpg_channel_id(), System.currentTimeMillis(),
                    content.getIs_adult(), content.getCategory_id(), content.getCustom_sid(), content.getTv_archive(), content.getDirect_source(), AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword);

            new Thread(new Runnable() {
                @Override
                public final void run() {
                    recordRecent(content);
                }
            }).start();

        }

        // Without doPlay only the name and the recent entry are updated.
        if (doPlay) {
            loadEpg(content, new VolleyCallBack() {
                @Override
                public final void onSuccess() {
                    noop();
                }
            });

            // The old stream stops before the same-channel check, and showFullscreenPlayer then
            // starts the channel again in the dialog through bindEpgPanel.
            if (player.isPlaying()) {
                player.stop();
            }

            resetRecentList();
            // Uri.equals compares the full strings, so the URL built with the same portal,
            // account, stream id and format matches the loaded one.
            if (Uri.parse(buildStreamUrl(String.valueOf(content.getStream_id()), AppConstants.streamLive)).equals(streamUri) && binding.playerView.getPlayer() != null) {
                showFullscreenPlayer();
                return;
            }

            // A different channel replaces streamUri and plays in the embedded view.
            streamUri = Uri.parse(buildStreamUrl(String.valueOf(content.getStream_id()), AppConstants.streamLive));
            startPlayback(binding.playerView, AppConstants.videoDefault);

            highlightChannel(index);
        }
    }

    /**
     * Grid taps: on the movie tab the item opens MovieDetailActivity, on the series tab
     * SeriesDetailActivity, each with the item as the "content" extra. Live-tab taps do nothing
     * here.
     */
    @Override
    public void onContentItemClick(int position, Content item) {
        if (contentType == 1) {

            Intent i = new Intent(PlayerActivity.this, MovieDetailActivity.class);
            i.putExtra("content", item);
            startActivity(i);
        }

        if (contentType == 2) {

            Intent i = new Intent(PlayerActivity.this, SeriesDetailActivity.class);
            i.putExtra("content", item);
            startActivity(i);
        }

    }

    /**
     * Hides both parts of the loading overlay.
     */
    public void hideLoader() {
        binding.loaderOverlay.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Appends the next page of the selected category from sourceList, starting at scrollPosition.
     * Example: with 50 rows shown and 20 matches left, firstAdded is 50 and rows 50 to 69 are
     * announced; when nothing is left the inserted count is 0. The live tab notifies the channel
     * list, the others the grid.
     */
    public void scrollToNextChannels() {
        int remaining = AppConstants.pageSize;
        int index = scrollPosition;
        // The old size is where the new rows begin, captured before any append.
        int firstAdded = displayList.size();

        while (index < sourceList.size()) {
            try {
                sourceList.get(index).setSelected(false);
                if (sourceList.get(index).getCategory_id() != null && sourceList.get(index).getCategory_id().equals(selectedCategoryId)) {
                    displayList.add(sourceList.get(index));
                    remaining--;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (remaining == 0) {
                scrollPosition = index + 1;
                break;
            }
            index++;
        }

        if (remaining != 0) {
            scrollPosition = sourceList.size();
        }

        if (contentType == 0) {
            // Announces the rows just appended: they start at the old size, and the second argument
            // is their count.
            channelAdapter.notifyItemRangeInserted(firstAdded, displayList.size() - firstAdded);
        } else {
            contentAdapter.notifyItemRangeInserted(firstAdded, displayList.size() - firstAdded);
            // The grid loses its animator so the appended rows appear without an animation.
            binding.recyclerPrimary.setItemAnimator(null);
        }

        hideLoaderDelayed();
    }

    /**
     * Filtered version of scrollToNextChannels: an item must match the category and contain the
     * query in its name, ignoring case.
     */
    public void appendMatchingChannels(String query) {
        int remaining = AppConstants.pageSize;
        int index = scrollPosition;

        while (index < sourceList.size()) {
            try {
                sourceList.get(index).setSelected(false);
                if (sourceList.get(index).getCategory_id() != null && sourceList.get(index).getCategory_id().equals(selectedCategoryId) && sourceList.get(index).getName().toLowerCase().contains(query.toLowerCase())) {
                    displayList.add(sourceList.get(index));
                    remaining--;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (remaining == 0) {
                scrollPosition = index + 1;
                break;
            }
            index++;
        }

        if (remaining != 0) {
            scrollPosition = sourceList.size();
        }

        // The whole adapter is refreshed rather than only the appended range.
        RecyclerView.Adapter adapter = contentType == 0 ? channelAdapter : contentAdapter;
        adapter.notifyDataSetChanged();
        hideLoaderDelayed();
    }

    /**
     * Runs 300 ms after a category click. It stops the stream and shows the no-signal view, then,
     * for a real row, records the name, clears the search, restarts paging at 0 and fills the
     * first page. On the live tab the first row is marked selected and an empty page shows the
     * message; if the category name looks adult, the parental dialog opens and the lists stay
     * invisible until the right password is entered.
     */
    public void selectCategoryAt(int position, String categoryId) {
        binding.channelDataText.setText("");
        // No-signal stays visible until a new stream reaches the ready state.
        binding.noSignalLayout.setVisibility(View.VISIBLE);

        if (player.isPlaying()) {
            player.stop();
        }

        // A position of -1 means no row; only the loader is hidden.
        if (position == -1) {
            hideLoaderDelayed();
            return;
        }

        setCategoryName(categoryList.get(position).getCategory_name());
        clearSearchField();
        displayList.clear();
        // Paging for the new category starts over from the first source item.
        scrollPosition = 0;
        lastPagePosition = 0;
        selectedCategoryId = categoryId;
        fillDisplayList();

        // The live tab shows the channel list and player; the other tabs show the grid below.
        if (contentType == 0) {
            binding.recyclerTertiary.setVisibility(View.VISIBLE);
            binding.playerView.setVisibility(View.VISIBLE);

            if (displayList == null || displayList.isEmpty()) {
                channelAdapter.notifyDataSetChanged();
                setLoadingVisible(true);

            } else {
                setLoadingVisible(false);
                // The first channel is marked but not played; playback starts when a channel is
                // chosen.
                selectedChannelPosition = 0;
                displayList.get(selectedChannelPosition).setSelected(true);
                channelAdapter.notifyDataSetChanged();
                binding.recyclerTertiary.scrollToPosition(0);
            }

            // INVISIBLE keeps the layout space while the dialog asks for the password; a correct
            // password makes both views visible again.
            if (isAdultContent()) {
                showParentalDialog();
                binding.recyclerTertiary.setVisibility(View.INVISIBLE);
                binding.playerView.setVisibility(View.INVISIBLE);
            }

        } else {
            // Movie and series pages show either the grid or the empty message.
            setLoadingVisible(displayList != null && !displayList.isEmpty() ? false : true);
            binding.recyclerPrimary.setVisibility(View.VISIBLE);
            contentAdapter.notifyDataSetChanged();

            if (isAdultContent()) {
                showParentalDialog();
                binding.recyclerPrimary.setVisibility(View.INVISIBLE);
            }
        }

        hideLoaderDelayed();
    }

    /**
     * Reads the starting tab from the intent extras, focuses and records the matching tab, then
     * sets up in a fixed order: recyclers and adapters first, then listeners, then observers and
     * the first tab load, which writes into the lists the first step created.
     */
    public void initFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Without the category type extra, contentType stays 0 and startTab stays empty, so
        // observeData opens no tab.
        if (extras.containsKey(AppConstants.categoryTypeKey)) {
            startTab = extras.getString(AppConstants.categoryTypeKey);
            if (startTab.equals(AppConstants.typeLiveTv)) {
                binding.liveTab.setFocusable(true);
                binding.liveTab.requestFocus();
                contentType = 0;
            }

            if (startTab.equals(AppConstants.typeMovie)) {
                binding.moviesTab.setFocusable(true);
                binding.moviesTab.requestFocus();
                contentType = 1;
            }

            if (startTab.equals(AppConstants.typeSeries)) {
                binding.seriesTab.setFocusable(true);
                binding.seriesTab.requestFocus();
                contentType = 2;
            }
        }

        setupRecyclerViews();
        setupClickListeners();
        observeData();
    }

    /**
     * Runs on the background thread started in onContentSelected. A stream id not yet stored
     * inserts currentChannel, the Recent built just before; a known one only has its timestamp set
     * to now, which keeps the row and moves its recency.
     */
    public void recordRecent(Content content) {
        String message;
        if (database.getRecentDao().getById((String.valueOf(content.getStream_id()))) == null) {
            database.getRecentDao().insert(currentChannel);
            message = "onItemClick: recent added";
        } else {
            database.getRecentDao().updateTimestamp(System.currentTimeMillis(), content.getStream_id());
            message = "onItemClick: recent updated";
        }

        Log.v("TAG", message);
    }

    /**
     * Steps to the previous row of displayList; at the first row, or with none selected, nothing
     * happens. The running progress countdown is cancelled first, because its onFinish would
     * reload the programme of the channel being left.
     */
    public void playPrevious(AppCompatTextView channelNameText, AppCompatTextView epgTextView1, AppCompatTextView epgTextView2, AppCompatImageView previewImageView, StyledPlayerView mainPlayerView, DefaultTimeBar progressBar, View view) {
        if (selectedChannelPosition <= 0) {
            return;
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        int targetIndex = selectedChannelPosition - 1;
        highlightChannel(targetIndex);

        playChannelAt(channelNameText, epgTextView1, epgTextView2, previewImageView, mainPlayerView, progressBar, displayList, targetIndex);
    }

    /**
     * Steps to the next row; at the last row nothing happens. Same order as playPrevious: cancel
     * the countdown, highlight, then load the EPG and play.
     */
    public void playNext(AppCompatTextView channelNameText, AppCompatTextView epgTextView1, AppCompatTextView epgTextView2, AppCompatImageView previewImageView, StyledPlayerView mainPlayerView, DefaultTimeBar progressBar, View view) {
        if (selectedChannelPosition >= displayList.size() - 1) {
            return;
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }

        int targetIndex = selectedChannelPosition + 1;
        highlightChannel(targetIndex);

        playChannelAt(channelNameText, epgTextView1, epgTextView2, previewImageView, mainPlayerView, progressBar, displayList, targetIndex);
    }

    /**
     * Cancels the three timers, moves the running player back to the embedded view and closes the
     * dialog.
     */
    public void closePlayer(StyledPlayerView mainPlayerView, Dialog playerDialog) {
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (clockTimer != null) {
            clockTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (player != null) {
            // switchTargetView detaches the player from the dialog's view and attaches it to the
            // embedded one without stopping playback.
            StyledPlayerView.switchTargetView(player, mainPlayerView, binding.playerView);
        }

        playerDialog.dismiss();
    }

    /**
     * On a television, a long click picks the category for moving: the adapter marks it, the list
     * background changes and an item animator is set so the moves animate. Up and Down in
     * onKeyDown then move it, and the next click on a category ends the move.
     */
    @Override
    public void onCategoryLongClicked(int index) {
        if (TvModeChecker.isTelevision(this)) {
            categoryAdapter.selectCategory(index);
            binding.recyclerSecondary.setBackgroundColor(getResources().getColor(ColorRes.listReorderBackground));
            binding.recyclerSecondary.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Reads the saved parental password; when none is stored, a built-in default is compared
     * instead. A match makes the hidden list, and on the live tab the player view, visible again;
     * a mismatch shows a toast and leaves them hidden. The dialog closes in both cases.
     */
    public void checkParentalPassword(EditText passwordInput, Dialog dialog, View view) {
        SharedPreferences prefs = getSharedPreferences(AppConstants.parentControlKey, MODE_PRIVATE);
        // The password lives under the key "password" in the preferences file named
        // AppConstants.parentControlKey.
        String savedPassword = prefs.getString("password", "");

        if (savedPassword.equals("")) {
            savedPassword = "0000";
        }

        if (passwordInput.getText().toString().equals(savedPassword)) {
            if (contentType == 0) {
                binding.recyclerTertiary.setVisibility(View.VISIBLE);
                binding.playerView.setVisibility(View.VISIBLE);

            } else {
                binding.recyclerPrimary.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, getResources().getString(StringRes.wrongPassword), Toast.LENGTH_LONG).show();
        }

        dialog.dismiss();
    }

    /**
     * Chooses the next-page loader: an empty search field pages the category normally, otherwise
     * only matching items are appended.
     */
    public void refreshSearch() {
        String query = binding.searchInput.getText().toString();

        if (query.isEmpty()) {
            scheduleLiveRefresh();
        } else {
            scheduleSearchRefresh(query);
        }
    }

    public void setCategoryName(String name) {
        categoryName = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Moves the selected flag from selectedChannelPosition to index and redraws only those two
     * rows. An index past the list end refreshes the whole list and keeps the old position; an
     * empty list does nothing.
     */
    public void highlightChannel(int index) {
        if (displayList == null || displayList.isEmpty()) {
            return;
        }

        // The previous row is unmarked first so only one row carries the flag.
        if (selectedChannelPosition != -1) {
            displayList.get(selectedChannelPosition).setSelected(false);
            channelAdapter.notifyItemChanged(selectedChannelPosition);
        }

        if (displayList != null && displayList.size() > index) {
            selectedChannelPosition = index;
            displayList.get(selectedChannelPosition).setSelected(true);
            channelAdapter.notifyItemChanged(selectedChannelPosition);
        } else {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the EPG first. Binding the panel and starting playback happen in the callback, which
     * also runs when the EPG request fails.
     */
    public void playChannelAt(AppCompatTextView channelNameText, AppCompatTextView epgTextView1, AppCompatTextView epgTextView2, AppCompatImageView previewImageView, StyledPlayerView mainPlayerView, DefaultTimeBar progressBar, ArrayList channelList, int index) {
        // channelList may be displayList or overlayContentList, and index refers to that list.
        Content channel = (Content) channelList.get(index);
        loadEpg(channel, new VolleyCallBack() {
            @Override
            public final void onSuccess() {
                bindEpgPanel(channelNameText, epgTextView1, epgTextView2, previewImageView, mainPlayerView, progressBar, channelList, index);
            }
        });
    }

    /**
     * Fills the fullscreen info panel from epgListings and then plays the channel. The progress
     * bar works in seconds: with entry 0 running from 1000 to 4600 and now at 2800, the duration
     * is 3600, the bar sits at 1800 and the countdown runs 1800 s. The channel label uses a
     * 1-based number, so index 4 shows "5: name".
     */
    public void bindEpgPanel(AppCompatTextView channelNameText, AppCompatTextView epgTextView1, AppCompatTextView epgTextView2, AppCompatImageView previewImageView, StyledPlayerView mainPlayerView, DefaultTimeBar progressBar, ArrayList channelList, int index) {
        // Unix seconds; the EPG timestamps are parsed as seconds too.
        long now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000L;
        // The bar runs only with at least two entries, a start timestamp and a programme already
        // started; otherwise it is zeroed and no countdown runs.
        if (epgListings.size() > 1 && epgListings.get(0).start_timestamp != null
                && !epgListings.get(0).start_timestamp.isEmpty()
                && now > Long.parseLong(epgListings.get(0).start_timestamp)) {
            long duration = Long.parseLong(epgListings.get(0).stop_timestamp)
                    - Long.parseLong(epgListings.get(0).start_timestamp);
            long elapsed = now - Long.parseLong(epgListings.get(0).start_timestamp);
            progressBar.setDuration(duration);
            progressBar.setPosition(elapsed);
            // The countdown runs for the time the programme has left (a full length if the listing
            // has already ended, so the reload does not repeat at once). When it ends, the panel is
            // reloaded for the same channel, which picks up the next programme.
            progressTimer = new CountDownTimer(1000L * (elapsed < duration ? duration - elapsed : duration), 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Each tick recomputes the elapsed seconds from the clock; any failure
                        // shows a toast and opens SplashActivity.
                        progressBar.setPosition(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() / 1000L
                                - Long.parseLong(epgListings.get(0).start_timestamp));
                    } catch (Exception e) {
                        Toast.makeText(appContext, "E 0 : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(appContext, SplashActivity.class));
                    }
                }

                @Override
                public void onFinish() {
                    // The reload loads the EPG again for the same list and index, then rebinds and
                    // restarts playback.
                    playChannelAt(channelNameText, epgTextView1, epgTextView2, previewImageView, mainPlayerView, progressBar, channelList, index);
                }
            };
            progressTimer.start();
        } else {
            // A zero duration and position leave the bar empty.
            progressBar.setDuration(0L);
            progressBar.setPosition(0L);
        }

        Content channel = (Content) channelList.get(index);
        // The channel that is played becomes the current channel, for the full-screen heart.
        currentChannel = new Recent(channel.getStream_id(), channel.getNum(), channel.getName(), channel.getStream_type(), channel.getStream_icon(), channel.getEpg_channel_id(), System.currentTimeMillis(),
                channel.getIs_adult(), channel.getCategory_id(), channel.getCustom_sid(), channel.getTv_archive(), channel.getDirect_source(), AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword);
        // Redraws the heart for the channel just made current; the lookup runs on a background
        // thread.
        loadFavouriteState();
        // A missing or empty name blanks the label instead of showing a bare number.
        if (channel.getName() != null && !channel.getName().isEmpty()) {
            channelNameText.setText(String.format("%d: %s", index + 1, channel.getName()));
        } else {
            channelNameText.setText("");
        }

        (channel.getStream_icon() != null && !channel.getStream_icon().isEmpty()
                ? Picasso.get().load(channel.getStream_icon())
                : Picasso.get().load(DrawableRes.channelPlaceholder)).into(previewImageView);

        // Entry 0 fills the first EPG line and entry 1 the second, each as 12-hour start time and
        // title; a missing entry blanks its line.
        if (epgListings.size() >= 1) {
            epgTextView1.setText(String.format("%s %s", epgListings.get(0).startTime12, epgListings.get(0).decodeTitle));
        } else {
            epgTextView1.setText("");
        }

        if (epgListings.size() >= 2) {
            epgTextView2.setText(String.format("%s %s", epgListings.get(1).startTime12, epgListings.get(1).decodeTitle));
        } else {
            epgTextView2.setText("");
        }

        if (player.isPlaying()) {
            player.stop();
        }

        // The stream URL is built from the channel's stream id for the live path, and
        // startPlayback builds a new player on the given view in fullscreen mode.
        streamUri = Uri.parse(buildStreamUrl(String.valueOf(channel.getStream_id()), AppConstants.streamLive));
        startPlayback(mainPlayerView, AppConstants.videoFull);
    }

    /**
     * Lowercases AppConstants.selectedCategory and returns true when any keyword of
     * AppConstants.adultKeywords occurs in it. Keywords are used as stored, so only lowercase
     * keywords can match: a keyword "abc" matches a category "ABC Movies", while "ABC" matches
     * nothing. The loop checks every keyword even after a match.
     */
    public boolean isAdultContent() {
        boolean isAdult = false;

        for (int i = 0; i < AppConstants.adultKeywords.length; i++) {
            if (AppConstants.selectedCategory.toLowerCase().contains(AppConstants.adultKeywords[i])) {
                isAdult = true;
            }
        }

        return isAdult;
    }

    /**
     * Opens the fullscreen player dialog for the channel at selectedChannelPosition. It wires the
     * favourite heart, the volume and brightness bars, the clock, the EPG panel and the channel
     * overlay, restarts playback in the dialog's view through bindEpgPanel, and installs the key
     * and click handlers that switch channels, show the overlay and close the dialog. Controls
     * hide 5 s after opening.
     */
    public void showFullscreenPlayer() {
        // The platform fullscreen theme without a title, stretched to match the parent, covers the
        // whole screen.
        Dialog playerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        playerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playerDialog.setCancelable(false);
        playerDialog.setContentView(LayoutRes.fullscreenPlayerDialog);
        playerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View overlayContainer = playerDialog.findViewById(IdRes.overlayContainer);
        View bottomOverlay = playerDialog.findViewById(IdRes.bottomOverlay);
        volumeBar = playerDialog.findViewById(IdRes.volumeSeekBar);
        brightnessBar = playerDialog.findViewById(IdRes.brightnessSeekBar);
        // The heart in this dialog is the view that updateFavouriteButton tints, so
        // loadFavouriteState can only draw it after this lookup.
        favouriteButton = playerDialog.findViewById(IdRes.favouriteButton);

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_to_fav(view);
            }
        });

        // currentChannel is whatever was selected last; bindEpgPanel below draws the heart again
        // for the channel it plays.
        loadFavouriteState();

        // Both bars report to this activity's onProgressChanged, which tells them apart by view
        // id.
        volumeBar.setOnSeekBarChangeListener(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeBar.setMax(100);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps the system music volume to percent: 7 of 15 gives (7 / 15) * 100 = 46.6, cut to 46.
        int volumePercent = (int) (((float) currentVolume / maxVolume) * 100);
        volumeBar.setProgress(volumePercent);

        // Reads the system brightness setting, falling back to 0 when it is not found.
        int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        // The bar takes the raw 0–255 brightness.
        brightnessBar.setOnSeekBarChangeListener(this);
        brightnessBar.setMax(255);
        brightnessBar.setProgress(currentBrightness);


        // The dialog's own player view; the player is moved into it below and back to the embedded
        // view on close.
        StyledPlayerView mainPlayerView = playerDialog.findViewById(IdRes.fullscreenPlayerView);
        AppCompatImageView closePlayerButton = playerDialog.findViewById(IdRes.closeButton);
        AppCompatImageView playPrevButton = playerDialog.findViewById(IdRes.previousButton);
        AppCompatImageView pausePlayerButton = playerDialog.findViewById(IdRes.playPauseButton);
        AppCompatImageView playNextButton = playerDialog.findViewById(IdRes.nextButton);
        overlayLayout = playerDialog.findViewById(IdRes.overlayLayout);
        DefaultTimeBar progressBar = playerDialog.findViewById(IdRes.timeBar);
        AppCompatImageView previewImageView = playerDialog.findViewById(IdRes.channelIcon);
        AppCompatTextView channelNameText = playerDialog.findViewById(IdRes.channelName);
        AppCompatTextView clockText = playerDialog.findViewById(IdRes.clockText);
        AppCompatTextView epgListText1 = playerDialog.findViewById(IdRes.epgCurrent);
        AppCompatTextView epgListText2 = playerDialog.findViewById(IdRes.epgNext);
        resolutionText = playerDialog.findViewById(IdRes.resolutionText);
        overlayRecycler = playerDialog.findViewById(IdRes.overlayRecycler);
        controlsGroup = playerDialog.findViewById(IdRes.controlsGroup);
        compactGroup = playerDialog.findViewById(IdRes.compactGroup);

        // On a television only the compact group is shown. The touch controls are hidden and also
        // removed from controlsGroup, because a Group sets the visibility of the views it
        // references, and showing the group later would otherwise make them visible again.
        if (TvModeChecker.isTelevision(this)) {
            compactGroup.setVisibility(View.VISIBLE);

            closePlayerButton.setVisibility(View.GONE);
            playNextButton.setVisibility(View.GONE);
            pausePlayerButton.setVisibility(View.GONE);
            playPrevButton.setVisibility(View.GONE);
            overlayContainer.setVisibility(View.GONE);
            bottomOverlay.setVisibility(View.GONE);
            favouriteButton.setVisibility(View.GONE);

            controlsGroup.removeView(closePlayerButton);
            controlsGroup.removeView(playNextButton);
            controlsGroup.removeView(pausePlayerButton);
            controlsGroup.removeView(playPrevButton);
            controlsGroup.removeView(overlayContainer);
            controlsGroup.removeView(bottomOverlay);
            controlsGroup.removeView(favouriteButton);
            controlsGroup.removeView(overlayRecycler);
        } else {
            compactGroup.setVisibility(View.GONE);
        }

        // The dialog relies on its own controls, not the player view's built-in controller.
        mainPlayerView.setUseController(false);
        // The overlay list gets its adapter only on a television, where the D-pad opens it.
        if (TvModeChecker.isTelevision(this)) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            overlayRecycler.setLayoutManager(layoutManager);
            overlayRecycler.setNestedScrollingEnabled(false);
            overlayRecycler.setAdapter(overlayContentAdapter);
        }
        // The time bar is display-only: no scrubber and disabled, so only bindEpgPanel moves it.
        progressBar.hideScrubber(true);
        progressBar.setEnabled(false);
        progressBar.setDuration(0);
        progressBar.setPosition(0);

        startClock(clockText);
        updateVideoSize();

        // Shows the last known size; the new player's ready state updates the text again.
        resolutionText.setText(String.format("%dx%d", videoWidth, videoHeight));
        // Restarts the selected channel in the dialog's view using the guide entries already in
        // epgListings.
        bindEpgPanel(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, displayList, selectedChannelPosition);
        mainPlayerView.setUseController(false);

        // Left in the empty search field then jumps to the series tab through onKey.
        binding.searchInput.setOnKeyListener(this);

        if (player != null) {
            // Detaches the player from the embedded view and attaches it to the dialog's view.
            StyledPlayerView.switchTargetView(player, binding.playerView, mainPlayerView);
        }

        // Hides the controls and overlay 5 s after opening.
        hideTimer = new Timer();
        hideTimer.schedule(new OverlayHideTask(), 5000);

        // On the landscape layout the play/pause button takes focus so the remote starts on a
        // control.
        if (layoutTag.equals(AppConstants.imageLand)) {
            pausePlayerButton.setFocusable(true);
            pausePlayerButton.requestFocus();
        }
        overlayPosition = 0;

        // Key handling while the dialog has focus. Back on release closes the player; every other
        // release, and any key with no focused view, is consumed. Up and Down show or step through
        // the overlay list, Left and Right go to the player view, whose own listener changes
        // channel, and Center plays the overlay row or, with the overlay hidden, closes the
        // player.
        playerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    closePlayer(mainPlayerView, playerDialog);
                    return true;
                }

                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return true;
                }

                getResources().getResourceEntryName(currentFocus.getId());

                // Only key presses act below; releases other than Back are swallowed.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // With the overlay already showing, each step restarts its 5 s hide
                            // timer. Steps stop at the ends: with seven rows, Up at row 0 and Down
                            // at row 6 are consumed.
                            if (overlayRecycler.getVisibility() == View.VISIBLE) {
                                overlayTimer.cancel();
                                overlayTimer = new Timer();
                                overlayTimer.schedule(new RecyclerHideTask(), 5000);

                                if (overlayPosition <= 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                    return true;
                                }

                                if (overlayPosition == overlayContentList.size() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    return true;
                                }

                                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    overlayPosition++;
                                }
                                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                    overlayPosition--;
                                }
                                return mainPlayerView.onKeyDown(keyCode, keyEvent);
                            }

                            // First press: the overlay appears with focus on the row at
                            // overlayPosition, when that row is laid out, and hides after 5 s.
                            overlayRecycler.setVisibility(View.VISIBLE);
                            if (overlayRecycler.getLayoutManager().findViewByPosition(overlayPosition) != null) {
                                overlayRecycler.getLayoutManager().findViewByPosition(overlayPosition).requestFocus();
                            }

                            overlayTimer.cancel();
                            overlayTimer = new Timer();
                            overlayTimer.schedule(new RecyclerHideTaskAlt(), 5000);
                            return true;

                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return mainPlayerView.onKeyDown(keyCode, keyEvent);

                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            if (overlayRecycler.getVisibility() == View.VISIBLE) {
                                // Plays the overlay row at overlayPosition from the overlay list
                                // itself (the first recent items).
                                if (overlayPosition >= 0 && overlayPosition < overlayContentList.size()) {
                                    // The countdown of the old channel is cancelled so its
                                    // onFinish does not reload it.
                                    if (progressTimer != null) {
                                        progressTimer.cancel();
                                    }

                                    Log.e("FC ==> ", String.valueOf(overlayPosition));
                                    // Marks the played channel's own row in the channel list.
                                    for (int i = 0; i < displayList.size(); i++) {
                                        if (displayList.get(i).getStream_id() == overlayContentList.get(overlayPosition).getStream_id()) {
                                            highlightChannel(i);
                                        }
                                    }
                                    playChannelAt(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, overlayContentList, overlayPosition);
                                    return true;
                                }
                                return true;
                            }

                            // Center with the overlay hidden closes the player: timers are
                            // cancelled, the player moves back to the embedded view, and the
                            // dialog is dismissed after the switch.
                            if (hideTimer != null) {
                                hideTimer.cancel();
                            }

                            if (clockTimer != null) {
                                clockTimer.cancel();
                            }

                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }

                            if (player != null) {
                                StyledPlayerView.switchTargetView(player, mainPlayerView, binding.playerView);
                            }
                            break;

                        default:
                            return true;
                    }
                } else {
                    // Back pressed down first hides an open overlay; otherwise it closes the
                    // player like Center.
                    if (overlayRecycler.getVisibility() == View.VISIBLE) {
                        overlayRecycler.setVisibility(View.GONE);
                        overlayPosition = 0;
                        return true;
                    }

                    if (hideTimer != null) {
                        hideTimer.cancel();
                    }

                    if (clockTimer != null) {
                        clockTimer.cancel();
                    }

                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }

                    if (player != null) {
                        StyledPlayerView.switchTargetView(player, mainPlayerView, binding.playerView);
                    }
                }
                // Reached by Center with the overlay hidden and by Back with the overlay hidden.
                dialogInterface.dismiss();
                return true;
            }

            // Timer task that hides the overlay list and resets overlayPosition on the UI thread.
            class RecyclerHideTask extends TimerTask {
                public void hideList(RecyclerView recyclerView) {
                    recyclerView.setVisibility(View.GONE);
                    overlayPosition = 0;
                }

                @Override
                public void run() {
                    // The view is read on the timer thread, but hidden only inside the UI-thread
                    // runnable.
                    final RecyclerView recyclerGroup = overlayRecycler;

                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            hideList(recyclerGroup);
                        }
                    });
                }
            }

            // Same task, scheduled when the overlay is first shown.
            class RecyclerHideTaskAlt extends TimerTask {
                public void hideList(RecyclerView recyclerView) {
                    recyclerView.setVisibility(View.GONE);
                    overlayPosition = 0;
                }

                @Override
                public void run() {
                    final RecyclerView recyclerGroup = overlayRecycler;

                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            hideList(recyclerGroup);
                        }
                    });
                }
            }
        });

        // Key listener of the dialog's player view: Left and Right switch to the previous and next
        // channel of displayList, cancelling the progress countdown first, and Up and Down focus
        // the overlay row at overlayPosition. Every key is consumed.
        mainPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                View currentFocus = getCurrentFocus();
                if (currentFocus == null) {
                    return true;
                }

                getResources().getResourceEntryName(currentFocus.getId());
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left stops at the first channel and Right at the last one, leaving
                            // the current stream playing.
                            if (selectedChannelPosition <= 0) {
                                return true;
                            }

                            if (progressTimer != null)
                                progressTimer.cancel();

                            int targetIndex = selectedChannelPosition - 1;
                            highlightChannel(targetIndex);
                            playChannelAt(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, displayList, targetIndex);
                            return true;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (selectedChannelPosition >= displayList.size() - 1) {
                                return true;
                            }

                            if (progressTimer != null)
                                progressTimer.cancel();

                            int nextIndex = selectedChannelPosition + 1;
                            highlightChannel(nextIndex);
                            playChannelAt(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, displayList, nextIndex);
                            return true;

                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Focus moves only when the overlay row at overlayPosition is laid
                            // out.
                            if (overlayRecycler.getLayoutManager().findViewByPosition(overlayPosition) != null) {
                                overlayRecycler.getLayoutManager().findViewByPosition(overlayPosition).requestFocus();
                            }
                            return true;

                        default:
                            return true;
                    }
                }
                return true;
            }
        });

        mainPlayerView.setOnClickListener(new GestureClickListener(new DoubleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // A single click leaves fullscreen. A double click toggles the
                        // controls, which hide after 5 s.
                        if (hideTimer != null) {
                            hideTimer.cancel();
                        }

                        if (clockTimer != null) {
                            clockTimer.cancel();
                        }

                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }

                        // Closing by single click keeps the stream playing in the embedded view.
                        if (player != null) {
                            StyledPlayerView.switchTargetView(player, mainPlayerView, binding.playerView);
                        }
                        playerDialog.dismiss();
                    }

                    @Override
                    public void onDoubleClick(View view) {
                        // The pending hide task is cancelled first, so an earlier timer cannot
                        // hide the controls that are about to show.
                        hideTimer.cancel();
                        if (controlsGroup.getVisibility() == View.VISIBLE) {
                            controlsGroup.setVisibility(View.GONE);
                            return;
                        }

                        controlsGroup.setVisibility(View.VISIBLE);
                        if (player != null) {
                            pausePlayerButton.setFocusable(true);
                            pausePlayerButton.requestFocus();
                        }

                        hideTimer = new Timer();
                        hideTimer.schedule(new OverlayCloseTask(), 5000);
                    }

                    // Hides the control group on the UI thread.
                    class OverlayCloseTask extends TimerTask {
                        public void hideControls() {
                            controlsGroup.setVisibility(View.GONE);
                        }

                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    hideControls();
                                }
                            });
                        }
                    }
                }
        ));

        // Toggles the player held by the dialog's view and swaps the button icon.
        pausePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                togglePlayPause(mainPlayerView, pausePlayerButton, view);
                Log.e("ERROR", "CODE COMMENTED");
            }
        });
        playPrevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playPrevious(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, view);
            }
        });
        playNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                playNext(channelNameText, epgListText1, epgListText2, previewImageView, mainPlayerView, progressBar, view);
            }
        });
        closePlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                closePlayer(mainPlayerView, playerDialog);
            }
        });
        // The immersive flags are applied after show, and clearing FLAG_NOT_FOCUSABLE lets the
        // dialog take key events from the remote.
        playerDialog.show();
        playerDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        playerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Looks up the stream id of currentChannel in the favourites table on a background thread and
     * redraws the heart on the UI thread. With no current channel it shows a toast, then the
     * lookup throws inside the try, so the heart is drawn as not favourite; any other exception
     * does the same.
     */
    public void loadFavouriteState() {
        if (currentChannel == null) {
            Toast.makeText(appContext, "Nothing is selected!", Toast.LENGTH_SHORT).show();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isFavourite;
                try {
                    Favourite existingChannel = database.getChannelDao().getById(String.valueOf(currentChannel.getStreamId()));
                    isFavourite = existingChannel != null;
                } catch (Exception e) {
                    isFavourite = false;
                    Log.e("ERROR", e.getMessage());
                }

                // A final copy, so the UI-thread runnable can read the result.
                final boolean favouriteState = isFavourite;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFavouriteButton(favouriteState);
                    }
                });
            }
        }).start();
    }

    /**
     * Rebuilds the first page of the current category for query, using the favourite or recent
     * filters for "-1" and "-2". On the live tab the first match is selected and the list scrolls
     * to the top; an empty result only refreshes the list.
     */
    public void searchChannels(String query) {
        displayList.clear();
        int remaining = AppConstants.pageSize;

        if (selectedCategoryId.equals("-1")) {
            appendMatchingFavourites(remaining, query);
        } else if (selectedCategoryId.equals("-2")) {
            appendMatchingRecents(remaining, query);
        } else {
            // Same scan as fillDisplayList with a name filter added; scrollPosition is left one
            // past the last match for appendMatchingChannels.
            int index = 0;
            while (index < sourceList.size()) {
                try {
                    sourceList.get(index).setSelected(false);
                    if (sourceList.get(index).getCategory_id() != null && sourceList.get(index).getCategory_id().equals(selectedCategoryId) && sourceList.get(index).getName().toLowerCase().contains(query.toLowerCase())) {
                        displayList.add(sourceList.get(index));
                        remaining--;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (remaining == 0) {
                    scrollPosition = index + 1;
                    break;
                }
                index++;
            }
            if (remaining != 0) {
                scrollPosition = sourceList.size();
            }
        }

        if (contentType == 0) {
            if (displayList == null || displayList.isEmpty()) {
                channelAdapter.notifyDataSetChanged();
                return;
            }

            selectedChannelPosition = 0;
            displayList.get(selectedChannelPosition).setSelected(true);
            channelAdapter.notifyDataSetChanged();
            binding.recyclerTertiary.smoothScrollToPosition(0);

        } else {
            contentAdapter.notifyDataSetChanged();
            binding.recyclerPrimary.smoothScrollToPosition(0);
        }
    }

    /**
     * Parses the tab's saved category JSON into a list of Category with Gson, using a TypeToken
     * for the generic list type. A null result makes the loaders skip the merge.
     */
    public ArrayList<Category> loadCategoryCache(String cacheKey) {
        String cachedJson = cacheStore.getString(cacheKey);
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<Category>>() {
        }.getType();
        return gson.fromJson(cachedJson, listType);
    }

    /**
     * Active favourites get the active tint and background, others the default colour and
     * background.
     */
    public void updateFavouriteButton(boolean isFavourite) {
        if (isFavourite) {
            favouriteButton.setColorFilter(getResources().getColor(ColorRes.favouriteActive));
            favouriteButton.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableRes.favouriteActiveBackground, getTheme()));
        } else {
            favouriteButton.setColorFilter(getResources().getColor(ColorRes.textDefault));
            favouriteButton.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableRes.favouriteBackground, getTheme()));
        }
    }

    /**
     * Returns 0 for a null view or a layout manager that is not linear. GridLayoutManager extends
     * LinearLayoutManager, so the grid is handled too. An empty list gives
     * RecyclerView.NO_POSITION, which is -1.
     */
    public int firstVisiblePosition(RecyclerView recyclerView) {
        int firstVisiblePos = 0;
        if (recyclerView == null) {
            return firstVisiblePos;
        } else {
            RecyclerView.LayoutManager layoutManagerInstance = recyclerView.getLayoutManager();
            if (layoutManagerInstance instanceof LinearLayoutManager) {
                firstVisiblePos = ((LinearLayoutManager) layoutManagerInstance).findFirstVisibleItemPosition();
            }
            return firstVisiblePos;
        }

    }

    /**
     * Stops the stream if it is playing and covers the screen with the loader; hideLoader removes
     * it again.
     */
    public void stopPlaybackAndShowLoader() {
        if (player.isPlaying()) {
            player.stop();
        }

        binding.messageText.setVisibility(View.GONE);
        binding.loaderOverlay.setVisibility(View.VISIBLE);
        binding.loaderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the first seven entries of recentList into the overlay list, or fewer if there are
     * fewer, then redraws it and resets the overlay focus to row 0.
     */
    public void resetRecentList() {
        ArrayList recentItems = new ArrayList();
        overlayContentList.clear();
        for (int i = 0; i < 7; i++) {
            if (recentList.size() > i && recentList.get(i) != null) {
                overlayContentList.add(recentList.get(i));
            }
        }

        overlayContentAdapter.notifyDataSetChanged();
        overlayPosition = 0;
    }

    /**
     * Parses an EPG time as UTC in yyyy-MM-dd HH:mm:ss form and formats it in the device's time
     * zone: 18:30:00 UTC gives 20:30 in a zone two hours ahead, or 08:30 PM with isAmPm. A string
     * that cannot be parsed gives an empty string.
     */
    public String formatEpgTime(String epgTime, boolean isAmPm) {
        String empty = "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date value = formatter.parse(epgTime);
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            if (isAmPm) {
                dateFormat = new SimpleDateFormat("hh:mm a");
            }

            // Output uses the device's current time zone, so guide times follow the local clock.
            dateFormat.setTimeZone(TimeZone.getDefault());
            return value != null ? dateFormat.format(value) : empty;

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Heart button in the fullscreen dialog. On a background thread it inserts the current channel
     * as a Favourite row, tagged with the same account string the queries use, or deletes it when
     * present, then shows a toast and redraws the heart on the UI thread. The favourites observer
     * rebuilds the list if it is on screen.
     */
    public void add_to_fav(View view) {
        if (currentChannel == null) {
            Toast.makeText(appContext, "Nothing is selected!", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean isFavourite;

                // The lookup by stream id decides the direction of the toggle.
                if (database.getChannelDao().getById(String.valueOf(currentChannel.getStreamId())) == null) {
                    database.getChannelDao().insert(new Favourite(currentChannel.getStreamId(), currentChannel.getNum(), currentChannel.getName(), currentChannel.getStreamType(),
                            currentChannel.getStreamIcon(), currentChannel.getEpgChannelId(), System.currentTimeMillis(), currentChannel.getIsAdult(), currentChannel.getCategoryId(),
                            currentChannel.getCustomSid(), currentChannel.getTvArchive(), currentChannel.getDirectSource(), AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword));

                    Log.v("TAG", "Channel added to favourites");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, "Channel added to favourites", Toast.LENGTH_SHORT).show();
                        }
                    });
                    isFavourite = true;

                } else {
                    database.getChannelDao().deleteById(String.valueOf(currentChannel.getStreamId()));
                    Log.v("TAG", "Channel removed from favourites");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, "Channel removed from favourites", Toast.LENGTH_SHORT).show();
                        }
                    });
                    isFavourite = false;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFavouriteButton(isFavourite);
                    }
                });
            }
        }).start();

    }

    /**
     * Stops playback, shows the loader and the no-signal view at once, and builds the live tab 300
     * ms later on the main thread.
     */
    public void onLiveTabClick(View view) {
        stopPlaybackAndShowLoader();
        binding.noSignalLayout.setVisibility(View.VISIBLE);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                showLiveTab();
            }
        }, 300);
    }

    /**
     * Same pattern for the movie tab; the channel list is hidden right away.
     */
    public void onMoviesTabClick(View view) {
        stopPlaybackAndShowLoader();
        binding.recyclerTertiary.setVisibility(View.GONE);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                showVodTab();
            }
        }, 300);
    }

    /**
     * Same pattern for the series tab; the channel list is hidden right away.
     */
    public void onSeriesTabClick(View view) {
        stopPlaybackAndShowLoader();
        binding.recyclerTertiary.setVisibility(View.GONE);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                showSeriesTab();
            }
        }, 300);
    }

    /**
     * Toggles the sort order of the current tab's adapter and shows the label of the order just
     * applied. The flag starts false, so the first click sorts descending.
     */
    public void onSortClick(View view) {
        if (sortDescending) {
            if (contentType == 0) {
                channelAdapter.sortAscending();
            } else {
                contentAdapter.sortAscending();
            }

            binding.sortLabel.setText(StringRes.sortAscendingLabel);

        } else {
            if (contentType == 0) {
                channelAdapter.sortDescending();
            } else {
                contentAdapter.sortDescending();
            }

            binding.sortLabel.setText(StringRes.sortDescendingLabel);
        }

        sortDescending = !sortDescending;
    }

    /**
     * Opens SettingActivityNew; returning runs onResume, which applies the language words again.
     */
    public void onSettingsClick(View view) {

        Intent intent = new Intent(PlayerActivity.this, SettingActivityNew.class);
        startActivity(intent);

    }

    /**
     * Favourite button on the browse screen. It toggles the favourite row of the current channel
     * like add_to_fav, but does nothing when the category name looks adult and does not redraw a
     * heart.
     */
    public void onFavouriteClick(View view) {
        if (currentChannel == null) {
            Toast.makeText(appContext, "Nothing is selected!", Toast.LENGTH_SHORT).show();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (isAdultContent()) return;

                    if (database.getChannelDao().getById(String.valueOf(currentChannel.getStreamId())) == null) {
                        database.getChannelDao().insert(new Favourite(
                                currentChannel.getStreamId(), currentChannel.getNum(), currentChannel.getName(), currentChannel.getStreamType(),
                                currentChannel.getStreamIcon(), currentChannel.getEpgChannelId(), System.currentTimeMillis(), currentChannel.getIsAdult(),
                                currentChannel.getCategoryId(), currentChannel.getCustomSid(), currentChannel.getTvArchive(), currentChannel.getDirectSource(),
                                AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword));

                        Log.v("TAG", "Channel added to favourites");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(appContext, "Channel added to favourites", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        database.getChannelDao().deleteById(String.valueOf(currentChannel.getStreamId()));
                        Log.v("TAG", "Channel removed from favourites");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(appContext, "Channel removed from favourites", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }).start();
        }
    }

    /**
     * Home tab: closes this screen.
     */
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Inflates the layout, keeps the screen awake, reads the layout tag, opens the database and
     * request queue, creates the favourite and recent lists, and builds a first player with the
     * embedded view's click handling. It then shows the loader and defers the rest of the setup
     * 300 ms to initFromIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = PlayerScreenBinding.inflate(getLayoutInflater());

        // supportRequestWindowFeature has to run before setContentView, which is why it sits
        // between inflating and setting the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        appContext = getApplicationContext();
        setContentView(this.binding.getRoot());

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright while the activity is alive. onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "IPTV-PlayerApp::WakeLock");

        // Acquired with no timeout, so it is held until onDestroy releases it.
        wakeLock.acquire();
        this.binding.getRoot().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The root view of every layout variant must carry a tag for this call to succeed.
        layoutTag = this.binding.getRoot().getTag().toString();

        // The shared Room database used by every DAO call of this screen.
        database = RoomDb.getInstance(this);
        // One request queue serves every EPG load of this screen; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        // These lists exist before initFromIntent registers the observers that fill them.
        liveFavList = new ArrayList<>();
        recentList = new ArrayList<>();
        movieFavList = new ArrayList<>();
        movieRecentList = new ArrayList<>();
        seriesFavList = new ArrayList<>();
        seriesRecentList = new ArrayList<>();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(appContext);
        trackSelector.setParameters(trackSelector
                .buildUponParameters()
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true));

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000)
                .setAllowCrossProtocolRedirects(true);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // The first player has the same settings as startPlayback, so isPlaying, stop and the
        // embedded view's handlers find a player before any channel is chosen.
        player = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build();

        binding.playerView.setUseController(false);
        // Embedded player: a single click opens fullscreen and a double click pauses or resumes,
        // both only once the view holds a player.
        binding.playerView.setOnClickListener(new GestureClickListener(new DoubleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        if (binding.playerView.getPlayer() != null) {
                            showFullscreenPlayer();
                        }
                    }

                    @Override
                    public void onDoubleClick(View view) {
                        if (binding.playerView.getPlayer() != null) {
                            if (binding.playerView.getPlayer().isPlaying()) {
                                binding.playerView.getPlayer().pause();
                            } else {
                                binding.playerView.getPlayer().play();
                            }
                        }
                    }
                }
        ));

        // The loader stays up until the first tab load hides it.
        stopPlaybackAndShowLoader();
        // Delay init slightly
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                initFromIntent();
            }
        }, 300);

    }

    @Override
    public void onDestroy() {
        // startPlayback releases each earlier player; this releases the last one.
        if (player.isPlaying()) {
            player.stop();
        }

        player.release();
        // The wake lock is released only if still held, and the request queue is stopped so its
        // dispatchers process no further EPG requests.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Key listener on the search field, set when fullscreen opens: Left pressed in an empty field
     * moves focus to the series tab, and other keys reach the field.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Log.e("PlayerActivity", "onKey: " + keyCode + ", keyevent: " + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                && binding.searchInput.getText().toString().equals("")) {
            binding.seriesTab.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * D-pad navigation for the browse screen, decided by the resource entry name of the focused
     * view. When a category is picked for moving, Up and Down move it instead. Item views show
     * their index in itemIndexText, which some cases parse to find first, last or left-column
     * rows. Keys not handled fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return super.onKeyDown(keyCode, event);
        }

        String resourceName;
        int selectedPosition = categoryAdapter.getSelectedPosition();
        resourceName = getResources().getResourceEntryName(currentFocus.getId());
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (selectedPosition != -1) {
                    // Move mode wraps around: Up from row 0 of five categories moves it to row 4.
                    int nextPosition = selectedPosition > 0 ? selectedPosition - 1 : categoryList.size() - 1;
                    categoryAdapter.moveCategory(selectedPosition, nextPosition);
                    categoryAdapter.selectCategory(nextPosition);
                    return true;
                }

                // Up from the category list, or from its first row, returns focus to the tab of
                // the current content type.
                if (resourceName.equals("rv_live_tv_categories")) {
                    switch (contentType) {
                        case 0:
                            binding.liveTab.requestFocus();
                            break;
                        case 1:
                            binding.moviesTab.requestFocus();
                            break;
                        case 2:
                            binding.seriesTab.requestFocus();
                            break;
                    }

                } else if (resourceName.equals("rl_main_category")) {
                    TextView indexText = currentFocus.findViewById(IdRes.itemIndexText);
                    if (indexText != null && Integer.parseInt(indexText.getText().toString()) == 0) {
                        View focusTarget;
                        switch (contentType) {
                            case 0:
                                focusTarget = binding.liveTab;
                                break;
                            case 1:
                                focusTarget = binding.moviesTab;
                                break;
                            case 2:
                                focusTarget = binding.seriesTab;
                                break;
                            default:
                                return true;
                        }

                        focusTarget.requestFocus();
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (selectedPosition != -1) {
                    // Down wraps too: the last row of five moves to row 0.
                    int nextPosition = selectedPosition < categoryList.size() - 1 ? selectedPosition + 1 : 0;
                    categoryAdapter.moveCategory(selectedPosition, nextPosition);
                    categoryAdapter.selectCategory(nextPosition);
                    return true;
                }

                // Down on a list container focuses its first row when that row is laid out.
                if (resourceName.equals("rv_live_tv_categories")) {
                    View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(0);
                    if (targetView != null) {
                        targetView.requestFocus();
                    }
                    return true;

                } else if (resourceName.equals("rv_live_tv_channels")) {
                    View targetView = binding.recyclerTertiary.getLayoutManager().findViewByPosition(0);
                    if (targetView != null) {
                        targetView.requestFocus();
                    }
                    return true;

                } else if (resourceName.equals("rl_main_movie_series")) {
                    // While the loader shows, Down in the grid is consumed. It is also consumed on
                    // items whose index is above the item count minus 5: with 30 items, indexes 26
                    // to 29.
                    if (binding.loaderLayout.getVisibility() == View.VISIBLE) {
                        return true;

                    }
                    TextView indexText = currentFocus.findViewById(IdRes.itemIndexText);
                    if (indexText != null && Integer.parseInt(indexText.getText().toString()) > binding.recyclerPrimary.getLayoutManager().getItemCount() - 5) {
                        return true;

                    }

                } else if (resourceName.equals("ly_loader")) {
                    return true;

                } else if (resourceName.equals("series_tbt")) {
                    if (binding.recyclerSecondary.getLayoutManager() != null) {
                        View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerSecondary));
                        if (targetView != null) {
                            targetView.requestFocus();
                        }
                        return true;

                    }

                } else if (resourceName.equals("live_tbt")) {
                    if (binding.recyclerSecondary.getLayoutManager() != null) {
                        View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerSecondary));
                        if (targetView != null) {
                            targetView.requestFocus();
                        }
                        return true;

                    }

                } else if (resourceName.equals("movies_tbt")) {
                    if (binding.recyclerSecondary.getLayoutManager() != null) {
                        View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerSecondary));
                        if (targetView != null) {
                            targetView.requestFocus();
                        }
                        return true;

                    }

                } else if (resourceName.equals("home_tbt")) {
                    if (binding.recyclerSecondary.getLayoutManager() != null) {
                        int categoryTop = firstVisiblePosition(binding.recyclerSecondary);
                        View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(categoryTop);
                        if (targetView != null) {
                            targetView.requestFocus();
                        }
                        return true;

                    }

                } else if (resourceName.equals("rl_main_category")) {
                    // Down is consumed on the last category row, and in the next case on the last
                    // channel row, so focus does not leave the list.
                    if (binding.loaderLayout.getVisibility() == View.VISIBLE) {
                        return true;
                    }

                    TextView indexText = currentFocus.findViewById(IdRes.itemIndexText);
                    if (indexText != null && Integer.parseInt(indexText.getText().toString()) == binding.recyclerSecondary.getLayoutManager().getItemCount() - 1) {
                        return true;

                    }

                } else if (resourceName.equals("rl_main")) {
                    if (binding.loaderLayout.getVisibility() == View.VISIBLE) {
                        return true;
                    }

                    TextView indexText = currentFocus.findViewById(IdRes.itemIndexText);
                    if (indexText != null && Integer.parseInt(indexText.getText().toString()) == binding.recyclerTertiary.getLayoutManager().getItemCount() - 1) {
                        return true;

                    }
                }
                break;
            }

            // Outside move mode, Left goes from a channel row to the selected category or the
            // first visible one, from a left-column grid item to the selected category, from an
            // empty search field to the series tab, and from the sort button to the selected
            // channel row. In move mode Left is consumed.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (selectedPosition == -1) {
                    ViewParent nextParent = currentFocus.getParent();
                    if (nextParent instanceof RecyclerView) {
                        String parentResourceName = getResources().getResourceEntryName(((RecyclerView) nextParent).getId());
                        // Channel rows jump to the selected category row, or to the first visible
                        // category when that row is not laid out.
                        if (selectedCategoryPosition != -1 && parentResourceName.equals("rv_live_tv_channels")) {
                            View targetView = binding.recyclerSecondary.getLayoutManager().findViewByPosition(selectedCategoryPosition);
                            if (targetView != null) {
                                targetView.requestFocus();
                            } else {
                                binding.recyclerSecondary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerSecondary)).requestFocus();
                            }
                            return true;
                        }

                        if (selectedCategoryPosition != -1 && parentResourceName.equals("movie_series_content_rv")
                                && currentFocus instanceof RelativeLayout) {
                            TextView indexText = currentFocus.findViewById(IdRes.itemIndexText);
                            // A grid item whose index is a multiple of 6 is in the left column
                            // of the 6-column grid, so Left jumps back to the selected category.
                            if (indexText != null && Integer.parseInt(indexText.getText().toString()) % 6 == 0
                                    && binding.recyclerSecondary.getLayoutManager().findViewByPosition(selectedCategoryPosition) != null) {
                                binding.recyclerSecondary.getLayoutManager().findViewByPosition(selectedCategoryPosition).requestFocus();
                                return true;
                            }
                        }
                        break;
                    }

                    if (currentFocus instanceof EditText) {
                        if (binding.searchInput.getText().toString().equals("")) {
                            binding.seriesTab.requestFocus();
                            return true;
                        }
                        break;
                    }

                    // Only the sort button with a channel selected goes on to the channel list.
                    if (!resourceName.equals("sort_lbt") || selectedChannelPosition == -1) {
                        break;
                    }

                    View targetView = binding.recyclerTertiary.getLayoutManager().findViewByPosition(selectedChannelPosition);
                    if (targetView != null) {
                        targetView.requestFocus();
                    } else {
                        // With the selected row not laid out, focus goes to the first visible
                        // channel, and on failure to the first visible category.
                        try {
                            binding.recyclerTertiary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerTertiary)).requestFocus();
                            return true;
                        } catch (Exception e) {
                            Log.e("ERROR", e.getMessage());
                            binding.recyclerSecondary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerSecondary)).requestFocus();
                        }
                    }
                }
                return true;

            // Outside move mode, Right goes from a category row to the selected channel on the
            // live tab, or to the first grid item on the other tabs, and from a channel row on the
            // live tab to the sort button. In move mode Right is consumed.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (selectedPosition == -1) {
                    Log.e("PlayerActivity", "onKeyDown: " + keyCode + ", KEYCODE_DPAD_RIGHT: " + resourceName);
                    if (resourceName.equals("rl_main_category") && selectedChannelPosition != -1 && contentType == 0) {
                        if (binding.recyclerTertiary.getLayoutManager().findViewByPosition(selectedChannelPosition) != null) {
                            View targetView = binding.recyclerTertiary.getLayoutManager().findViewByPosition(selectedChannelPosition);
                            targetView.requestFocus();
                        } else {
                            if (binding.recyclerTertiary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerTertiary)) == null) {
                                return true;
                            }
                            View targetView = binding.recyclerTertiary.getLayoutManager().findViewByPosition(firstVisiblePosition(binding.recyclerTertiary));
                            targetView.requestFocus();
                        }
                        return true;
                    }

                    if (resourceName.equals("rl_main_category")) {
                        if ((contentType == 1 || contentType == 2) && binding.recyclerPrimary.getLayoutManager() != null
                                && binding.recyclerPrimary.getLayoutManager().findViewByPosition(0) != null) {
                            View targetView = binding.recyclerPrimary.getLayoutManager().findViewByPosition(0);
                            targetView.requestFocus();
                            return true;
                        }
                    }

                    // A channel row on another tab breaks to the default handling instead of
                    // jumping to the sort button.
                    if (!resourceName.equals("rl_main") || contentType != 0) {
                        break;
                    }
                    binding.sortButton.requestFocus();
                }
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops rather than pauses, so the stream does not keep playing while the screen is in the
     * background.
     */
    @Override
    public void onPause() {
        if (player.isPlaying()) {
            player.stop();
        }

        super.onPause();
    }

    /**
     * Only user drags act. The volume bar scales its 0 to 100 value to the music stream's range:
     * with a maximum of 15, progress 50 gives 750 / 100 = 7. The brightness bar sets this window's
     * brightness to progress / 255, so 128 gives about 0.50, and the system setting is not
     * changed.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        if (fromTouch) {
            int id = seekBar.getId();
            if (id != IdRes.brightnessSeekBar) {
                if (id != IdRes.volumeSeekBar) {
                    return;
                }
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int newVolume = (maxVolume * progress) / 100;

                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        newVolume,
                        0
                );
                return;
            }

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            float newBrightness = progress / 255f;

            layoutParams.screenBrightness = newBrightness;
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The language is applied on each resume, so a change made in settings shows when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        Language currentLanguage = AppConstants.currentLanguage;
        if (currentLanguage != null) {
            applyWords(currentLanguage.getWords());
        }

    }

    /**
     * Drag-only touch helper for the category list: items move in all four directions and swiping
     * is disabled. dragFrom and dragTo record the first source and last target of one drag;
     * clearView, called when the drag ends, saves the new order when anything moved.
     */
    ItemTouchHelper.SimpleCallback reorderCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
            0) {

        private int dragFrom = -1;
        private int dragTo = -1;

        @Override
        public boolean onMove(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder source,
                RecyclerView.ViewHolder target
        ) {
            // Each move swaps the two rows in categoryList and tells the adapter, so a long drag
            // arrives as a series of swaps. The moved row is highlighted after the layout pass.
            int nextPosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();

            if (dragFrom == -1) dragFrom = nextPosition;
            dragTo = targetPosition;

            if (!categoryList.isEmpty()) {
                Collections.swap(categoryList, nextPosition, targetPosition);
            }

            recyclerView.getAdapter().notifyItemMoved(nextPosition, targetPosition);

            binding.recyclerSecondary.post(() -> highlightCategory(targetPosition));

            return false;
        }


        private void highlightCategory(int position) {
            categoryAdapter.highlightCategory(position);
        }

        @Override
        public void onSwiped(
                RecyclerView.ViewHolder removed,
                int direction
        ) {
        }

        @Override
        public void clearView(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder
        ) {
            super.clearView(recyclerView, viewHolder);

            // Posted so that finding the selection and saving run after the helper finishes its
            // own cleanup of the dragged view.
            if (dragFrom != -1 && dragTo != -1) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        refreshCategorySelection();
                        saveCategoryOrder();
                    }
                });
            }

            // Reset so the next drag records a fresh start and target.
            dragFrom = -1;
            dragTo = -1;
        }
    };

    boolean sortDescending = false;

    /**
     * Timer task scheduled when fullscreen opens; it hides the controls and the overlay list on
     * the UI thread.
     */
    public class OverlayHideTask extends TimerTask {
        public void hideOverlay() {
            controlsGroup.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
        }

        OverlayHideTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hideOverlay();
                }
            });
        }
    }

    /**
     * Scheduled by startPlayback for the fullscreen view: large-landscape layouts hide the overlay
     * layout and list, the others hide the control group.
     */
    public class PlayerHintHideTask extends TimerTask {
        public void hideHint() {
            if (layoutTag.equals(AppConstants.imageLargeLand)) {
                overlayLayout.setVisibility(View.GONE);
                overlayRecycler.setVisibility(View.GONE);

            } else {
                controlsGroup.setVisibility(View.GONE);
            }
        }

        PlayerHintHideTask() {
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hideHint();
                }
            });
        }
    }

    /**
     * Immersive mode is applied again after each window focus change, including after a dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }
}
