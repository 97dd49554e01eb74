package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.teltatra.magicrainphotoeffect.activity.SplashActivity;

/**
 * When the interstitial is closed, loads the next one; the other two callbacks do nothing.
 */
public class SplashLoadCallback extends AdListener {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.loadInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
