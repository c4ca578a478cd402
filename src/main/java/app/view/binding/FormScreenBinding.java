/*
 * Wraps an inflated form layout and exposes its children as typed, final fields, so callers reach
 * each view without searching the tree again. Both inflate overloads build the view tree and then
 * hand it to bind. bind resolves every required child by resource id in a fixed order and either
 * builds the binding through the private constructor or throws for the first child it cannot find.
 * The constructor only stores references, so the binding and the view hierarchy share the same
 * view objects.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;

/**
 * Every public field is final and non-null once bind returns, so callers read them without checks;
 * they stay tied to the single hierarchy that bind was given.
 */
public final class FormScreenBinding implements ViewBinding {
  /**
   * Holds the same object as containerConstraint, because bind casts the one root view for both;
   * getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView clearButton;

  /**
   * Looked up with IdRes.clearCatchLayout, so that id name, not the field name, is what a
   * missing-view error reports.
   */
  @NonNull
  public final LinearLayout clearCacheLayout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPrevPassword;

  @NonNull
  public final ImageView ivBack;

  /**
   * Named ivBackground here but looked up with IdRes.iv_background, the id the player binding uses for
   * its own view. A rename on either side must keep both the layout and this lookup in step.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutParentalControls;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final TextView okButton;

  /**
   * Filled from IdRes.recyclerView, not IdRes.movie_series_content_rv, although the field name
   * matches the player binding.
   */
  @NonNull
  public final RecyclerView recyclerPrimary;

  @NonNull
  public final LinearLayout recyclerViewLayout;

  /**
   * Filled from IdRes.rvLeft; a missing view here is reported under that id.
   */
  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvClearCacheDesc;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvPassword;

  /**
   * Only bind calls this. Arguments are matched by position, and many neighbouring parameters
   * share a type (several TextViews, EditTexts and ConstraintLayouts), so a reordered call in bind
   * would still compile but wire views to the wrong fields.
   */
  private FormScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerConstraint, @NonNull TextView cancelButton,
      @NonNull TextView clearButton, @NonNull LinearLayout clearCacheLayout,
      @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etPrevPassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutLeft, @NonNull LinearLayout layoutParentalControls,
      @NonNull ConstraintLayout layoutRight, @NonNull TextView okButton,
      @NonNull RecyclerView recyclerPrimary, @NonNull LinearLayout recyclerViewLayout,
      @NonNull RecyclerView recyclerSecondary, @NonNull TextView saveButton,
      @NonNull TextView settings, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvClearCacheDesc, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvNewPassword,
      @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.containerConstraint = containerConstraint;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.clearCacheLayout = clearCacheLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPrevPassword = etPrevPassword;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.layoutHeader = layoutHeader;
    this.layoutLeft = layoutLeft;
    this.layoutParentalControls = layoutParentalControls;
    this.layoutRight = layoutRight;
    this.okButton = okButton;
    this.recyclerPrimary = recyclerPrimary;
    this.recyclerViewLayout = recyclerViewLayout;
    this.recyclerSecondary = recyclerSecondary;
    this.saveButton = saveButton;
    this.settings = settings;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvClearCacheDesc = tvClearCacheDesc;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvPassword = tvPassword;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to resolve against during
   * inflation, and the returned tree is detached until the caller adds it somewhere.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params here;
    // attaching is done on the next lines instead.
    View root = inflater.inflate(LayoutRes.formScreen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a layout missing a required child throws only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Tries every required child in a fixed order and returns a binding only when all of them are
   * found; there is no partial binding and no optional view.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root itself is the container field, so no lookup is done for it; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout containerConstraint = (ConstraintLayout) rootView;

      // Each id is stored just before its lookup, so when a lookup fails, id still holds that id
      // for the error message; setting it after the lookup would report the previous child
      // instead.
      id = IdRes.cancelButton;
      // findChildViewById searches the descendants of rootView and skips the root itself. It is
      // generic over the result type, so a view with this id but a different class fails at this
      // assignment with ClassCastException, not through the break.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = IdRes.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = IdRes.clearCatchLayout;
      LinearLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = IdRes.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = IdRes.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = IdRes.et_prev_password;
      EditText etPrevPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPrevPassword == null) {
        break missingId;
      }

      id = IdRes.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id differs from the field name, so a missing-view error here reports iv_background, not
      // ivBackground.
      id = IdRes.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = IdRes.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = IdRes.layoutLeft;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = IdRes.layoutParentalControls;
      LinearLayout layoutParentalControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentalControls == null) {
        break missingId;
      }

      id = IdRes.layoutRight;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = IdRes.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Uses this layout's id. Switching to IdRes.movie_series_content_rv would look up the player
      // layout's id, which may not exist in this layout.
      id = IdRes.recyclerView;
      RecyclerView recyclerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrimary == null) {
        break missingId;
      }

      id = IdRes.recyclerViewLayout;
      LinearLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = IdRes.rvLeft;
      RecyclerView recyclerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondary == null) {
        break missingId;
      }

      id = IdRes.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = IdRes.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = IdRes.tv_clear_cache_desc;
      TextView tvClearCacheDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheDesc == null) {
        break missingId;
      }

      id = IdRes.tv_confirm_password;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = IdRes.tv_new_password;
      TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = IdRes.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast a second time here, so getRoot and
      // containerConstraint return the same object.
      return new FormScreenBinding((ConstraintLayout) rootView, containerConstraint, cancelButton,
          clearButton, clearCacheLayout, etConfirmPassword, etNewPassword, etPrevPassword, ivBack, ivBackground,
          layoutHeader, layoutLeft, layoutParentalControls, layoutRight, okButton,
          recyclerPrimary, recyclerViewLayout, recyclerSecondary, saveButton, settings, title,
          titleLayout, tvClearCacheDesc, tvConfirmPassword, tvNewPassword, tvPassword);
    }
    // getResourceName gives the full package:type/entry form, so a missing cancel button is
    // reported by a name ending in id/cancelButton. An id the resources do not know throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is signalled with NullPointerException, so a handler must catch that
    // type to tell a broken layout apart from other errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
