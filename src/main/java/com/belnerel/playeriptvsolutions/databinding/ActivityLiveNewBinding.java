/*
 * Binds the views of layout activity_live_new. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor, which stores them in public final fields. The root RelativeLayout is held
 * twice, as rootView for getRoot and as activityLiveNew. If any lookup finds nothing, bind stops
 * at the first missing view and throws a NullPointerException naming its id, so a half-filled
 * binding is never returned.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.belnerel.playeriptvsolutions.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding class for the layout {@code activity_live_new.xml}.
 */
public final class ActivityLiveNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityLiveNew, since bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout's top view, not a looked-up child: bind gets it by casting the root rather than by
   * searching for an id.
   */
  @NonNull
  public final RelativeLayout activityLiveNew;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout favouriteLbt;

  @NonNull
  public final TextView homeTbt;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final RelativeLayout ivNoSignal;

  @NonNull
  public final ConstraintLayout layoutPlayer;

  @NonNull
  public final TextView liveTbt;

  @NonNull
  public final LinearLayout lyLoader;

  @NonNull
  public final RelativeLayout movieSeriesContentRl;

  @NonNull
  public final RecyclerView movieSeriesContentRv;

  @NonNull
  public final TextView moviesTbt;

  @NonNull
  public final TextView noItemMessage;

  @NonNull
  public final GifImageView playerProgress;

  @NonNull
  public final RelativeLayout playerRl;

  @NonNull
  public final RecyclerView rvLiveTvCategories;

  @NonNull
  public final RecyclerView rvLiveTvChannels;

  @NonNull
  public final TextView seriesTbt;

  @NonNull
  public final LinearLayout settingsLbt;

  @NonNull
  public final LinearLayout sortLbt;

  @NonNull
  public final ImageView topCatIcon;

  @NonNull
  public final AppCompatTextView tvChannelData;

  @NonNull
  public final AppCompatTextView tvChannelName;

  @NonNull
  public final AppCompatTextView tvEpgData;

  @NonNull
  public final TextView tvFavouriteLbl;

  @NonNull
  public final TextView tvSettingLbl;

  @NonNull
  public final TextView tvSortLbl;

  @NonNull
  public final View vd1;

  @NonNull
  public final View vd2;

  @NonNull
  public final View vd3;

  /**
   * ExoPlayer's StyledPlayerView; this binding only finds it and never attaches a player to it.
   */
  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final View vwBlackBackground;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The argument order must match the call at the end of bind: several neighbouring parameters
   * share a type, so a swap would still compile.
   */
  private ActivityLiveNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLiveNew, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout contentLayout, @NonNull EditText etSearch,
      @NonNull LinearLayout favouriteLbt, @NonNull TextView homeTbt,
      @NonNull AppCompatImageView ivBackground, @NonNull RelativeLayout ivNoSignal,
      @NonNull ConstraintLayout layoutPlayer, @NonNull TextView liveTbt,
      @NonNull LinearLayout lyLoader, @NonNull RelativeLayout movieSeriesContentRl,
      @NonNull RecyclerView movieSeriesContentRv, @NonNull TextView moviesTbt,
      @NonNull TextView noItemMessage, @NonNull GifImageView playerProgress,
      @NonNull RelativeLayout playerRl, @NonNull RecyclerView rvLiveTvCategories,
      @NonNull RecyclerView rvLiveTvChannels, @NonNull TextView seriesTbt,
      @NonNull LinearLayout settingsLbt, @NonNull LinearLayout sortLbt, @NonNull ImageView topCatIcon,
      @NonNull AppCompatTextView tvChannelData, @NonNull AppCompatTextView tvChannelName,
      @NonNull AppCompatTextView tvEpgData, @NonNull TextView tvFavouriteLbl,
      @NonNull TextView tvSettingLbl, @NonNull TextView tvSortLbl, @NonNull View vd1,
      @NonNull View vd2, @NonNull View vd3, @NonNull StyledPlayerView videoView,
      @NonNull View vwBlackBackground) {
    this.rootView = rootView;
    this.activityLiveNew = activityLiveNew;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.favouriteLbt = favouriteLbt;
    this.homeTbt = homeTbt;
    this.ivBackground = ivBackground;
    this.ivNoSignal = ivNoSignal;
    this.layoutPlayer = layoutPlayer;
    this.liveTbt = liveTbt;
    this.lyLoader = lyLoader;
    this.movieSeriesContentRl = movieSeriesContentRl;
    this.movieSeriesContentRv = movieSeriesContentRv;
    this.moviesTbt = moviesTbt;
    this.noItemMessage = noItemMessage;
    this.playerProgress = playerProgress;
    this.playerRl = playerRl;
    this.rvLiveTvCategories = rvLiveTvCategories;
    this.rvLiveTvChannels = rvLiveTvChannels;
    this.seriesTbt = seriesTbt;
    this.settingsLbt = settingsLbt;
    this.sortLbt = sortLbt;
    this.topCatIcon = topCatIcon;
    this.tvChannelData = tvChannelData;
    this.tvChannelName = tvChannelName;
    this.tvEpgData = tvEpgData;
    this.tvFavouriteLbl = tvFavouriteLbl;
    this.tvSettingLbl = tvSettingLbl;
    this.tvSortLbl = tvSortLbl;
    this.vd1 = vd1;
    this.vd2 = vd2;
    this.vd3 = vd3;
    this.videoView = videoView;
    this.vwBlackBackground = vwBlackBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The inflated layout root, never the parent passed to inflate; this is the view to set as
    // content or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityLiveNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not generated from a container, so its layout_
    // attributes take effect only once it is added somewhere; nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself.
    // With true the inflater would return parent, and the cast to RelativeLayout in bind would
    // fail. The parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_live_new, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind treats the root the same whether or not it was attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all the ids below. A root of another type throws
   * ClassCastException at the first cast, and any id that is not found throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityLiveNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup writes its id before searching, so after a break id names the view that failed.
    // Only the return inside the block leaves without an exception.
    missingId: {
      RelativeLayout activityLiveNew = (RelativeLayout) rootView;

      id = R.id.bottom_bar;
      // A view found with this id but of another class fails the implicit cast here with a
      // ClassCastException, not with the missing-view error.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss: if both et_search and home_tbt
      // were absent, only et_search would be reported.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.favourite_lbt;
      LinearLayout favouriteLbt = ViewBindings.findChildViewById(rootView, id);
      if (favouriteLbt == null) {
        break missingId;
      }

      id = R.id.home_tbt;
      TextView homeTbt = ViewBindings.findChildViewById(rootView, id);
      if (homeTbt == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_no_signal;
      RelativeLayout ivNoSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSignal == null) {
        break missingId;
      }

      id = R.id.layoutPlayer;
      ConstraintLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.live_tbt;
      TextView liveTbt = ViewBindings.findChildViewById(rootView, id);
      if (liveTbt == null) {
        break missingId;
      }

      id = R.id.ly_loader;
      LinearLayout lyLoader = ViewBindings.findChildViewById(rootView, id);
      if (lyLoader == null) {
        break missingId;
      }

      id = R.id.movie_series_content_rl;
      RelativeLayout movieSeriesContentRl = ViewBindings.findChildViewById(rootView, id);
      if (movieSeriesContentRl == null) {
        break missingId;
      }

      id = R.id.movie_series_content_rv;
      RecyclerView movieSeriesContentRv = ViewBindings.findChildViewById(rootView, id);
      if (movieSeriesContentRv == null) {
        break missingId;
      }

      id = R.id.movies_tbt;
      TextView moviesTbt = ViewBindings.findChildViewById(rootView, id);
      if (moviesTbt == null) {
        break missingId;
      }

      id = R.id.noItemMessage;
      TextView noItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (noItemMessage == null) {
        break missingId;
      }

      id = R.id.playerProgress;
      // GifImageView comes from the pl.droidsonroids.gif library; the lookup treats it like any
      // other view.
      GifImageView playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.player_rl;
      RelativeLayout playerRl = ViewBindings.findChildViewById(rootView, id);
      if (playerRl == null) {
        break missingId;
      }

      id = R.id.rv_live_tv_categories;
      RecyclerView rvLiveTvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveTvCategories == null) {
        break missingId;
      }

      id = R.id.rv_live_tv_channels;
      RecyclerView rvLiveTvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveTvChannels == null) {
        break missingId;
      }

      id = R.id.series_tbt;
      TextView seriesTbt = ViewBindings.findChildViewById(rootView, id);
      if (seriesTbt == null) {
        break missingId;
      }

      id = R.id.settings_lbt;
      LinearLayout settingsLbt = ViewBindings.findChildViewById(rootView, id);
      if (settingsLbt == null) {
        break missingId;
      }

      id = R.id.sort_lbt;
      LinearLayout sortLbt = ViewBindings.findChildViewById(rootView, id);
      if (sortLbt == null) {
        break missingId;
      }

      id = R.id.topCatIcon;
      ImageView topCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (topCatIcon == null) {
        break missingId;
      }

      id = R.id.tv_channel_data;
      AppCompatTextView tvChannelData = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelData == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      AppCompatTextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_epg_data;
      AppCompatTextView tvEpgData = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgData == null) {
        break missingId;
      }

      id = R.id.tv_favourite_lbl;
      TextView tvFavouriteLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteLbl == null) {
        break missingId;
      }

      id = R.id.tv_setting_lbl;
      TextView tvSettingLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLbl == null) {
        break missingId;
      }

      id = R.id.tv_sort_lbl;
      TextView tvSortLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvSortLbl == null) {
        break missingId;
      }

      id = R.id.vd1;
      // Declared as a plain View, so a view of any class with this id is accepted.
      View vd1 = ViewBindings.findChildViewById(rootView, id);
      if (vd1 == null) {
        break missingId;
      }

      id = R.id.vd2;
      View vd2 = ViewBindings.findChildViewById(rootView, id);
      if (vd2 == null) {
        break missingId;
      }

      id = R.id.vd3;
      View vd3 = ViewBindings.findChildViewById(rootView, id);
      if (vd3 == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vw_black_background;
      View vwBlackBackground = ViewBindings.findChildViewById(rootView, id);
      if (vwBlackBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root goes in twice, once as rootView and
      // once as activityLiveNew.
      return new ActivityLiveNewBinding((RelativeLayout) rootView, activityLiveNew, bottomBar,
          contentLayout, etSearch, favouriteLbt, homeTbt, ivBackground, ivNoSignal, layoutPlayer,
          liveTbt, lyLoader, movieSeriesContentRl, movieSeriesContentRv, moviesTbt, noItemMessage,
          playerProgress, playerRl, rvLiveTvCategories, rvLiveTvChannels, seriesTbt, settingsLbt,
          sortLbt, topCatIcon, tvChannelData, tvChannelName, tvEpgData, tvFavouriteLbl, tvSettingLbl,
          tvSortLbl, vd1, vd2, vd3, videoView, vwBlackBackground);
    }
    // getResourceName gives the full name in package:type/entry form; for example, a missing
    // et_search yields a name ending in :id/et_search, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate calls bind, so this exception reaches inflate's caller too. When attachToParent was
    // true, the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
