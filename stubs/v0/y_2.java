// Stands in for the ad SDK's internal check and logging helpers.
package v0;

import android.util.Log;

public class y_2 {

    // Throws with the message when the object is null.
    public static void a(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
