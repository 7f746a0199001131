/*
 * Gives a view built in code an id, generating one only when it has none, so later calls return
 * the same value.
 */
package ids

import android.view.View

/**
 * Ids of views built in code.
 */
object ViewIds {
    /**
     * The id of view; a view without one gets a new generated id first, so other views can be
     * constrained to it.
     */
    @JvmStatic
    fun idOf(view: View): Int {
        if (view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        return view.id
    }
}
