/*
 * Runnable posted to the main executor to announce one removed position.
 */
package adapter

class NotifyRemovedRunnable (private val adapter: BaseRecyclerAdapter<*>, private val position: Int) :
    Runnable {
    override fun run() {
        adapter.notifyItemRemoved(position)
    }
}
