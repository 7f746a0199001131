/*
 * Shows the input candidates held by CandidateManager as a bar of text items. The adapter keeps no
 * list of its own: the count and the text are read from CandidateManager each time RecyclerView
 * asks, so the owner must notify the adapter when the candidates change. A tap is sent through
 * CandidateBarClickListener to listener, with the bound position.
 */
package ime.aikb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import app.ime.input.CandidateManager
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import app.layout.KeyboardLayoutState
import utils.DimenUtils
import listener.ItemClickListener

class CandidateBarAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemClickListener? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read once, when the adapter is built. Holders apply it only when they are created, so a
     * later theme change does not reach holders that already exist.
     */
    var textColor = ThemeManager.currentTheme().getKeyTextColor()

    override fun getItemCount(): Int {
        return CandidateManager.countCandidates()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as CandidateBarViewHolder
        // Skips binding when there are no candidates, leaving the view with whatever text it had.
        if (!CandidateManager.isCandidatesEmpty()) {
            val candidateItems = CandidateManager.candidates.value ?: emptyList()
            viewHolder.textView.text = candidateItems[i].text
            // A listener is attached only if one is set at bind time. CandidateBarClickListener
            // relies on this, because it dereferences listener without a null check.
            if (listener != null) {
                viewHolder.textView.setOnClickListener(CandidateBarClickListener(this, i))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_bar, viewGroup, false)
        return CandidateBarViewHolder(view)
    }

    inner class CandidateBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: EmojiTextView

        init {
            textView = itemView.findViewById(R.id.gv_item)
            textView.setTextColor(textColor)
            // The size level is read again for each new holder, so holders created later pick up a
            // changed level.
            textView.setTextSize(DimenUtils.textSizeOf(KeyboardLayoutState.getInstance().textSizeLevel))
        }
    }
}
