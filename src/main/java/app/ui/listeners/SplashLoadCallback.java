package app.ui.listeners;

import com.teltatra.magicrainphotoeffect.activity.SplashActivity;

/**
 * On the a() callback, requests an interstitial; the other two callbacks do nothing.
 */
public class SplashLoadCallback extends r2.c_2 {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        SplashActivity.loadInterstitialAd(activity);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
