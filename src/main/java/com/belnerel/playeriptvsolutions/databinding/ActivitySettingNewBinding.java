/*
 * Binds the views of the settings layout to typed final fields, so callers can reach each widget
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by ID and then builds the object through the private constructor. Every lookup in this
 * file is required, so one missing view stops binding with a NullPointerException that names its
 * resource. The object holds nothing but the final view references set once in the constructor.
 */
package com.belnerel.playeriptvsolutions.databinding;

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

import com.belnerel.playeriptvsolutions.R;

/**
 * Instances come only from bind. The fields point into the view tree under getRoot, so they refer
 * to live widgets only while that tree is in use.
 */
public final class ActivitySettingNewBinding implements ViewBinding {
    /**
     * This is the same object as rootView. bind casts the root itself to ConstraintLayout and
     * passes it twice instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout activitySetting;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final LinearLayout clearCatchLayout;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etNewPassword;

    @NonNull
    public final EditText etPrevPassword;

    @NonNull
    public final ImageView ivBack;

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

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout recyclerViewLayout;

    @NonNull
    public final RecyclerView rvLeft;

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
     * Private, so every instance has passed the null checks in bind. Many parameters share a type,
     * most often TextView, so swapping two arguments in the call from bind would still compile but
     * would wire a field to the wrong widget. Keep the order here and in bind identical.
     */
    private ActivitySettingNewBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout activitySetting,
                                      @NonNull TextView cancelButton, @NonNull TextView clearButton,
                                      @NonNull LinearLayout clearCatchLayout,
                                      @NonNull EditText etConfirmPassword,
                                      @NonNull EditText etNewPassword, @NonNull EditText etPrevPassword,
                                      @NonNull ImageView ivBack, @NonNull ImageView ivBackground,
                                      @NonNull ConstraintLayout layoutHeader,
                                      @NonNull ConstraintLayout layoutLeft,
                                      @NonNull LinearLayout layoutParentalControls,
                                      @NonNull ConstraintLayout layoutRight,
                                      @NonNull TextView okButton,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull LinearLayout recyclerViewLayout,
                                      @NonNull RecyclerView rvLeft,
                                      @NonNull TextView saveButton, @NonNull TextView settings,
                                      @NonNull TextView title, @NonNull LinearLayout titleLayout,
                                      @NonNull TextView tvClearCacheDesc,
                                      @NonNull TextView tvConfirmPassword,
                                      @NonNull TextView tvNewPassword, @NonNull TextView tvPassword) {
        this.rootView = rootView;
        this.activitySetting = activitySetting;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.clearCatchLayout = clearCatchLayout;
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
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
        this.rvLeft = rvLeft;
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
     * Returns the root view that bind received, typed as the ConstraintLayout the cast in bind
     * guarantees.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Declared after the methods but still assigned in the constructor, because Java fields may
     * appear anywhere in the class body.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shorthand for inflate(inflater, null, false). The root gets no parent, so no parent layout
     * params apply and nothing is attached.
     */
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. With true, LayoutInflater.inflate returns the parent
        // rather than the layout root, and the root cast in bind would then be applied to the
        // wrong view. Passing the parent still lets the inflater use its layout params.
        View root = inflater.inflate(R.layout.activity_setting_new, parent, false);

        // The view is added here by hand so that root stays the layout's own root when it reaches
        // bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of activity_setting_new. A root of another class fails with
     * ClassCastException at the first cast, before any ID is checked.
     */
    @NonNull
    public static ActivitySettingNewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it names exactly the view that was
        // missing.
        int id;
        // Any break leaves this labelled block, skipping the return and falling through to the
        // throw after it.
        missingId:
        {
            // The root needs no lookup; it is itself the activitySetting view.
            ConstraintLayout activitySetting = (ConstraintLayout) rootView;
            id = R.id.cancelButton;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the ID. A view with the ID but of another class causes a ClassCastException here,
            // not the null branch.
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.clearButton;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.clearCatchLayout;
            LinearLayout clearCatchLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCatchLayout == null) {
                break missingId;
            }

            // The three password inputs are all required, even if a caller only uses some of them
            // at a given moment.
            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.et_prev_password;
            EditText etPrevPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPrevPassword == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutLeft;
            ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layoutParentalControls;
            LinearLayout layoutParentalControls = ViewBindings.findChildViewById(rootView, id);
            if (layoutParentalControls == null) {
                break missingId;
            }

            id = R.id.layoutRight;
            ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.okButton;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The two RecyclerViews have distinct IDs and are checked separately, so a layout
            // lacking either one fails binding.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewLayout;
            LinearLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLayout == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so if several views are missing, only the first one in
            // this order is reported.
            id = R.id.rvLeft;
            RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
            if (rvLeft == null) {
                break missingId;
            }

            id = R.id.saveButton;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.settings;
            TextView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_clear_cache_desc;
            TextView tvClearCacheDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCacheDesc == null) {
                break missingId;
            }

            id = R.id.tv_confirm_password;
            TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tv_new_password;
            TextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPassword == null) {
                break missingId;
            }

            // Last check. For example, if only tv_password were absent, every earlier lookup would
            // succeed and id would still equal R.id.tv_password at this break.
            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, which is what makes all
            // fields safe to mark NonNull.
            return new ActivitySettingNewBinding((ConstraintLayout) rootView, activitySetting,
                    cancelButton, clearButton, clearCatchLayout, etConfirmPassword, etNewPassword,
                    etPrevPassword, ivBack, ivBackground, layoutHeader, layoutLeft,
                    layoutParentalControls, layoutRight, okButton, recyclerView, recyclerViewLayout,
                    rvLeft, saveButton, settings, title, titleLayout, tvClearCacheDesc,
                    tvConfirmPassword, tvNewPassword, tvPassword);
        }
        // getResourceName gives the full package:type/entry name of the ID held in id, such as the
        // tv_password entry from the case above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null, so callers need no null check on its
        // result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
