/*
 * Runnable that ViewModelRegistry.registerObserver submits to its executor when an owner class
 * already has a non-empty list. It appends the ViewModel only if the list does not already contain
 * it, then stores the list back under the owner class. Because it runs on the pool, the add may
 * happen after registerObserver returns.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class AddObserverTask implements Runnable {
    public final ViewModelRegistry manager;
    public final List observers;
    public final ViewModel observer;
    public final Class observerType;

    public AddObserverTask(ViewModelRegistry manager, List observers, ViewModel observer, Class observerType) {
        this.manager = manager;
        this.observers = observers;
        this.observer = observer;
        this.observerType = observerType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.observers.contains(this.observer)) {
            this.observers.add(this.observer);
            this.manager.observersByType.put(this.observerType, this.observers);
        }
    }
}
