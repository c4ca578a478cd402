/*
 * Binds a card layout whose root is a ConstraintLayout to typed references for its panel, image
 * and caption children. bind looks each child up by id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it hands every view to the
 * private constructor, whose fields are final and set once.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnerel.playeriptvsolutions.IdRes;

/**
 * Holds the views of the card layout; the root and cardLayout are the same ConstraintLayout
 * object.
 */
public final class ConstraintCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout cardLayout;

    private ConstraintCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout panel, @NonNull ImageView image, @NonNull TextView captionText,
            @NonNull ConstraintLayout cardLayout) {
        this.rootLayout = rootLayout;
        this.panel = panel;
        this.image = image;
        this.captionText = captionText;
        this.cardLayout = cardLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order card_panel, card_image, card_caption, and each step stores its id
     * in id before searching. When a break leaves the labeled block, id therefore names the first
     * missing view: if card_image and card_caption are both absent, the message names card_image
     * only. A root that is not a ConstraintLayout fails on the cast with ClassCastException, not
     * with this method's exception.
     */
    @NonNull
    public static ConstraintCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.card_panel;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = IdRes.card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = IdRes.card_caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The card layout is the root itself, so it needs no lookup; only the three children
            // above can be missing.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            return new ConstraintCardBinding(cardLayout, panel, image, captionText, cardLayout);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
