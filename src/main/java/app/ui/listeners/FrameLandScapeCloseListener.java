/*
 * Click handler that hides the activity's sticker picker layout by setting it to GONE and leaves
 * any stickers already placed alone.
 */
package app.ui.listeners;

import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.FrameLandScapeActivity;

public class FrameLandScapeCloseListener implements View.OnClickListener {
    public final FrameLandScapeActivity activity;

    public FrameLandScapeCloseListener(FrameLandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layoutStickerView.setVisibility(View.GONE);
    }
}
