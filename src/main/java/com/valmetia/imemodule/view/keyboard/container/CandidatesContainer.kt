/*
 * Lays out a five-to-one row with a grid of the engine's candidates and a side column of back and
 * delete buttons. The adapter reads the candidates, and this container only tells it to redraw. A
 * tap on a candidate commits it through inputView and switches back to the keyboard type the
 * editor wants. Scrolling to the bottom asks CandidateManager for more and redraws only if the
 * count grew. updateView redraws and returns to the top each time the grid is shown.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ime.editor.InputEditorHelper
import app.ime.input.CandidateManager
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import ime.aikb.adapter.CandidateListAdapter
import listener.ItemClickListener

/**
 * Every candidate of the current pinyin in a grid, opened from the arrow of the candidates bar.
 * Scrolling to the end fetches the engine's next page. The side column goes back to the keys or
 * deletes a letter of the pinyin.
 */
@SuppressLint("ViewConstructor")
class CandidatesContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    val candidateAdapter = CandidateListAdapter(context)
    val candidateList: RecyclerView

    init {
        // Commits the candidate at the tapped position, then leaves the grid, since the pinyin it
        // belonged to has been used.
        candidateAdapter.listener = ItemClickListener { _, position ->
            this.inputView.chooseCandidate(position)
            backToKeys()
        }
        candidateList = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = candidateAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the grid's bottom is reached, so each
                    // scroll event at the end asks for another page.
                    if (!recyclerView.canScrollVertically(1)) {
                        val before = CandidateManager.countCandidates()
                        CandidateManager.fetchMoreCandidates()
                        // Redraws only when the fetch added candidates; at the engine's last page
                        // the count stays the same and nothing is redrawn.
                        if (CandidateManager.countCandidates() != before) refreshCandidates()
                    }
                }
            })
        }
        val textColor = ThemeManager.currentTheme().keyTextColor
        val side = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Both side buttons have weight 1 and height 0, so they split the column's height
            // evenly.
            addView(sideButton("返回", textColor) { backToKeys() }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(sideButton("删除", textColor) {
                // The delete goes through the normal key path, which removes a letter of the
                // pinyin.
                this@CandidatesContainer.inputView.handleKey(SoftKey(KeyEvent.KEYCODE_DEL, ""))
                // With the pinyin empty there is nothing left to choose from, so the grid closes;
                // otherwise it shows the shorter pinyin's candidates.
                if (CandidateManager.isInputEmpty()) backToKeys() else refreshCandidates()
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Weights 5 and 1 give the grid five sixths of the width and the side column one sixth.
        row.addView(candidateList, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5f))
        row.addView(side, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun sideButton(label: String, color: Int, onClick: () -> Unit) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(color)
        setOnClickListener { onClick() }
    }

    private fun backToKeys() {
        // Returns to the keyboard type the editor currently asks for, not to a fixed layout.
        KeyboardPanelHost.getInstance().switchKeyboardByCode(InputEditorHelper.getKeyboardType())
    }

    /** Shows the current candidates again. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshCandidates() {
        candidateAdapter.notifyDataSetChanged()
    }

    override fun updateView() {
        refreshCandidates()
        // Each showing starts at the first candidate, since the list may belong to a different
        // pinyin than last time.
        candidateList.scrollToPosition(0)
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
