package app.lifecycle;

/**
 * The other name of LifecycleObserver.
 */
public interface LifecycleListener extends LifecycleObserver {
}
