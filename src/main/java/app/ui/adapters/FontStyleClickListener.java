/*
 * Handles a tap on a font entry: it reports the bind-time index to the FontListener, then moves
 * the mark to the tapped row if it was not already selected.
 */
package app.ui.adapters;

import android.view.View;

public class FontStyleClickListener implements View.OnClickListener {
    public final FontStyleAdapter adapter;
    public final int position;
    public final FontStyleAdapter.FontViewHolder holder;


    public FontStyleClickListener(FontStyleAdapter adapter, int position, FontStyleAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        adapter.listener.applyFont(position);
        // The live position is used for the mark; it can be NO_POSITION (-1) while a layout is
        // pending.
        int adapterPosition = holder.getAdapterPosition();
        if (adapter.selectedPosition != adapterPosition) {
            int lastSelectedPosition = adapter.selectedPosition;
            adapter.selectedPosition = adapterPosition;
            // The old row rebinds so its label loses the selected state, and the tapped label is
            // marked directly. Example: mark on 0, tap 2, selectedPosition becomes 2, row 0
            // rebinds.
            adapter.notifyItemChanged(lastSelectedPosition);
            holder.fontLabel.setSelected(true);
        }
    }
}
