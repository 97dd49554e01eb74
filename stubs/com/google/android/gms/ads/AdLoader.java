// Stands in for the ad SDK's native ad loader: a load hands a blank app-install ad to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.NativeAppInstallAdImpl;

public class AdLoader {
    public AdLoaderBuilder builder;

    public AdLoader(Context context, AdLoaderBuilder builder) {
        this.builder = builder;
    }

    // Answers on the main thread after this call returns, as a network load would.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> builder.installListener.listener.onAppInstallAdLoaded(new NativeAppInstallAdImpl()));
    }
}
