/*
 * Lets observers of the three lifecycle callbacks be added and removed.
 */
package app.lifecycle;

public interface LifecycleRegistry {
    void addObserver(LifecycleObserver observer);

    void removeObserver(LifecycleObserver observer);
}
