// Stands in for the second ad SDK's interstitial ad: a load gives a blank ad, show() dismisses it at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAdListener listener;
    public boolean loaded;
    // Answers come on the main thread after the call returns, as a network load would.
    public Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // Each ad shows once.
    public void show() {
        loaded = false;
        handler.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    // Drops the answers still to come, so the listener hears nothing more.
    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
