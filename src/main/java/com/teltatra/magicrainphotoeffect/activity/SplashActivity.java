/*
 * Shows a full-screen splash for six seconds, then opens MainActivity. It creates the AdMob
 * interstitial and keeps it in a static field, so other screens can show it through
 * showInterstitialAd. Loading starts right away, and SplashLoadCallback receives its load events.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import app.ui.listeners.SplashLoadCallback;

import com.teltatra.magicrainphotoeffect.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.AdUtil;
import com.google.android.gms.internal.ads.InterstitialAdCore;

import base.BaseActivity;

public class SplashActivity extends BaseActivity {
	public Activity activity;
	public Context context;
    public static InterstitialAd interstitialAd;
    /**
     * Bound to the main thread's looper, since it is created while the activity is constructed on
     * that thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        activity = this;
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstitial));
        interstitialAd.setAdListener(new SplashLoadCallback(this));
        // The static field is set before loading begins, so showInterstitialAd can find the ad
        // even while it is still loading.
        SplashActivity.interstitialAd = interstitialAd;
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After 6000 ms the app moves on whether or not the ad has loaded; the ad is shown only if
        // it is ready by then. Leaving the splash first cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
                SplashActivity.showInterstitialAd();
            }
        }, 6000);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so the delayed jump to MainActivity never
        // runs once the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void loadInterstitialAd(SplashActivity splashActivity) {
        if (splashActivity == null) {
            throw null;
        }
        // Starts a fresh load on the shared ad; the argument is only checked for null.
        SplashActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the shared interstitial ad only once it reports being ready.
    public static void showInterstitialAd() {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            InterstitialAdCore core = ad.core;
            if (core == null) {
                throw null;
            }
            boolean ready = false;
            try {
                if (core.adManager != null) {
                    // Readiness is asked of the ad's internal manager. A RemoteException is logged
                    // and counts as not ready, so nothing is shown.
                    ready = core.adManager.isReady();
                }
            } catch (RemoteException e) {
                AdUtil.logError("#007 Could not call remote method.", e);
            }
            if (ready) {
                interstitialAd.show();
            }
        }
    }
}
