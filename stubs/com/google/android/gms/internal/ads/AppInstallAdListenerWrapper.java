// Stands in for the ad SDK's wrapper around an app-install ad listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AppInstallAdListenerWrapper {
    public NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    public AppInstallAdListenerWrapper(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }
}
