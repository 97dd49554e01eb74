/*
 * Registry that starts each observer once, when it is added; it keeps no list, so removal has
 * nothing to undo.
 */
package app.lifecycle;

public class StartOnAddLifecycleManager implements LifecycleRegistry {
    @Override
    public void addObserver(LifecycleObserver observer) {
        observer.onStart();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
    }
}
