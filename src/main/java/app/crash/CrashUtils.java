/*
 * Checks a context and throwable for crash reporting, and logs any exception those checks throw
 * instead of propagating it.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import loader.Preconditions;

public final class CrashUtils {
  public static boolean addExceptionToDropBox(Context context, Throwable e) {
    try {
      Preconditions.checkNotNull(context);
      Preconditions.checkThrowable(e);
    } catch (Exception ex) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
    }
    // Every path reaches this line, so callers always get false, whether or not the checks pass.
    return false;
  }
}
