/*
 * Binds Content items into rows with a name, a Picasso-loaded icon, a background for the selected
 * state, and a one-based number that shows only when categoryId equals AppConstants.videoDefault.
 * The constructor casts the Context to ContentActionListener, and a row click reports the item
 * with doPlay set to true. sortAscending and sortDescending reorder the caller's list in place by
 * name and then rebind all rows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.RelativeItemBinding;
import app.settings.AppConstants;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContentAdapter extends RecyclerView.Adapter {
    private ArrayList contents;
    private Context context;
    /**
     * Compared with AppConstants.videoDefault on every bind, so it must be non-null.
     */
    private String categoryId;
    private ContentActionListener listener;
    private int selectedPosition = 0;


    public interface ContentActionListener {
        void onContentSelected(Content content, boolean doPlay, int position);
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        RelativeItemBinding binding;

        public ContentViewHolder(View view) {
            super(view);
            this.binding = RelativeItemBinding.bind(view);
        }
    }

    public ContentAdapter(Context context, ArrayList contents, String categoryId) {
        this.context = context;
        this.contents = contents;
        this.categoryId = categoryId;
        // The Context must implement ContentActionListener, or construction throws
        // ClassCastException.
        this.listener = (ContentActionListener) context;
    }

    public void sortAscending() {
        Collections.sort(this.contents, new Comparator<Content>() {
            @Override
            public int compare(Content first, Content second) {
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha"; every name
                // must be non-null.
                return first.getName().compareTo(second.getName());
            }
        });
        // A sort can change any position, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    public void sortDescending() {
        Collections.sort(this.contents, new Comparator<Content>() {
            @Override
            public int compare(Content first, Content second) {
                // Swapping the operands reverses the order, so "b" comes before "a".
                return second.getName().compareTo(first.getName());
            }
        });
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.contents.size();
    }

    /**
     * The item is looked up by bind position, while the listener receives the absolute position
     * captured at bind time.
     */
    public void notifyContentClicked(int position, int adapterPosition, View view) {
        this.listener.onContentSelected((Content) this.contents.get(position), true, adapterPosition);
    }

    public void bindContent(ContentViewHolder contentViewHolder, final int position) {
        // Read once at bind time and kept in the click listener, so a later reorder that does not
        // rebind this row leaves the old value.
        final int absoluteAdapterPosition = contentViewHolder.getAbsoluteAdapterPosition();
        contentViewHolder.binding.titleText.setText(((Content) this.contents.get(position)).getName());
        contentViewHolder.binding.titleText.setSelected(true);
        if (((Content) this.contents.get(position)).isSelected()) {
            contentViewHolder.binding.contentRow.setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.selectedRowBackground));
        } else {
            contentViewHolder.binding.contentRow.setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.rowBackground));
        }
        // Falls back to a placeholder when the item has no icon URL.
        (((Content) this.contents.get(position)).getStream_icon() != null && !((Content) this.contents.get(position)).getStream_icon().isEmpty() ? Picasso.get().load(((Content) this.contents.get(position)).getStream_icon()) : Picasso.get().load(DrawableRes.placeholderIcon)).into(contentViewHolder.binding.iconImage);
        // One-based for display, so the row at position 0 shows "1".
        contentViewHolder.binding.numberText.setText(String.valueOf(position + 1));
        if (this.categoryId.equals(AppConstants.videoDefault)) {
            contentViewHolder.binding.numberText.setVisibility(View.VISIBLE);
        } else {
            contentViewHolder.binding.numberText.setVisibility(View.GONE);
        }
        // The position text holds the zero-based bind position.
        contentViewHolder.binding.positionText.setText("" + position);
        contentViewHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both positions are the ones captured when the row was bound, not read when
                // clicked.
                ContentAdapter.this.notifyContentClicked(position, absoluteAdapterPosition, view);
            }
        });
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own Context rather than the parent's.
        return new ContentViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.contentItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContent((ContentViewHolder) holder, position);
    }
}
