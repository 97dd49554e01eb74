/*
 * Handles a tap on a landscape frame: it calls onFrameSelected with the bind-time index, then
 * records the row's live position as selected if it differs and rebinds the previously marked row.
 */
package app.ui.adapters;

import android.view.View;

public class LandscapeFrameClickListener implements View.OnClickListener {
    public final LandscapeFrameAdapter adapter;
    public final int position;
    public final LandscapeFrameAdapter.LandscapeFrameViewHolder holder;

    public LandscapeFrameClickListener(LandscapeFrameAdapter adapter, int position, LandscapeFrameAdapter.LandscapeFrameViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onFrameSelected(this.position);
        // Can be NO_POSITION (-1) while a layout is pending, and differs from the captured index
        // once rows shift.
        int adapterPosition = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != adapterPosition) {
            LandscapeFrameAdapter landscapeFrameAdapter = this.adapter;
            int lastSelectedPosition = landscapeFrameAdapter.selectedPosition;
            landscapeFrameAdapter.selectedPosition = adapterPosition;
            landscapeFrameAdapter.notifyItemChanged(lastSelectedPosition);
            // This row is not rebound, so it is marked directly. Example: mark on 1, tap 3, row 1
            // rebinds unmarked and row 3 is marked.
            this.holder.frameImage.setSelected(true);
        }
    }
}
