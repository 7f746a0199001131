/*
 * Forwards a tap on a grid item and its position to the CandidatesMenuAdapter listener, which must
 * be set.
 */
package ime.aikb.adapter

import android.view.View

class CandidateGridClickListener(val adapter: CandidatesMenuAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener!!.onItemClick(v, position)
    }
}
