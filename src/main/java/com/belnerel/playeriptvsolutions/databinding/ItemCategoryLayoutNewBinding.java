/*
 * Holds typed references to the views of one category row, so callers reach them without repeated
 * lookups. The static bind looks up eight required children by id under a ConstraintLayout root in
 * a fixed order. It passes them, together with the root, to the private constructor, and getRoot
 * later returns that root. A row that lacks any of those ids fails at bind time instead of later,
 * when a view is used.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

public final class ItemCategoryLayoutNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as rlMainCategory.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final TextView categoryNameTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final View focusIcon;

  @NonNull
  public final TextView positionTv;

  /**
   * Not found by id: bind fills it by casting the root view to ConstraintLayout, so it equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rlMainCategory;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view
   * against null.
   */
  private ItemCategoryLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull TextView categoryNameTv,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout defaultLayout,
      @NonNull View focusIcon, @NonNull TextView positionTv,
      @NonNull ConstraintLayout rlMainCategory, @NonNull ImageView selectedIcon,
      @NonNull View separator) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.categoryNameTv = categoryNameTv;
    this.contentLayout = contentLayout;
    this.defaultLayout = defaultLayout;
    this.focusIcon = focusIcon;
    this.positionTv = positionTv;
    this.rlMainCategory = rlMainCategory;
    this.selectedIcon = selectedIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLayoutNewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a failed lookup it still names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it instead of returning, which jumps to the
    // error path after the block.
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.category_name_tv;
      TextView categoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      LinearLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.focusIcon;
      View focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      // The root is cast, not searched; a root of another class throws ClassCastException here
      // rather than the missing-id error.
      ConstraintLayout rlMainCategory = (ConstraintLayout) rootView;

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ItemCategoryLayoutNewBinding((ConstraintLayout) rootView, borderView,
          categoryNameTv, contentLayout, defaultLayout, focusIcon, positionTv, rlMainCategory,
          selectedIcon, separator);
    }
    // For example, if selectedIcon is missing, id is still R.id.selectedIcon and its full resource
    // name goes into the message; lookups run in a fixed order, so only the first missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
