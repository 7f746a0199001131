/*
 * Gives the input method service an owner that lifecycle-aware components and ViewModelProvider
 * can use. It does nothing by itself until the service drives the registry.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lifecycle and view model store of the input method service. The service moves [registry]
 * through its own lifecycle events and clears [store] when it is destroyed, so the keyboard's
 * view models and LiveData observers live as long as the service.
 */
class ImeService : LifecycleOwner, ViewModelStoreOwner {
    /**
     * The registry starts in the INITIALIZED state, so observers receive nothing until the service
     * moves it on.
     */
    val registry = LifecycleRegistry(this)
    val store = ViewModelStore()

    override val lifecycle: Lifecycle
        get() = registry

    override val viewModelStore: ViewModelStore
        get() = store
}
