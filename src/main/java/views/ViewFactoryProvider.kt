/*
 * Creates views by reflection through a public constructor that takes only a Context; one shared
 * instance serves every caller.
 */
package views

import android.content.Context
import android.view.View

/**
 * Creates views in code for the keyboard's settings screens: a view class is instantiated with
 * its one-argument (Context) constructor.
 */
class ViewFactoryProvider private constructor() {

    /**
     * A new view of type cls for context.
     */
    fun <V : View> create(context: Context, cls: Class<V>): V? =
        cls.getConstructor(Context::class.java).newInstance(context)

    companion object {
        // get returns this same instance for every context. Errors from getConstructor or
        // newInstance, such as a missing Context constructor, propagate to the caller of create.
        private val factory = ViewFactoryProvider()

        /** The factory for views of context. */
        @JvmStatic
        fun get(context: Context): ViewFactoryProvider = factory
    }
}
