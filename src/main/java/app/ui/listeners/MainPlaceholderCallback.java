/*
 * AdMob ad listener whose only override ignores load failures; other events keep the default
 * AdListener behaviour.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.teltatra.magicrainphotoeffect.activity.MainActivity;

public class MainPlaceholderCallback extends AdListener {
    public final MainActivity activity;

    public MainPlaceholderCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
