/*
 * Keeps the item and holder captured at bind time: the item supplies the effect passed on, and the
 * holder's live adapter position decides where the mark goes.
 */
package app.ui.adapters;

import android.view.View;

import effects.EffectItem;

/**
 * Handles clicks on a filter thumbnail. It passes the item's effect and the bind-time position to
 * the listener, then updates the highlight.
 */
public class InstFilterClickListener implements View.OnClickListener {
    public final InstFilterAdapter adapter;
    public final EffectItem item;
    public final int position;
    public final InstFilterAdapter.InstFilterViewHolder holder;

    public InstFilterClickListener(InstFilterAdapter adapter, EffectItem item, int position, InstFilterAdapter.InstFilterViewHolder holder ) {
        this.adapter=adapter;
        this.item=item;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.applyEffect(this.item.effect, this.position);
        // The live position is compared rather than the captured one, so the mark follows where
        // the row is now; it can be NO_POSITION (-1) while a layout is pending.
        int adapterPosition = this.holder.getAdapterPosition();
        if (this.adapter.selectedPosition != adapterPosition) {
            InstFilterAdapter instFilterAdapter = this.adapter;
            int lastSelectedPosition = instFilterAdapter.selectedPosition;
            instFilterAdapter.selectedPosition = adapterPosition;
            // The old row rebinds and loses its mark while the tapped image is marked directly.
            // Example: mark on 0, tap 4, selectedPosition becomes 4 and row 0 rebinds unmarked.
            instFilterAdapter.notifyItemChanged(lastSelectedPosition);
            this.holder.filterImage.setSelected(true);
        }
    }
}
