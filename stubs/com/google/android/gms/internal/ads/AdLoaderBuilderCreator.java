// Stands in for the ad SDK's native ad loader setup, which gives the loader's builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderCreator {

    public AdLoaderBuilderCreator(ClientBroker broker, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
    }

    public AdLoaderBuilder create(Context context, boolean unused) {
        return new AdLoaderBuilder();
    }
}
