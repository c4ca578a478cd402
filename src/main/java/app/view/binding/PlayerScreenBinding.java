/*
 * Wraps the inflated player layout, which holds a StyledPlayerView, tab labels, three
 * RecyclerViews, a GIF loader and footer controls, and exposes each child as a typed final field.
 * The inflate overloads create the tree and pass its root to bind. bind resolves each required
 * child by id in a fixed order and, as soon as one is missing, throws with that id's resource
 * name. If every lookup succeeds, bind passes all references to the private constructor, which
 * stores them without copying, so the fields are the live views of that hierarchy.
 */
package app.view.binding;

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

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields keep the references from bind for the binding's lifetime, and getRoot returns the
 * outermost RelativeLayout of the same tree.
 */
public final class PlayerScreenBinding implements ViewBinding {
  /**
   * Same object as containerRelative; both come from the single root view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelative;

  /**
   * Looked up with IdRes.bottom_bar, so a missing-view error names that id, not linearTop.
   */
  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout favouriteButton;

  /**
   * Filled from IdRes.titleText.
   */
  @NonNull
  public final TextView homeTab;

  /**
   * Filled from IdRes.iv_background, the same id name the form binding uses for its background
   * image; here the view must be an AppCompatImageView or a subclass, or the lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView iconButton;

  /**
   * Filled from IdRes.iv_no_signal, and the view with that id must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout noSignalLayout;

  /**
   * Filled from IdRes.layoutPlayer.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final TextView liveTab;

  @NonNull
  public final LinearLayout loaderLayout;

  /**
   * Filled from IdRes.movie_series_content_rl.
   */
  @NonNull
  public final RelativeLayout relativeFooter;

  /**
   * Filled from IdRes.movie_series_content_rv.
   */
  @NonNull
  public final RecyclerView recyclerPrimary;

  @NonNull
  public final TextView moviesTab;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final GifImageView gifLoading;

  /**
   * Filled from IdRes.player_rl.
   */
  @NonNull
  public final RelativeLayout relativeOverlay;

  /**
   * Filled from IdRes.rv_live_tv_categories, while recyclerTertiary comes from
   * IdRes.rv_live_tv_channels.
   */
  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final RecyclerView recyclerTertiary;

  @NonNull
  public final TextView seriesTab;

  @NonNull
  public final LinearLayout settingsButton;

  @NonNull
  public final LinearLayout sortButton;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final AppCompatTextView channelDataText;

  @NonNull
  public final AppCompatTextView channelNameText;

  @NonNull
  public final AppCompatTextView epgDataText;

  @NonNull
  public final TextView favouriteLabel;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final TextView sortLabel;

  /**
   * viewOne, viewTwo and viewThree come from IdRes.vd1, vd2 and vd3 and are typed as plain View,
   * so any view class with those ids is accepted.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  /**
   * Must be a StyledPlayerView from the ExoPlayer UI library or a subclass; any other view with
   * this id makes bind throw ClassCastException.
   */
  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Filled from IdRes.vw_black_background.
   */
  @NonNull
  public final View loaderOverlay;

  /**
   * Only bind calls this. Parameters are positional, and runs of the same type (TextView,
   * LinearLayout, RecyclerView, View) sit side by side, so swapped arguments compile without error
   * and silently mis-wire fields.
   */
  private PlayerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelative, @NonNull LinearLayout linearTop,
      @NonNull LinearLayout contentLayout, @NonNull EditText searchInput,
      @NonNull LinearLayout favouriteButton, @NonNull TextView homeTab,
      @NonNull AppCompatImageView iconButton, @NonNull RelativeLayout noSignalLayout,
      @NonNull ConstraintLayout constraintContent, @NonNull TextView liveTab,
      @NonNull LinearLayout loaderLayout, @NonNull RelativeLayout relativeFooter,
      @NonNull RecyclerView recyclerPrimary, @NonNull TextView moviesTab,
      @NonNull TextView messageText, @NonNull GifImageView gifLoading,
      @NonNull RelativeLayout relativeOverlay, @NonNull RecyclerView recyclerSecondary,
      @NonNull RecyclerView recyclerTertiary, @NonNull TextView seriesTab,
      @NonNull LinearLayout settingsButton, @NonNull LinearLayout sortButton,
      @NonNull ImageView imageIcon, @NonNull AppCompatTextView channelDataText,
      @NonNull AppCompatTextView channelNameText, @NonNull AppCompatTextView epgDataText,
      @NonNull TextView favouriteLabel, @NonNull TextView settingsLabel, @NonNull TextView sortLabel,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree,
      @NonNull StyledPlayerView playerView, @NonNull View loaderOverlay) {
    this.rootView = rootView;
    this.containerRelative = containerRelative;
    this.linearTop = linearTop;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.favouriteButton = favouriteButton;
    this.homeTab = homeTab;
    this.iconButton = iconButton;
    this.noSignalLayout = noSignalLayout;
    this.constraintContent = constraintContent;
    this.liveTab = liveTab;
    this.loaderLayout = loaderLayout;
    this.relativeFooter = relativeFooter;
    this.recyclerPrimary = recyclerPrimary;
    this.moviesTab = moviesTab;
    this.messageText = messageText;
    this.gifLoading = gifLoading;
    this.relativeOverlay = relativeOverlay;
    this.recyclerSecondary = recyclerSecondary;
    this.recyclerTertiary = recyclerTertiary;
    this.seriesTab = seriesTab;
    this.settingsButton = settingsButton;
    this.sortButton = sortButton;
    this.imageIcon = imageIcon;
    this.channelDataText = channelDataText;
    this.channelNameText = channelNameText;
    this.epgDataText = epgDataText;
    this.favouriteLabel = favouriteLabel;
    this.settingsLabel = settingsLabel;
    this.sortLabel = sortLabel;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
    this.playerView = playerView;
    this.loaderOverlay = loaderOverlay;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached, so the root's layout_* attributes are
   * not resolved against any container.
   */
  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params; attaching
    // happens in the next step.
    View root = inflater.inflate(LayoutRes.playerScreen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every listed id is found under rootView; the first missing one, in the order
   * below, decides the error, so two missing views always report the earlier one.
   */
  @NonNull
  public static PlayerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root is reused as containerRelative without a lookup; a root that is not a
      // RelativeLayout fails here with ClassCastException before any child is checked.
      RelativeLayout containerRelative = (RelativeLayout) rootView;

      // Assigning id before each lookup keeps it equal to the id being searched, which is what the
      // error after the block reports.
      id = IdRes.bottom_bar;
      // findChildViewById looks below rootView only, never at the root itself. Its generic result
      // is cast to the declared type, so a wrong view class with this id throws ClassCastException
      // at this assignment.
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = IdRes.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = IdRes.favourite_lbt;
      LinearLayout favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = IdRes.titleText;
      TextView homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      // This lookup needs an AppCompatImageView, while the form binding reads the same id name as
      // a plain ImageView; one view class satisfies both only if it is an AppCompatImageView or a
      // subclass.
      id = IdRes.iv_background;
      AppCompatImageView iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = IdRes.iv_no_signal;
      RelativeLayout noSignalLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSignalLayout == null) {
        break missingId;
      }

      id = IdRes.layoutPlayer;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = IdRes.live_tbt;
      TextView liveTab = ViewBindings.findChildViewById(rootView, id);
      if (liveTab == null) {
        break missingId;
      }

      id = IdRes.ly_loader;
      LinearLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = IdRes.movie_series_content_rl;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = IdRes.movie_series_content_rv;
      RecyclerView recyclerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrimary == null) {
        break missingId;
      }

      id = IdRes.movies_tbt;
      TextView moviesTab = ViewBindings.findChildViewById(rootView, id);
      if (moviesTab == null) {
        break missingId;
      }

      id = IdRes.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdRes.gifLoading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = IdRes.player_rl;
      RelativeLayout relativeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeOverlay == null) {
        break missingId;
      }

      id = IdRes.rv_live_tv_categories;
      RecyclerView recyclerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      id = IdRes.rv_live_tv_channels;
      RecyclerView recyclerTertiary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTertiary == null) {
        break missingId;
      }

      id = IdRes.series_tbt;
      TextView seriesTab = ViewBindings.findChildViewById(rootView, id);
      if (seriesTab == null) {
        break missingId;
      }

      id = IdRes.settings_lbt;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = IdRes.sort_lbt;
      LinearLayout sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = IdRes.topCatIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = IdRes.tv_channel_data;
      AppCompatTextView channelDataText = ViewBindings.findChildViewById(rootView, id);
      if (channelDataText == null) {
        break missingId;
      }

      id = IdRes.tvChannelName;
      AppCompatTextView channelNameText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameText == null) {
        break missingId;
      }

      id = IdRes.tv_epg_data;
      AppCompatTextView epgDataText = ViewBindings.findChildViewById(rootView, id);
      if (epgDataText == null) {
        break missingId;
      }

      id = IdRes.tv_favourite_lbl;
      TextView favouriteLabel = ViewBindings.findChildViewById(rootView, id);
      if (favouriteLabel == null) {
        break missingId;
      }

      id = IdRes.tv_setting_lbl;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = IdRes.tv_sort_lbl;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      // Plain View lookups cannot fail on type; they break out only when the id is absent.
      id = IdRes.vd1;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = IdRes.vd2;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = IdRes.vd3;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // The player surface is checked near the end, so a layout missing both an earlier child and
      // the player view reports the earlier child.
      id = IdRes.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = IdRes.vw_black_background;
      View loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again, making getRoot and
      // containerRelative the same object.
      return new PlayerScreenBinding((RelativeLayout) rootView, containerRelative, linearTop,
          contentLayout, searchInput, favouriteButton, homeTab, iconButton, noSignalLayout,
          constraintContent, liveTab, loaderLayout, relativeFooter, recyclerPrimary, moviesTab,
          messageText, gifLoading, relativeOverlay, recyclerSecondary, recyclerTertiary, seriesTab,
          settingsButton, sortButton, imageIcon, channelDataText, channelNameText, epgDataText,
          favouriteLabel, settingsLabel, sortLabel, viewOne, viewTwo, viewThree, playerView, loaderOverlay);
    }
    // getResourceName returns the package:type/entry name, for example one ending in id/playerView
    // when the player view is missing; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is signalled as NullPointerException, so a caller that wants to recover from
    // a broken layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
