/*
 * Shows StreamFormats options as rows with a radio button and reports the chosen format to a
 * StreamFormatClickListener. On bind, the selected format gets the focused color and the checked
 * drawable and asks for focus, while other rows get the unfocused color and the unchecked
 * drawable. Later focus changes only recolor the name and the radio tint, leaving the drawable
 * alone. A click shows the checked drawable on the clicked row at once.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.StreamFormatClickListener;

public class StreamFormatAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final StreamFormatClickListener listener;
    /**
     * Each element is cast to StreamFormats when its row is bound; the list itself is stored as
     * passed.
     */
    private final ArrayList items;

    public StreamFormatAdapter(ArrayList items, Context context, StreamFormatClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public StreamFormatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StreamFormatViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.streamFormatItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFormat((StreamFormatViewHolder) holder, position);
    }


    public void bindFormat(StreamFormatViewHolder holder, final int position) {
        StreamFormats streamFormats = (StreamFormats) items.get(position);

        TextView nameView = holder.nameView;


        // Requesting focus here moves focus to the current format each time its row is bound, for
        // example when the list first appears.
        if (streamFormats.isSelected()) {
            nameView.setTextColor(context.getResources().getColor(ColorRes.focusedColor));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.focusedColor)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(DrawableRes.radioChecked));


            holder.rowLayout.requestFocus();
        } else {
            // Color, tint and drawable are all reset here as well, so a recycled row that last
            // showed the selected format does not stay checked.
            nameView.setTextColor(context.getResources().getColor(ColorRes.unfocusedColor));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.unfocusedColor)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(DrawableRes.radioUnchecked));

        }
        holder.nameView.setText(streamFormats.getName());
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFormatClick(position, streamFormats, v);
                // Only the clicked row's drawable changes here; the previously selected row stays
                // checked until it is rebound with its flag cleared.
                holder.radioButton.setButtonDrawable(context.getResources().getDrawable(DrawableRes.radioChecked));

            }
        });
        // Focus changes touch only the text color and the radio tint, so the checked or unchecked
        // drawable set on bind or click stays as it is.
        holder.rowLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView nameView = holder.nameView;
                if (hasFocus) {
                    nameView.setTextColor(context.getResources().getColor(ColorRes.focusedColor));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.focusedColor)));

                } else {
                    nameView.setTextColor(context.getResources().getColor(ColorRes.unfocusedColor));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.unfocusedColor)));


                }
            }
        });


    }

    public void onFormatClick(int position, StreamFormats streamFormats, View view) {
        listener.onSFItemClick(position, streamFormats);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StreamFormatViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public RadioButton radioButton;

        public ConstraintLayout rowLayout;

        public StreamFormatViewHolder(View itemView) {
            super(itemView);

            // The casts assume the layout's radioButton, nameText and rowLayout ids are a
            // RadioButton, a TextView and a ConstraintLayout; a different type throws
            // ClassCastException.
            radioButton = (RadioButton) itemView.findViewById(IdRes.radioButton);
            nameView = (TextView) itemView.findViewById(IdRes.nameText);
            rowLayout = (ConstraintLayout) itemView.findViewById(IdRes.rowLayout);

        }
    }

}
