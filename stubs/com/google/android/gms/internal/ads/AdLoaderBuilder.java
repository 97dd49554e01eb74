// Stands in for the ad SDK's native ad loader builder; the stand-in's steps never fail.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public AppInstallAdListenerWrapper installListener;
    public NativeAdOptionsParcel options;
    public AdListenerWrapper adListener;

    public void setAppInstallAdListener(AppInstallAdListenerWrapper listener) throws RemoteException {
        installListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    // What the loader is built from: this builder.
    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
