// Stands in for the ad SDK's interstitial ad: a load makes a blank ad ready, show() closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.InterstitialAdCore;

public class InterstitialAd {
    public InterstitialAdCore a = new InterstitialAdCore();
    public r2.c_2 listener;
    // Answers come on the main thread after the call returns, as a network load would.
    public Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(r2.c_2 listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> a.adManager.ready = true);
    }

    // Each ad shows once; its listener then hears that it was closed.
    public void show() {
        a.adManager.ready = false;
        handler.post(() -> listener.a());
    }
}
