/*
 * Forwards a tap on a candidate bar item, with its bound position, to the adapter's listener.
 */
package ime.aikb.adapter

import android.view.View

class CandidateBarClickListener(val adapter: CandidateBarAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener!!.onItemClick(v, position)
    }
}
