/*
 * Holds the views of one settings row: the ConstraintLayout root, an inner LinearLayout, a title
 * and an indicator view. bind looks up the three children by id in order and casts the root for
 * rlMain. It throws an error naming the first absent id, and getRoot hands back the root.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

public final class ItemSettingsLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Same object as the root, assigned by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewIndicator;

  private ItemSettingsLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMain, @NonNull ConstraintLayout rlMain, @NonNull TextView tvTitle,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rlMain = rlMain;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the constructor call and lands on the error path, with
    // id set to the missing view.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      ConstraintLayout rlMain = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemSettingsLayoutNewBinding((ConstraintLayout) rootView, llMain, rlMain, tvTitle,
          viewIndicator);
    }
    // For example, a row without viewIndicator passes the first two checks, then this line reports
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
