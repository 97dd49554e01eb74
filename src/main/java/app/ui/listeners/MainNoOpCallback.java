/*
 * Video lifecycle callback whose only override, onVideoEnd, does nothing when an ad video finishes
 * playing.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;
import com.teltatra.magicrainphotoeffect.activity.MainActivity;

public class MainNoOpCallback extends VideoController.VideoLifecycleCallbacks {
    public final MainActivity activity;

    public MainNoOpCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        // No operation
    }
}
