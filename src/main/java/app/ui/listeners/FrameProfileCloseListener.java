/*
 * Close button handler for the profile frame screen: it turns off sticker touch, clears the tab
 * highlights, then hides the child panel.
 */
package app.ui.listeners;

import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.FrameProfileActivity;

public class FrameProfileCloseListener implements View.OnClickListener {
    public final FrameProfileActivity activity;

    public FrameProfileCloseListener(FrameProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.disableStickerTouch();
        activity.resetTabHighlights();
        activity.childLayout.setVisibility(View.GONE);
    }
}
