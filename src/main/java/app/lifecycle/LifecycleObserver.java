/*
 * Declares three callbacks, for start, stop and destroy, that each implementer must provide.
 */
package app.lifecycle;

public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
