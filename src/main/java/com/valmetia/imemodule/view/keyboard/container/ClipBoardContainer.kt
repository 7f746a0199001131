/*
 * Builds a bar with clear and back buttons, a list of entries and an empty notice, and keeps the
 * history in entries as a mirror of a JSON array in private preferences. Each showing (updateView)
 * reloads the array, adds the current clipboard text at the front if it is new, trims unpinned
 * entries above the limit and saves. The adapter reads entries directly: a tap commits the text
 * and a long press toggles the pin. Every change is saved and then redrawn through refresh, which
 * also switches between the list and the empty notice.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.ClipBoardDataBean
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The clipboard history: texts copied while the keyboard was used, newest first. Tapping an
 * entry types it; a long press pins or unpins it; "clear" drops every entry that is not pinned.
 * The history is kept in the app's preferences.
 */
@SuppressLint("ViewConstructor")
class ClipBoardContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /**
     * Index 0 is the newest entry; load, save and the adapter all read this list.
     */
    val entries = ArrayList<ClipBoardDataBean>()
    val entryList: RecyclerView
    val emptyText: TextView

    init {
        val textColor = ThemeManager.currentTheme().keyTextColor
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // 8 dp in pixels, for example 22 at a density of 2.75.
        val pad = (8 * resources.displayMetrics.density).toInt()
        bar.addView(TextView(context).apply {
            setText(R.string.clipboard)
            setTextColor(textColor)
            setPadding(pad, pad, pad, pad)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(TextView(context).apply {
            setText(R.string.clipboard_clear)
            setTextColor(textColor)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { clearUnpinned() }
        })
        bar.addView(TextView(context).apply {
            text = "返回"
            setTextColor(textColor)
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                // Goes back to the letter keyboard, whatever keyboard was showing before.
                this@ClipBoardContainer.inputView.switchToLetterKeyboard()
            }
        })
        entryList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = EntryAdapter()
        }
        emptyText = TextView(context).apply {
            setText(R.string.clipboard_empty_ltip)
            setTextColor(textColor)
            gravity = Gravity.CENTER
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        column.addView(entryList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(emptyText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Reads the history and adds the text on the system clipboard when it is new.
     */
    override fun updateView() {
        // The history is read again on every showing, so pin changes saved from elsewhere are
        // picked up.
        entries.clear()
        entries.addAll(load())
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString() else null
        // A text already in the history, at any position, is not added again and is not moved to
        // the front.
        if (!text.isNullOrBlank() && entries.none { it.copyContent == text }) {
            entries.add(0, ClipBoardDataBean(UUID.randomUUID().toString(), text))
            // Drops the oldest unpinned entry until there are at most LIMIT; for example, 31
            // entries with the last one unpinned go back to 30.
            while (entries.size > LIMIT) {
                val last = entries.indexOfLast { !it.isKeep }
                // When every entry is pinned, none is removed and the list may stay above LIMIT.
                if (last < 0) break
                entries.removeAt(last)
            }
            // Saves only when something was added; an unchanged clipboard writes nothing.
            save()
        }
        refresh()
    }

    private fun refresh() {
        entryList.adapter?.notifyDataSetChanged()
        val empty = entries.isEmpty()
        emptyText.visibility = if (empty) VISIBLE else GONE
        // Exactly one of the list and the empty notice is visible.
        entryList.visibility = if (empty) GONE else VISIBLE
    }

    private fun clearUnpinned() {
        // Pinned entries survive the clear.
        entries.removeAll { !it.isKeep }
        save()
        refresh()
    }

    private fun load(): List<ClipBoardDataBean> {
        // No saved history yields an empty list.
        val json = prefs().getString(KEY_HISTORY, null) ?: return emptyList()
        val array = JSONArray(json)
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            // Missing fields read as "" for id and content and as false for keep.
            ClipBoardDataBean(item.optString("id"), item.optString("content"), item.optBoolean("keep"))
        }
    }

    private fun save() {
        val array = JSONArray()
        for (entry in entries) {
            // Uses the same keys that load reads back.
            array.put(JSONObject().put("id", entry.copyContentId).put("content", entry.copyContent).put("keep", entry.isKeep))
        }
        // apply writes in the background; entries already holds the new state.
        prefs().edit().putString(KEY_HISTORY, array.toString()).apply()
    }

    private fun prefs() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private inner class EntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val pad = (10 * parent.resources.displayMetrics.density).toInt()
            val tv = TextView(parent.context).apply {
                setPadding(pad, pad, pad, pad)
                // Long entries are cut to two lines in the list, but a tap commits the whole text.
                maxLines = 2
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            val tv = holder.itemView as TextView
            // The pin prefix only marks the row; it is not part of the committed text.
            tv.text = (if (entry.isKeep) "📌 " else "") + entry.copyContent
            tv.setTextColor(ThemeManager.currentTheme().keyTextColor)
            tv.setOnClickListener { entry.copyContent?.let { inputView.commitText(it) } }
            tv.setOnLongClickListener {
                // Returning true consumes the long press, so the tap that would type the entry
                // does not also fire.
                entry.isKeep = !entry.isKeep
                save()
                // bindingAdapterPosition is read when the long press happens, so the right row is
                // redrawn even after the list changed.
                notifyItemChanged(holder.bindingAdapterPosition)
                true
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "ime_clipboard"
        private const val KEY_HISTORY = "history"
        /**
         * Most unpinned entries kept when a new one is added; pinned entries do not count toward
         * removal.
         */
        private const val LIMIT = 30
    }
}
