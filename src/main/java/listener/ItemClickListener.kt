package listener

import android.view.View

/**
 * Told when an item of a list is clicked.
 */
fun interface ItemClickListener {
    /**
     * @param view     the clicked view
     * @param position position of the item in the list
     */
    fun onItemClick(view: View?, position: Int)
}
