/*
 * Plays one video, given as a URL in the launching intent, with an ExoPlayer inside a
 * StyledPlayerView whose built-in controller is switched off and replaced by custom buttons, a
 * time bar and position and duration texts. onCreate sets the window flags, builds the localized
 * subtitle font-size options and loads the background, then calls initViews, initListeners and
 * setupPlayer in that order. Player events drive updateTimeline and refreshTracks, and
 * scheduleProgressUpdate reposts itself on the player view to keep the position current. Audio and
 * subtitle tracks are gathered into TrackData lists that dialogs show and apply as track selection
 * overrides, and Timer tasks hide the controls five seconds after the last interaction.
 */
package com.belnerel.playeriptvsolutions.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.belnerel.playeriptvsolutions.Models.FontSize;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.Models.Language.Words;
import com.belnerel.playeriptvsolutions.Models.TrackData;
import com.belnerel.playeriptvsolutions.Adapter.TrackAdapter;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Listener.ItemClickListener;
import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import adapters.FontSizeAdapter;

import app.settings.AppConstants;
import app.settings.TvModeChecker;

/**
 * The activity is its own player listener, registered in initViews, which sends it onEvents and
 * onIsPlayingChanged. It is also the scrub listener of the time bar.
 */
public class VideoPlayActivity extends AppCompatActivity implements Player.Listener, TimeBar.OnScrubListener {

    private StyledPlayerView playerView;
    private ExoPlayer player;
    /**
     * Stays null when the intent has no "video_url" extra. setupPlayer builds its media item from
     * this value either way.
     */
    private Uri videoUri;

    private AppCompatImageView backButton;
    /**
     * Only one of playButton and pauseButton is visible at a time. onIsPlayingChanged swaps them,
     * and the focus code picks the visible one.
     */
    private AppCompatImageView playButton, pauseButton, seekForwardButton, seekBackButton;
    private TextView restartButton;
    private ImageView resizeButton;
    /**
     * The single view whose visibility shows or hides the custom controls. The hide tasks set it
     * to GONE, and showControls makes it VISIBLE again.
     */
    private Group controlsGroup;

    /**
     * loadTracks clears and refills both lists on every tracks change. A list position is the
     * dialog row, not the track index inside a group.
     */
    private ArrayList<TrackData> subtitleTracks = new ArrayList<>();
    private ArrayList<TrackData> audioTracks = new ArrayList<>();


    private TextView infoTextView;

    private AppCompatImageView subtitleButton;

    private AppCompatImageView subtitleSizeButton;
    private AppCompatImageView audioButton;


    /**
     * A cancelled java.util.Timer cannot schedule again, so showControls cancels this timer and
     * replaces it rather than reusing it.
     */
    private Timer hideControlsTimer = new Timer();

    /**
     * Both indexes count into the lists above, and -1 means no row chosen yet. Each dialog resets
     * its index from TrackData.isSelected() when it opens, and a row tap changes it.
     */
    int selectedSubtitleIndex = -1;
    int selectedAudioIndex = -1;

    /**
     * Filled once in onCreate with three entries, but only when a current language with words
     * exists. Otherwise it stays empty.
     */
    private List<FontSize> fontSizes = new ArrayList<>();


    private AppCompatTextView positionView;
    private AppCompatTextView durationView;
    private TimeBar timeBar;

    /**
     * One buffer and formatter are shared by every Util.getStringForTime call, so each time string
     * is built in the same StringBuilder.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;

    /**
     * True between onScrubStart and onScrubStop. While it is set, scheduleProgressUpdate leaves
     * the position text to the drag callbacks.
     */
    private boolean scrubbing;
    /**
     * Lower bound, in milliseconds, on the delay scheduleProgressUpdate uses while playing.
     */
    private int updateIntervalMs;
    private Runnable progressRunnable;

    private TrackNameProvider trackNameProvider;
    /**
     * Added to every position read in scheduleProgressUpdate. updateTimeline resets it to 0, so
     * the shown position equals the content position.
     */
    private long positionOffsetMs;
    Context appContext;

    private Words words;

    /**
     * Needs setContentView to have run, because it looks up views in the activity layout. It
     * creates the player, so initListeners and setupPlayer must come after it.
     */
    private void initViews() {
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        progressRunnable = new Runnable() {
            @Override
            public final void run() {
                // scheduleProgressUpdate posts this same runnable again, which keeps the progress
                // loop going without a separate thread.
                scheduleProgressUpdate();
            }
        };
        updateIntervalMs = 200;
        trackNameProvider = new DefaultTrackNameProvider(getResources());


        backButton = findViewById(IdRes.btn_back);
        playButton = findViewById(IdRes.btn_play);
        pauseButton = findViewById(IdRes.btn_pause);
        seekForwardButton = findViewById(IdRes.btn_forward);
        seekBackButton = findViewById(IdRes.btn_rewind);
        infoTextView = findViewById(IdRes.btn_info);
        restartButton = findViewById(IdRes.btn_restart);
        subtitleButton = findViewById(IdRes.btn_subtitle);
        subtitleSizeButton = findViewById(IdRes.btn_subtitle_size);
        audioButton = findViewById(IdRes.btn_audio);
        resizeButton = findViewById(IdRes.btn_resize);
        controlsGroup = findViewById(IdRes.controls_group);

        // On a television the back button keeps whatever visibility the layout gives it. Elsewhere
        // it is forced visible.
        if (!TvModeChecker.isTelevision(this)) {
            backButton.setVisibility(View.VISIBLE);
        }


        DefaultTimeBar timeBarView = findViewById(IdRes.time_bar);

        AppCompatTextView title = findViewById(IdRes.txt_title);
        AppCompatTextView description = findViewById(IdRes.txt_plot);
        positionView = findViewById(IdRes.txt_position);
        durationView = findViewById(IdRes.txt_duration);
        playerView = findViewById(IdRes.player_view);
        // Turns off the view's own controller so the custom controls group is the only one shown.
        playerView.setUseController(false);


        // Each click moves to the next mode and shows its icon: FIT to ZOOM to FILL to
        // FIXED_HEIGHT to FIXED_WIDTH and back to FIT. A mode outside this cycle matches no branch
        // and leaves the mode unchanged, but initViews starts in FIT.
        resizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    resizeButton.setImageResource(DrawableRes.ic_resize_zoom);
                } else if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeButton.setImageResource(DrawableRes.ic_resize_fill);
                } else if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    resizeButton.setImageResource(DrawableRes.ic_resize_fixed_height);
                } else if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    resizeButton.setImageResource(DrawableRes.ic_resize_fixed_width);
                } else if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeButton.setImageResource(DrawableRes.ic_resize_fit);
                }

            }
        });

        // seekBack and seekForward jump 30 seconds. Network streams use an HTTP source with
        // 15-second connect and read timeouts that follows redirects between http and https.
        player = new ExoPlayer.Builder(this)
                .setSeekBackIncrementMs(30 * 1000).setSeekForwardIncrementMs(30 * 1000).setTrackSelector(new DefaultTrackSelector(this)).setMediaSourceFactory(new DefaultMediaSourceFactory(
                        new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                                .setConnectTimeoutMs(15000)
                                .setReadTimeoutMs(15000).setAllowCrossProtocolRedirects(true))).build();
        // Makes the player start as soon as it has buffered enough after prepare(). setupPlayer
        // also calls play().
        player.setPlayWhenReady(true);

        // 18 sp is the "Small" size in showSubtitleSizeDialog, and the "Small" entry built in
        // onCreate starts selected to match.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.addListener(this);


        Intent intent = getIntent();


        // Any extra missing from the intent leaves its field or text at its default.
        if (intent.hasExtra("video_url")) {
            videoUri = Uri.parse(intent.getStringExtra("video_url"));
        }
        if (intent.hasExtra("name")) {
            title.setText(intent.getStringExtra("name"));
        }
        if (intent.hasExtra("plot")) {
            description.setText(intent.getStringExtra("plot"));
        }


        // The layout may not contain a time bar. timeBar then stays null, and every user of it
        // checks for null.
        if (timeBarView != null) {
            timeBar = timeBarView;
            // The activity registers itself as scrub listener. onScrubStart marks scrubbing,
            // onScrubMove follows the drag, and onScrubStop seeks.
            timeBar.addListener(this);
        }

        hideControlsTimer = new Timer();
        // Hides the controls five seconds after start unless showControls cancels this timer
        // first.
        hideControlsTimer.schedule(new HideControlsTask(), 5000);

    }

    /**
     * Uses the fields set in initViews, so it must run after it.
     */
    private void initListeners() {
        backButton.setOnClickListener(this::onBackButtonClick);
        playButton.setOnClickListener(this::onPlayClick);
        pauseButton.setOnClickListener(this::onPauseClick);
        infoTextView.setOnClickListener(VideoPlayActivity::onInfoClick);
        restartButton.setOnClickListener(this::onRestartClick);
        seekBackButton.setOnClickListener(this::onSeekBackClick);
        seekForwardButton.setOnClickListener(this::onSeekForwardClick);
        audioButton.setOnClickListener(this::onAudioClick);
        subtitleButton.setOnClickListener(this::onSubtitleClick);
        subtitleSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubtitleSizeDialog();
            }
        });

        // Tapping the video shows the controls and restarts the five-second hide countdown.
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showControls();
            }
        });


    }

    /**
     * Rebuilds both lists from the player's current tracks, with audio first and then text. When
     * the player lacks either command the old lists are kept.
     */
    private void loadTracks() {
        // Only when track info can be read and track selection can be changed
        if (player != null && player.isCommandAvailable(Player.COMMAND_GET_TRACKS) && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            audioTracks.clear();
            subtitleTracks.clear();
            Tracks tracks = player.getCurrentTracks();
            collectTracks(tracks, C.TRACK_TYPE_AUDIO);
            collectTracks(tracks, C.TRACK_TYPE_TEXT);
        }
    }

    /**
     * Refreshes the position right after seeking, so the text and the time bar jump to the target
     * without waiting for the next scheduled tick.
     */
    private void seekTo(Player player, long positionMs) {
        player.seekTo(positionMs);
        scheduleProgressUpdate();
    }


    /**
     * Stops any current playback, binds the view again, loads videoUri, prepares and plays. It
     * then focuses whichever of play or pause is visible, so key navigation on a TV starts on that
     * button.
     */
    private void setupPlayer() {
        if (player.isPlaying()) {
            player.stop();
        }
        // Set the player on the PlayerView
        playerView.setPlayer(player);

        // Create the media item and prepare the player
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        player.setMediaItem(mediaItem);
        player.prepare();

        // Start playback
        player.play();

        // Request focus based on play/pause button visibility
        (playButton.getVisibility() == View.VISIBLE ? playButton : pauseButton).requestFocus();
    }


    /**
     * Opens a dialog at half the screen width. Row taps only move a local mark through
     * selectAudioTrack, and nothing reaches the player until OK calls applyAudioTrack.
     */
    private void showAudioDialog() {
        final Dialog bottomSheetDialog = new Dialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(LayoutRes.dialog_track_options);
        bottomSheetDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = bottomSheetDialog.findViewById(IdRes.txt_dialog_title);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(IdRes.recycler_options);
        TextView ok_button = bottomSheetDialog.findViewById(IdRes.btn_ok);
        if (words != null) {
            ok_button.setText(words.ok);
            title.setText(words.audio_track);
        }
        // Marks the row whose TrackData reports isSelected() and records its index. If no row
        // reports it, selectedAudioIndex keeps its previous value.
        for (int i = 0; i < audioTracks.size(); i++) {
            if (audioTracks.get(i).isSelected()) {
                selectedAudioIndex = i;
                audioTracks.get(i).localSelected = true;
            } else {
                audioTracks.get(i).localSelected = false;
            }
        }
        TrackAdapter playerOptionsAdapter = new TrackAdapter(audioTracks, this, new ItemClickListener() {
            @Override
            public final void onItemClick(int position, Boolean isSelected) {
                // The adapter position equals the index in audioTracks, because the adapter is
                // built on that list.
                selectAudioTrack(recyclerView, position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
        recyclerView.setAdapter(playerOptionsAdapter);
        ok_button.setOnClickListener(view -> {
            // applyAudioTrack dismisses the dialog itself after applying.
            applyAudioTrack(bottomSheetDialog, view);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
        // Immersive full-screen flags
        bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Called after show(), so back and outside taps no longer close this dialog, and only OK
        // does.
        bottomSheetDialog.setCancelable(false);
        // Clears the not-focusable flag so the dialog window can take key focus and remote or
        // D-pad keys can move through its rows.
        bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Unlike the audio dialog, a row tap here applies the subtitle track at once, and OK only
     * closes the dialog. The dialog stays cancelable and keeps the layout's own width.
     */
    private void showSubtitleDialog() {
        final Dialog bottomSheetDialog = new Dialog(VideoPlayActivity.this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(LayoutRes.dialog_track_options);
        TextView title = bottomSheetDialog.findViewById(IdRes.txt_dialog_title);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(IdRes.recycler_options);
        TextView ok_button = bottomSheetDialog.findViewById(IdRes.btn_ok);
        if (words != null) {
            title.setText(words.subtitle);
            ok_button.setText(words.ok);
        }
        for (int i = 0; i < subtitleTracks.size(); i++) {
            if (subtitleTracks.get(i).isSelected()) {
                selectedSubtitleIndex = i;
                subtitleTracks.get(i).localSelected = true;
            } else {
                subtitleTracks.get(i).localSelected = false;
            }
        }
        TrackAdapter playerOptionsAdapter = new TrackAdapter(subtitleTracks, this, new ItemClickListener() {
            @Override
            public void onItemClick(int i, Boolean isSelected) {
                // Clears the old mark and redraws only that row before marking the new one, so
                // exactly one row shows as selected.
                if (selectedSubtitleIndex != -1) {
                    subtitleTracks.get(selectedSubtitleIndex).localSelected = false;
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyItemChanged(selectedSubtitleIndex);
                    }
                }
                selectedSubtitleIndex = i;
                subtitleTracks.get(selectedSubtitleIndex).localSelected = true;
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemChanged(selectedSubtitleIndex);
                }

                // selectedSubtitleIndex now holds the tapped position, which is at least 0, so the
                // index read in applySubtitleTrack is valid.
                applySubtitleTrack();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
        recyclerView.setAdapter(playerOptionsAdapter);
        ok_button.setOnClickListener(view -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    // Update the UI elements for position and duration
    private void updateTimeline() {
        // Reads the content duration and passes it to the duration text and the time bar, then
        // refreshes the position. Example: 5,400,000 ms becomes 5,400,000,000 µs and returns to
        // 5,400,000 ms, shown as 1:30:00.
        Player localPlayer = player;
        if (localPlayer == null) {
            return;
        }
        long durationUs = 0L;
        // durationUs is still 0 here, so this resets the offset to zero.
        positionOffsetMs = durationUs;
        if (localPlayer.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            long contentDurationMs = localPlayer.getContentDuration();
            // A live stream or an unknown length reports C.TIME_UNSET. The duration then stays 0,
            // so the text shows 0:00 and the bar gets length 0.
            if (contentDurationMs != C.TIME_UNSET) {
                durationUs = Util.msToUs(contentDurationMs);
            }
        }
        // The converted value is passed through Util.usToMs before it reaches the duration text and
        // the time bar, so both show the same length.
        long duration = Util.usToMs(durationUs);
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
        }
        if (timeBar != null) {
            timeBar.setDuration(duration);
        }

        // Update the current position as well
        scheduleProgressUpdate();
    }


    /**
     * Called from onEvents whenever tracks or available commands change. It only reloads the
     * lists, and an open dialog keeps the adapter it was built with.
     */
    private void refreshTracks() {

        loadTracks();


    }

    /**
     * Appends one TrackData for each supported, non-forced track of the requested type, recording
     * its group index and its index inside the group. Callers clear the lists first, because this
     * method only adds.
     */
    private void collectTracks(Tracks tracks, int trackType) {
        ImmutableList<Tracks.Group> groups = tracks.getGroups();
        for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {
            Tracks.Group trackGroup = groups.get(groupIndex);
            if (trackGroup.getType() == trackType) {
                // This bound is the group's field length, which differs from the type method
                // getType() checked one line above.
                for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                    // Only tracks for which isTrackSupported() holds are listed, so a list index is not the same
                    // as a track index inside the group.
                    if (trackGroup.isTrackSupported(trackIndex)) {
                        Format format = trackGroup.getTrackFormat(trackIndex);
                        // Skip tracks carrying selection flag 2
                        if ((format.selectionFlags & C.SELECTION_FLAG_FORCED) != 0) {
                            // Forced tracks therefore never show up as rows in the audio or
                            // subtitle dialog.
                            continue;
                        }
                        // The label comes from DefaultTrackNameProvider, built on the activity
                        // resources in initViews.
                        String name = trackNameProvider.getTrackName(format);
                        if (trackType == C.TRACK_TYPE_AUDIO) {
                            audioTracks.add(new TrackData(tracks, groupIndex, trackIndex, name));
                        } else if (trackType == C.TRACK_TYPE_TEXT) {
                            subtitleTracks.add(new TrackData(tracks, groupIndex, trackIndex, name));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        if (positionView != null) {
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
    }

    /**
     * Runs on every user interaction and on taps on the video. It cancels the pending hide and
     * schedules a new one five seconds out, so the controls stay up while the user keeps acting.
     */
    public void showControls() {
        hideControlsTimer.cancel();
        if (controlsGroup.getVisibility() == View.GONE) {
            controlsGroup.setVisibility(View.VISIBLE);
            (player.isPlaying() ? pauseButton : playButton).requestFocus();
        }
        hideControlsTimer = new Timer();
        hideControlsTimer.schedule(new RestartHideControlsTask(), 5000);
    }


    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        scrubbing = true;
        if (positionView != null) {
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
    }


    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        if (!canceled && player != null) {
            seekTo(player, position);
        }
    }


    @Override
    public void onEvents(Player player, Player.Events events) {
        // Position discontinuity, timeline or available commands changed
        if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED, Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            updateTimeline();
        }
        // Tracks or available commands changed
        if (events.containsAny(Player.EVENT_TRACKS_CHANGED, Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            refreshTracks();
        }

    }


    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }


    public void hideSystemUi() {
        // Applies a smaller flag set than onCreate, with only immersive sticky and hidden
        // navigation. onWindowFocusChanged calls it on every focus change, such as after a dialog
        // closes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Static and empty, so clicks on the info view are consumed with no effect.
     */
    public static void onInfoClick(View v) {
        // No action for this view
    }

    public void onBackButtonClick(View v) {
        finish();
    }

    /**
     * Acts only when the player is not already playing, then moves focus to the pause button.
     */
    public void onPlayClick(View v) {
        if (player != null && !player.isPlaying()) {
            player.play();
            pauseButton.requestFocus();
        }
    }

    public void onPauseClick(View v) {
        if (player != null && player.isPlaying()) {
            player.pause();
            playButton.requestFocus();
        }
    }

    /**
     * Jumps to the start without changing the play or pause state.
     */
    public void onRestartClick(View v) {
        if (player != null) {
            player.seekTo(0L);
        }
    }

    /**
     * Moves back by the 30-second increment set in the player builder. onSeekForwardClick moves
     * forward by the same amount.
     */
    public void onSeekBackClick(View v) {
        if (player != null) {
            player.seekBack();
        }
    }

    public void onSeekForwardClick(View v) {
        if (player != null) {
            player.seekForward();
        }
    }

    public void onAudioClick(View v) {
        // An empty list means no audio track is supported or selectable, so no dialog opens.
        if (audioTracks.isEmpty()) return;

        // Show the audio selection dialog
        showAudioDialog();
    }

    public void onSubtitleClick(View v) {
        if (subtitleTracks.isEmpty()) return;

        // Show the subtitle selection dialog
        showSubtitleDialog();
    }


    /**
     * Calls finish() after the default back handling. onDestroy then stops and releases the
     * player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the title bar
        appContext = getApplicationContext();

        setContentView(LayoutRes.activity_video_play);

        // Hides the status and navigation bars and lays the content out behind them. The sticky
        // flag brings the bars back only briefly on a swipe.
        findViewById(IdRes.root_layout).setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Each of the three entries uses the localized label, or the English word when that label
        // is null or empty. The second argument is the fixed key that showSubtitleSizeDialog
        // matches on, and only "Small" starts selected.
        if (AppConstants.currentLanguage != null) {
            Language language = AppConstants.currentLanguage;
            words = language.getWords();
            if (words != null) {
                if (words.subtitle_font_small != null) {
                    if (!words.subtitle_font_small.isEmpty()) {
                        fontSizes.add(new FontSize(words.subtitle_font_small, "Small", true));
                    } else {
                        fontSizes.add(new FontSize("Small", "Small", true));
                    }
                } else {
                    fontSizes.add(new FontSize("Small", "Small", true));
                }

                if (words.subtitle_font_medium != null) {
                    if (!words.subtitle_font_medium.isEmpty()) {
                        fontSizes.add(new FontSize(words.subtitle_font_medium, "Medium", false));
                    } else {
                        fontSizes.add(new FontSize("Medium", "Medium", false));
                    }
                } else {
                    fontSizes.add(new FontSize("Medium", "Medium", false));
                }
                if (words.subtitle_font_large != null) {
                    if (!words.subtitle_font_large.isEmpty()) {
                        fontSizes.add(new FontSize(words.subtitle_font_large, "Large", false));
                    } else {
                        fontSizes.add(new FontSize("Large", "Large", false));
                    }
                } else {
                    fontSizes.add(new FontSize("Large", "Large", false));
                }
            }
        }

        AppCompatImageView imageView = findViewById(IdRes.img_background);
        // Load background image
        RequestCreator picasso;
        // Without a current theme the bundled default background is used. Otherwise Picasso loads
        // the theme's URL into the background view.
        if (AppConstants.currentTheme == null) {
            picasso = Picasso.get().load(DrawableRes.bg_default);
        } else {
            picasso = Picasso.get().load(AppConstants.currentTheme.getUrl());
        }
        picasso
                .into(imageView);

        initViews();
        initListeners();

        // Set up the player
        setupPlayer();
    }


    @Override
    public void onDestroy() {
        // Cancels the timer so no hide task runs after destruction, then stops and releases the
        // player. Any exception is swallowed so super.onDestroy() still runs.
        try {
            if (hideControlsTimer != null) {
                hideControlsTimer.cancel();
            }
            if (player != null) {
                player.stop();
                player.release();
            }

        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the player if needed
        if (player.isPlaying()) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        showControls();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }


    /**
     * Runs on the Timer's background thread, so it posts the visibility change to the UI thread.
     * initViews uses it for the first hide, and RestartHideControlsTask does the same for hides
     * scheduled by showControls.
     */
    public class HideControlsTask extends TimerTask {
        public void hideControls() {
            controlsGroup.setVisibility(View.GONE);
        }

        HideControlsTask() {}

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


    /**
     * Same body as HideControlsTask. showControls schedules it each time the hide countdown is
     * restarted.
     */
    public class RestartHideControlsTask extends TimerTask {
        public void hideControls() {
            controlsGroup.setVisibility(View.GONE);
        }

        RestartHideControlsTask() {}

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


    /**
     * Moves only the local mark in the open dialog's list, clearing the old row and setting the
     * new one, and redraws both rows. The player is unchanged until applyAudioTrack.
     */
    public void selectAudioTrack(RecyclerView recyclerView, int index) {
        if (selectedAudioIndex != -1) {
            audioTracks.get(selectedAudioIndex).localSelected = false;
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(selectedAudioIndex);
            }
        }
        selectedAudioIndex = index;
        audioTracks.get(selectedAudioIndex).localSelected = true;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(selectedAudioIndex);
        }
    }

    /**
     * Applies only when the index points into audioTracks and the player accepts selection
     * changes. The override replaces any earlier override for this track type with the chosen
     * group and track, and it re-enables that type. When the command is missing it returns before
     * dismissing.
     */
    public void applyAudioTrack(Dialog bottomSheetDialog, View view) {
        if (player != null && selectedAudioIndex >= 0 && audioTracks.size() > selectedAudioIndex) {
            if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                return;
            }
            TrackData item = audioTracks.get(selectedAudioIndex);
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            player.setTrackSelectionParameters(parameters.buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(item.trackGroup.getMediaTrackGroup(), ImmutableList.of(item.trackIndex)))
                    .setTrackTypeDisabled(item.trackGroup.getType(), false)
                    .build());
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * Same override as applyAudioTrack, but for the chosen subtitle row and with no dialog to
     * dismiss. Re-enabling the text type makes subtitles show even if text had been turned off.
     */
    public void applySubtitleTrack() {
        if (player != null && subtitleTracks.size() > selectedSubtitleIndex) {
            if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                return;
            }
            TrackData item = subtitleTracks.get(selectedSubtitleIndex);
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            player.setTrackSelectionParameters(parameters.buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(item.trackGroup.getMediaTrackGroup(), ImmutableList.of(item.trackIndex)))
                    .setTrackTypeDisabled(item.trackGroup.getType(), false)
                    .build());
        }
    }


    /**
     * Does nothing when no subtitle tracks exist. The dialog lists fontSizes, and tapping a row
     * changes the subtitle view's fixed size at once, and OK only closes the dialog.
     */
    public void showSubtitleSizeDialog() {
        if (subtitleTracks.isEmpty()) return;

        final Dialog bottomSheetDialog = new Dialog(VideoPlayActivity.this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(LayoutRes.dialog_track_options);
        TextView title = bottomSheetDialog.findViewById(IdRes.txt_dialog_title);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(IdRes.recycler_options);
        TextView ok_button = bottomSheetDialog.findViewById(IdRes.btn_ok);
        if (words != null) {
            ok_button.setText(words.ok);
            // The title is set only when words exist. Without words, the layout's own title text
            // stays.
            if (words.subtitle_font_size_dialog_title != null && !words.subtitle_font_size_dialog_title.isEmpty()) {
                title.setText(words.subtitle_font_size_dialog_title);
            } else {
                title.setText("Select subtitles font size.");
            }
        }
        SubtitleView subtitleView = playerView.getSubtitleView();
        // Maps the tapped key to a size: "Large" to 22 sp, "Medium" to 20 sp and "Small" to 18 sp.
        // It then marks only the tapped row and redraws all rows. The marks live in the fontSizes
        // field, so they persist between openings.
        FontSizeAdapter fontSizeAdapter = new FontSizeAdapter(this, fontSizes, (position, fontSize) -> {
            if (Objects.equals(fontSize, "Large")) {
                subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
            } else if (Objects.equals(fontSize, "Medium")) {
                subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
            } else if (Objects.equals(fontSize, "Small")) {
                subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            }
            for (int i = 0; i < fontSizes.size(); i++) {
                FontSize fontItem = fontSizes.get(i);
                if (i == position)
                    fontItem.setSelected(true);
                else
                    fontItem.setSelected(false);
            }
            recyclerView.getAdapter().notifyItemRangeChanged(0, fontSizes.size());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayActivity.this));
        recyclerView.setAdapter(fontSizeAdapter);

        ok_button.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Updates the position text, the time bar position and the buffered position, then removes any
     * pending runnable so only one loop exists, and reposts it. While playing, the delay aims at
     * the next whole second of media. While paused but not ended or idle it reposts every second,
     * and in the ended or idle state the loop stops.
     */
    public void scheduleProgressUpdate() {
        Player localPlayer = player;
        long position = 0L;
        long bufferedPosition = 0L;
        if (localPlayer != null && localPlayer.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM)) {
            position = positionOffsetMs + localPlayer.getContentPosition();
            bufferedPosition = positionOffsetMs + localPlayer.getContentBufferedPosition();
        }
        if (positionView != null && !scrubbing) {
            positionView.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
        if (timeBar != null) {
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(bufferedPosition);
        }

        // Cancel any pending updates and schedule a new one if necessary.
        playerView.removeCallbacks(progressRunnable);
        int playbackState = localPlayer == null ? Player.STATE_IDLE : localPlayer.getPlaybackState();
        if (localPlayer != null && localPlayer.isPlaying()) {
            long preferredUpdateDelayMs = timeBar != null ? timeBar.getPreferredUpdateDelay() : 1000L;
            // Example at speed 1: position 12,340 ms gives 660 ms to the next second, and a 1,000
            // ms preferred delay yields 660 ms. At 12,950 ms the result is 50 ms, which the clamp
            // below raises to 200.
            long mediaTimeUntilNextFullSecondMs = 1000L - (position % 1000);
            long delayMs = Math.min(preferredUpdateDelayMs, mediaTimeUntilNextFullSecondMs);
            float playbackSpeed = localPlayer.getPlaybackParameters().speed;
            float scaledDelayMs;
            // The media-time delay is divided by the playback speed to give the real time delay.
            // Example: 660 ms of media at speed 2 is 330 ms.
            if (playbackSpeed > 0) {
                scaledDelayMs = delayMs / playbackSpeed;
            } else {
                // A speed of 0 or less would make the division meaningless, so a flat second is
                // used instead.
                scaledDelayMs = 1000.0F;
            }
            // The delay is clamped between updateIntervalMs (200) and 1000.
            playerView.postDelayed(progressRunnable, (long) Util.constrainValue(scaledDelayMs, updateIntervalMs, 1000.0F));
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            // Paused or buffering playback still needs a slow refresh so the buffered position and
            // any seek show up.
            playerView.postDelayed(progressRunnable, 1000);
        }
    }
}
