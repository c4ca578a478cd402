/*
 * Binds a footer layout whose root is a ConstraintLayout, giving typed access to a row, a caption,
 * the view under footer_divider and the root itself as cardPanel. bind checks content_row,
 * footer_caption and footer_divider in that order. It throws a NullPointerException naming the
 * first absent id; otherwise it builds a holder of final fields.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;

public final class FooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Holds the LinearLayout found under the content_row id.
     */
    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final ConstraintLayout cardPanel;

    @NonNull
    public final TextView captionText;

    /**
     * Holds the view found under the footer_divider id.
     */
    @NonNull
    public final View focusIndicator;

    private FooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout headerRow,
            @NonNull ConstraintLayout cardPanel, @NonNull TextView captionText,
            @NonNull View focusIndicator) {
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.cardPanel = cardPanel;
        this.captionText = captionText;
        this.focusIndicator = focusIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.content_row;
            LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }

            // The root is cast after content_row is found, so a root of another type throws
            // ClassCastException here rather than the missing-view exception. This same object
            // becomes both rootLayout and cardPanel.
            ConstraintLayout cardPanel = (ConstraintLayout) rootView;

            id = IdRes.footer_caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = IdRes.footer_divider;
            View focusIndicator = ViewBindings.findChildViewById(rootView, id);
            if (focusIndicator == null) {
                break missingId;
            }

            return new FooterBinding((ConstraintLayout) rootView, headerRow, cardPanel, captionText, focusIndicator);
        }
        // id still holds the id of the lookup that failed, so the message names that view, for
        // example footer_caption when only the caption is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
