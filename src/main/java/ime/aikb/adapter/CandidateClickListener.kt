/*
 * Forwards a tap on a candidate list item and its position to the adapter's listener, if one is
 * set.
 */
package ime.aikb.adapter

import android.view.View

class CandidateClickListener(val adapter: CandidateListAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(v, position)
    }
}
