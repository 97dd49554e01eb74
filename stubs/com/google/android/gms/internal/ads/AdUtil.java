// Stands in for the ad SDK's internal check and logging helpers.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdUtil {

    // Throws with the message when the object is null.
    public static void checkNotNull(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logWarning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
