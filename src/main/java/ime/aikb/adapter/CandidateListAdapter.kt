/*
 * Lists the candidates held by CandidateManager. The count and the text are read from
 * CandidateManager at bind time, so the owner must notify the adapter when the candidates change.
 * Unlike the bar adapter, it takes the text size level once, when it is built, and it always
 * attaches a click handler. That handler looks up listener only when tapped.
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

class CandidateListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemClickListener? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val textColor = ThemeManager.currentTheme().getKeyTextColor()
    /**
     * Every holder this adapter creates uses this one level, so a new size setting needs a new
     * adapter.
     */
    var textSizeLevel: Int = 0

    init {
        textSizeLevel = KeyboardLayoutState.getInstance().textSizeLevel
    }

    override fun getItemCount(): Int {
        return CandidateManager.countCandidates()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as CandidateViewHolder
        // RecyclerView binds only positions below getItemCount, and that count also comes from
        // CandidateManager.
        val candidateItems = CandidateManager.candidates.value ?: emptyList()
        viewHolder.textView.text = candidateItems[i].text
        // Attached on every bind, so the listener can be set after the items are bound and still
        // receive taps.
        viewHolder.textView.setOnClickListener(CandidateClickListener(this, i))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates, viewGroup, false)
        return CandidateViewHolder(view)
    }

    inner class CandidateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: EmojiTextView

        init {
            textView = itemView.findViewById(R.id.gv_item)
            textView.setTextColor(textColor)
            textView.setTextSize(DimenUtils.textSizeOf(textSizeLevel))
        }
    }
}
