/*
 * Handles a tap on a profile frame: it reports the bind-time index through the listener's
 * onBorderSelected, then moves ProfileFrameAdapter's mark to the row's live position when that
 * differs from the current one.
 */
package app.ui.adapters;

import android.view.View;

public class ProfileFrameClickListener implements View.OnClickListener {
    public final ProfileFrameAdapter adapter;
    public final int position;
    public final ProfileFrameAdapter.ProfileFrameViewHolder holder;

    public ProfileFrameClickListener(ProfileFrameAdapter adapter, int position, ProfileFrameAdapter.ProfileFrameViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        // The reported index is the captured one, while the mark uses the live position below; the
        // two match unless rows shifted after binding.
        this.adapter.listener.onBorderSelected(this.position);
        int adapterPosition = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != adapterPosition) {
            ProfileFrameAdapter profileFrameAdapter = this.adapter;
            int lastSelectedPosition = profileFrameAdapter.selectedPosition;
            profileFrameAdapter.selectedPosition = adapterPosition;
            // The tapped image is marked directly because only the old row is rebound. Example:
            // mark on 0, tap 5, selectedPosition becomes 5 and row 0 rebinds unmarked.
            profileFrameAdapter.notifyItemChanged(lastSelectedPosition);
            this.holder.frameImage.setSelected(true);
        }
    }
}
