/*
 * Binds a season row rooted at a LinearLayout, exposing that root as both rootView and rlMain
 * along with a single required text view. bind casts the root, searches for tv_name, and throws an
 * error naming that id when it is not found.
 */
package com.belnerel.playeriptvsolutions.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.R;

public final class ItemRowSeasonNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlMain;

  @NonNull
  public final TextView tvName;

  private ItemRowSeasonNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlMain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowSeasonNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rlMain = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemRowSeasonNewBinding((LinearLayout) rootView, rlMain, tvName);
    }
    // The only lookup is tv_name, so the message always carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
