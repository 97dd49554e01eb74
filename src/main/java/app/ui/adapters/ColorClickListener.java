/*
 * Handles a tap on a color swatch: it first tells the listener which index was chosen, then moves
 * the mark if the tapped row is not already selected.
 */
package app.ui.adapters;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;
    public final ColorAdapter.ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, int position, ColorAdapter.ColorViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.applyColor(this.position);
        // The live adapter position can differ from the captured one after the list changes, and
        // it is NO_POSITION (-1) while a layout is pending.
        int adapterPosition = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != adapterPosition) {
            ColorAdapter colorAdapter = this.adapter;
            int lastSelectedPosition = colorAdapter.selectedPosition;
            colorAdapter.selectedPosition = adapterPosition;
            // Rebinding the old row clears its mark through the bind-time comparison, and the
            // tapped row is marked directly. Example: mark on 0, tap row 3, selectedPosition
            // becomes 3, row 0 rebinds unmarked.
            colorAdapter.notifyItemChanged(lastSelectedPosition);
            this.holder.colorContainer.setSelected(true);
        }
    }
}
