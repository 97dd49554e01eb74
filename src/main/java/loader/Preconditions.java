package loader;

/**
 * The checks CrashUtils runs before it reports a crash.
 */
public final class Preconditions {
    public static void checkNotNull(Object value) {
        if (value == null) {
            // Unchecked, so callers need no throws clause; the same holds for checkThrowable.
            throw new NullPointerException("null reference");
        }
    }

    public static void checkThrowable(Throwable e) {
        if (e == null) {
            throw new NullPointerException("null throwable");
        }
    }
}
