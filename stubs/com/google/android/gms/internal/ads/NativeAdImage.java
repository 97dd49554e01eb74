// Stands in for the ad SDK's native ad image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class NativeAdImage {
    public Drawable drawable;
}
