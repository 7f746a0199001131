/*
 * Saves the hosted navigation fragment's graph id into a Bundle under a fixed key, or returns
 * Bundle.EMPTY when the id is 0, meaning no graph is set.
 */
package app.nav.state

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class NavHostStateProvider(val fragment: NavHostFragment) : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        val graphId = fragment.graphId
        return if (graphId != 0) {
            bundleOf("android-support-nav:fragment:graphId" to graphId)
        } else {
            Bundle.EMPTY
        }
    }
}
