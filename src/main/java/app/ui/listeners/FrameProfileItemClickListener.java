/*
 * Handles a sticker pick on the profile frame screen. It maps the position to a drawable id
 * through stickerIds, places that drawable as a new sticker, then leaves sticker mode by hiding
 * the picker, clearing stickerMode and resetting the tab highlights.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.teltatra.magicrainphotoeffect.activity.FrameProfileActivity;

import stickers.DrawableSticker;

public class FrameProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final FrameProfileActivity activity;

    public FrameProfileItemClickListener(FrameProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must list its items in the same order as stickerIds, or the wrong drawable
        // is placed.
        activity.selectedTab = activity.stickerIds.get(position);
        Drawable drawable = ContextCompat.getDrawable(activity, activity.selectedTab);
        activity.stickerView.addSticker(new DrawableSticker(drawable));
        activity.stickerView.setControlsEnabled(true);
        activity.stickerLayout.setVisibility(View.GONE);
        activity.stickerMode = false;
        activity.resetTabHighlights();
    }
}
