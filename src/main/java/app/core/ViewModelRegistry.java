/*
 * Keeps ViewModels in lists keyed by the LifecycleOwner class that registered them. The first
 * registration for a class stores a new list directly on the calling thread. Later ones hand an
 * AddObserverTask to a cached pool, which appends the ViewModel only if it is not already present.
 * Lookups take the owner class and the exact ViewModel class and return the first entry whose
 * getClass matches. register and put both lead to registerObserver, and getViewModel leads to get.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ViewModels grouped by the LifecycleOwner class that registered them; volatile guards the double-checked init.
 */
public final class ViewModelRegistry {
    public final ExecutorService executor;
    public final HashMap<Class<? extends LifecycleOwner>, List<ViewModel>> observersByType;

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

    public final void registerObserver(Class<? extends LifecycleOwner> observerType, ViewModel observer) {
        List<ViewModel> observers = observersByType.get(observerType);
        // An empty existing list takes the direct path and is replaced, just like a missing one.
        if (observers != null && !observers.isEmpty()) {
            // The add runs later on the pool, so a findObserver call made right after may not see
            // the new ViewModel yet.
            executor.submit(new AddObserverTask(this, observers, observer, observerType));
        } else {
            List<ViewModel> newList = new ArrayList<>();
            newList.add(observer);
            observersByType.put(observerType, newList);
        }
    }

    public final ViewModel findObserver(Class observerType, Class observerClass) {
        List<ViewModel> observers = observersByType.get(observerType);
        if (observers == null || observers.isEmpty()) {
            return null;
        }
        for (ViewModel view : observers) {
            // The comparison is exact, so a subclass instance registered under the same owner
            // class is not returned.
            if (view.getClass() == observerClass) {
                return view;
            }
        }
        return null;
    }

    /**
     * Alias for getInstance.
     */
    public static ViewModelRegistry instance() {
        return getInstance();
    }

    /**
     * Registers a ViewModel under the class of the screen that owns it.
     */
    public final void register(Class<? extends LifecycleOwner> ownerType, ViewModel viewModel) {
        registerObserver(ownerType, viewModel);
    }

    public final void put(Class<? extends LifecycleOwner> ownerType, ViewModel viewModel) {
        registerObserver(ownerType, viewModel);
    }

    /**
     * The ViewModel of the given class registered under the screen class, or null.
     */
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T get(Class<?> ownerType, Class<T> viewModelClass) {
        return (T) findObserver(ownerType, viewModelClass);
    }

    public final <T extends ViewModel> T getViewModel(Class<?> ownerType, Class<T> viewModelClass) {
        return get(ownerType, viewModelClass);
    }
}
