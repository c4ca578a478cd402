/*
 * Wraps one channel row, rooted at a RelativeLayout, in an object with a typed field for each
 * view. bind looks up five required children by id in sequence and stops at the first one that is
 * absent, throwing an error that names it. Otherwise it builds the binding, with the root cast to
 * RelativeLayout serving as both rootView and rlMain.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

public final class ItemChannelLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryNameTv;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView positionTv;

  /**
   * Same object as the root; set by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvNumber;

  private ItemChannelLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryNameTv, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llMain, @NonNull TextView positionTv, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.categoryNameTv = categoryNameTv;
    this.ivIcon = ivIcon;
    this.llMain = llMain;
    this.positionTv = positionTv;
    this.rlMain = rlMain;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelLayoutNewBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.category_name_tv;
      TextView categoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      // The cast sits between lookups but does no search; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemChannelLayoutNewBinding((RelativeLayout) rootView, categoryNameTv, ivIcon,
          llMain, positionTv, rlMain, tvNumber);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // tv_number yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
