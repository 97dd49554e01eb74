package support;

import android.util.Log;

public final class EffectLoader {
    // Logs an error with its cause.
    public static void e(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
