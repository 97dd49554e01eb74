// Stands in for the ad SDK's interstitial ad: a load makes a blank ad ready, show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.InterstitialAdCore;

public class InterstitialAd {
    public InterstitialAdCore core = new InterstitialAdCore();
    public AdListener listener;
    // Answers come on the main thread after the call returns, as a network load would.
    public Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the SDK, the listener hears no onAdLoaded here.
        handler.post(() -> core.adManager.ready = true);
    }

    // Each ad shows once; its listener then hears that it was closed.
    public void show() {
        core.adManager.ready = false;
        handler.post(() -> listener.onAdClosed());
    }
}
