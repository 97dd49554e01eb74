// Stands in for the ad SDK's wrapper around an ad listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
