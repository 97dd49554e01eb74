/*
 * Lists color swatches from an array of color strings and keeps one swatch marked as selected.
 * Each bind paints the label with the parsed color and sets the container's selected state by
 * comparing the row index with selectedPosition. Taps go to ColorClickListener, which reports the
 * index to the ColorListener and moves the mark.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ColorListener;

import com.teltatra.magicrainphotoeffect.R;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] colors;
    /**
     * Index of the marked swatch; it starts at 0, so the first swatch is marked until the user
     * taps another.
     */
    public int selectedPosition = 0;
    public ColorListener listener;

    public ColorAdapter(Context context, String[] colors,ColorListener listener) {
        this.colors=colors;
        this.listener=listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout colorContainer;
        public TextView colorLabel;

        public ColorViewHolder(View view) {
            super(view);
            this.colorLabel = view.findViewById(R.id.tv_textfontcolor);
            this.colorContainer = view.findViewById(R.id.lyt_color);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fontscolor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder holderItem=(ColorViewHolder)holder;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        holderItem.colorLabel.setBackgroundColor(Color.parseColor(this.colors[position]));
        // Set in both cases because rows are recycled and a view marked for one index must be
        // cleared when bound to another.
        holderItem.colorContainer.setSelected(position == this.selectedPosition);

        holderItem.itemView.setOnClickListener(new ColorClickListener(this, position, holderItem));
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

}
