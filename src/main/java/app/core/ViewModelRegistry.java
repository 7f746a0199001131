package app.core;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Observers grouped by the o_2 subclass they watch; volatile guards the double-checked init.
 */
public final class ViewModelRegistry {
    public final ExecutorService executor;
    public final HashMap<Class<? extends o_2>, List<k0_2>> observersByType;

    public static volatile ViewModelRegistry instance;

    public ViewModelRegistry() {
        this.observersByType = new HashMap<>();
        this.executor = Executors.newCachedThreadPool();
    };

    public static ViewModelRegistry getInstance() {
        if (instance == null) {
            synchronized (ViewModelRegistry.class) {
                if (instance == null) {
                    instance = new ViewModelRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The first observer of a type is stored at once. Later ones are added on the pool, so a
     * lookup straight after registering may not see them yet.
     */
    public final void registerObserver(Class<? extends o_2> observerType, k0_2 observer) {
        List<k0_2> observers = observersByType.get(observerType);
        if (observers != null && !observers.isEmpty()) {
            executor.submit(new AddObserverTask(this, observers, observer, observerType));
        } else {
            List<k0_2> newList = new ArrayList<>();
            newList.add(observer);
            observersByType.put(observerType, newList);
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the first match. It returns
     * null for an unknown type or when nothing matches.
     */
    public final k0_2 findObserver(Class observerType, Class observerClass) {
        List<k0_2> observers = observersByType.get(observerType);
        if (observers == null || observers.isEmpty()) {
            return null;
        }
        for (k0_2 view : observers) {
            if (view.getClass() == observerClass) {
                return view;
            }
        }
        return null;
    }
}
