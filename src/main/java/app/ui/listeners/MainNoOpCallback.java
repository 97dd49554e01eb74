package app.ui.listeners;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

/**
 * Empty callback for a hook that must be supplied but needs no action.
 */
public class MainNoOpCallback extends r2.q_2.a_2 {
    public final MainActivity activity;

    public MainNoOpCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // No operation
    }
}
