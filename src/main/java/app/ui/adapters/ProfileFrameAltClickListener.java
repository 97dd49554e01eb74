/*
 * Handles a tap on a frame from ProfileFrameAltAdapter: it reports the bind-time index through
 * onFrameSelected, then moves the adapter's mark to the row's live position if it differs.
 */
package app.ui.adapters;

import android.view.View;

public class ProfileFrameAltClickListener implements View.OnClickListener {
    public final ProfileFrameAltAdapter adapter;
    public final int position;
    public final ProfileFrameAltAdapter.ProfileFrameAltViewHolder holder;

    public ProfileFrameAltClickListener(ProfileFrameAltAdapter adapter, int position, ProfileFrameAltAdapter.ProfileFrameAltViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFrameSelected(position);
        // Can be NO_POSITION (-1) while a layout is pending, and drifts from the captured index
        // once rows shift.
        int adapterPosition = holder.getAdapterPosition();
        if (adapter.selectedPosition != adapterPosition) {

            int lastSelectedPosition = adapter.selectedPosition;
            adapter.selectedPosition = adapterPosition;
            // The previously marked row rebinds unmarked and this one is marked directly. Example:
            // mark on 2, tap 0, selectedPosition becomes 0 and row 2 rebinds.
            adapter.notifyItemChanged(lastSelectedPosition);
            holder.frameImage.setSelected(true);
        }
    }

}
