/*
 * Builds the handwriting keyboard: a writing pad beside a column that holds a candidate list over
 * four action keys. The pad's onRecognized callback refills candidates, and the inner adapter
 * reads that list directly. Choosing a candidate types it, resets the input view and empties the
 * list. updateView rebinds the pad to the input view and clears the pad and the list together.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.HandwritingKeyboard
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * The handwriting keyboard: a writing pad and, beside it, the recognized characters and the
 * delete, space, enter and back keys. A tapped character replaces the composing text.
 */
@SuppressLint("ViewConstructor")
class HandwritingContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /** The recognized characters of the last writing, best first. */
    val candidates = ArrayList<SoftKey>()

    val writingPad = HandwritingKeyboard(context, inputView)
    private val candidateList: RecyclerView

    init {
        val theme = ThemeManager.currentTheme()
        // This is assigned before candidateList exists, which works because the lambda reads that
        // field only when recognition fires, after init has finished. Each result replaces all
        // earlier candidates.
        writingPad.onRecognized = { texts ->
            candidates.clear()
            candidates.addAll(texts.map { SoftKey(it) })
            candidateList.adapter?.notifyDataSetChanged()
        }
        candidateList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CandidateAdapter(theme.keyTextColor)
        }
        val side = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Weights 3 and 1 give the list three of the column's seven shares and each of the four
        // keys one share.
        side.addView(candidateList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3f))
        for ((label, code) in listOf("删除" to KeyEvent.KEYCODE_DEL, "空格" to KeyEvent.KEYCODE_SPACE,
            "换行" to KeyEvent.KEYCODE_ENTER, "返回" to SoftKey.KEYCODE_RETURN)) {
            side.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextColor(theme.keyTextColor)
                setOnClickListener {
                    this@HandwritingContainer.inputView.handleKey(SoftKey(code, ""))
                    // Only delete leaves the candidate list as it is; space, enter and return
                    // empty it after the key is handled.
                    if (code != KeyEvent.KEYCODE_DEL) clearCandidates()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Weights 4 and 1 give the pad four fifths of the row width and the side column one fifth.
        row.addView(writingPad, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 4f))
        row.addView(side, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun clearCandidates() {
        candidates.clear()
        candidateList.adapter?.notifyDataSetChanged()
    }

    /** Types the character at position, replacing the composing text. */
    fun chooseCandidate(position: Int) {
        // A position outside the list, such as NO_POSITION (-1) from an unbound holder, returns
        // without typing.
        val key = candidates.getOrNull(position) ?: return
        inputView.handleKey(SoftKey(key.label))
        // The reset and the clearing follow the typed character, so the chosen candidate cannot be
        // picked a second time.
        inputView.resetToIdleState()
        clearCandidates()
    }

    override fun updateView() {
        writingPad.mService = inputView
        // After mService points the pad at the input view again, this drops any strokes and
        // candidates left from before.
        writingPad.clear()
        clearCandidates()
    }

    private inner class CandidateAdapter(private val textColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = candidates.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 20f
                setTextColor(textColor)
                // Rows are 44 dp, converted by display density: at density 2.75 that is 121 px.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (44 * resources.displayMetrics.density).toInt())
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = candidates[position].label
            holder.itemView.setOnClickListener { chooseCandidate(holder.bindingAdapterPosition) }
        }
    }
}
