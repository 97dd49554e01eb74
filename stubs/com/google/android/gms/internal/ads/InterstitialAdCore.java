// Stands in for the ad SDK's interstitial internals, which the app asks whether an ad is ready.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class InterstitialAdCore {
    public AdManager adManager = new AdManager();

    public static class AdManager {
        public boolean ready;

        public boolean isReady() throws RemoteException {
            return ready;
        }
    }
}
