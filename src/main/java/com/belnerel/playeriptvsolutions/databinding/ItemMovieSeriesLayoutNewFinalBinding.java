/*
 * Gives typed access to a movie or series tile whose root is a ConstraintLayout. bind searches for
 * three required children by id and throws on the first one it cannot find. Otherwise it passes
 * them, with the root, to the private constructor, and getRoot returns that root.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

public final class ItemMovieSeriesLayoutNewFinalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout baseCardView;

  @NonNull
  public final ImageView contentImageIv;

  @NonNull
  public final TextView contentNameTv;

  /**
   * Alias of the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rlMainMovieSeries;

  private ItemMovieSeriesLayoutNewFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseCardView, @NonNull ImageView contentImageIv,
      @NonNull TextView contentNameTv, @NonNull ConstraintLayout rlMainMovieSeries) {
    this.rootView = rootView;
    this.baseCardView = baseCardView;
    this.contentImageIv = contentImageIv;
    this.contentNameTv = contentNameTv;
    this.rlMainMovieSeries = rlMainMovieSeries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieSeriesLayoutNewFinalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id on the view that was missing.
    missingId: {
      id = R.id.baseCardView;
      ConstraintLayout baseCardView = ViewBindings.findChildViewById(rootView, id);
      if (baseCardView == null) {
        break missingId;
      }

      id = R.id.content_image_iv;
      ImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.content_name_tv;
      TextView contentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contentNameTv == null) {
        break missingId;
      }

      ConstraintLayout rlMainMovieSeries = (ConstraintLayout) rootView;

      return new ItemMovieSeriesLayoutNewFinalBinding((ConstraintLayout) rootView, baseCardView,
          contentImageIv, contentNameTv, rlMainMovieSeries);
    }
    // Only reached through a break; naming the missing id makes a layout mismatch show up at bind
    // time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
