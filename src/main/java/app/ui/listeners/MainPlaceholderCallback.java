package app.ui.listeners;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

/**
 * Ignores load failures; the error code is dropped.
 */
public class MainPlaceholderCallback extends r2.c_2 {
    public final MainActivity activity;

    public MainPlaceholderCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }
}
