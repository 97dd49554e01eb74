package app.lifecycle;

import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Observers are weakly held, so one that is dropped elsewhere stops getting events without being
 * removed.
 */
public class LifecycleDispatcher implements LifecycleRegistry {
    public final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
        // Loops over Util.getSnapshot(observers), not the live set, so an observer may add or
        // remove observers during the callback.
        for (LifecycleObserver observer : Util.getSnapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        // A late observer is brought straight to the current state
        if (destroyed) {
            observer.onDestroy();
        } else if (started) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    public void onStart() {
        started = true;
        for (LifecycleObserver observer : Util.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void onStop() {
        started = false;
        for (LifecycleObserver observer : Util.getSnapshot(observers)) {
            observer.onStop();
        }
    }
}
