/*
 * Runnable posted to the main executor to refresh one bind-time position.
 */
package adapter

class NotifyChangedRunnable constructor(private val adapter: BaseRecyclerAdapter<*>, private val position: Int) :
    Runnable {
    override fun run() {
        adapter.notifyItemChanged(position)
    }
}
