/*
 * Handles a tap in the landscape frame's sticker list. It turns the tapped position into a
 * drawable resource id, adds that drawable as a new sticker on the activity's sticker view,
 * enables the sticker controls and hides the picker.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.teltatra.magicrainphotoeffect.activity.FrameLandScapeActivity;

import stickers.DrawableSticker;

public class FrameLandScapeItemClickListener implements AdapterView.OnItemClickListener {
    public final FrameLandScapeActivity activity;

    public FrameLandScapeItemClickListener(FrameLandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position maps to a drawable resource id through stickerList, so the adapter must
        // use the same ordering.
        activity.selectedPosition = activity.stickerList.get(position);
        // ContextCompat.getDrawable throws Resources.NotFoundException if the id names no
        // resource.
        Drawable drawable = ContextCompat.getDrawable(activity, activity.selectedPosition);
        activity.stickerView.addSticker(new DrawableSticker(drawable));
        activity.stickerView.setControlsEnabled(true);
        // Hiding the picker after each pick means one sticker is added per opening of the list.
        activity.layoutStickerView.setVisibility(View.GONE);
    }
}
