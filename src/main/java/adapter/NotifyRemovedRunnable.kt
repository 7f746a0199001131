package adapter

import app.chat.CharacterAvatarAdapter

/**
 * Posted to the main executor so the removal notification runs on the UI thread.
 */
class NotifyRemovedRunnable (private val adapter: CharacterAvatarAdapter, private val position: Int) :
    Runnable {
    override fun run() {
        adapter.notifyItemRemoved(position)
    }
}
