/*
 * RecyclerView adapter for emoji strings. Each item shows an EmojiTextView in the current theme's
 * text colour, sized from the keyboard layout text size. A sub label beside it has its visibility
 * set by mode.
 */
package ime.aikb.adapter

import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import adapter.ItemSelectClickListener
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import app.layout.KeyboardLayoutState
import task.SymbolLoadTask
import utils.DimenUtils
import java.util.concurrent.Executors

class EmojiAdapter(context: Context) : BaseRecyclerAdapter<String>(context, 0) {
    /**
     * In mode 0 each bind starts a SymbolLoadTask that sets the sub label's visibility through
     * ActionCallback index 0; any other mode hides the label.
     */
    @JvmField
    var mode = 0

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.sdk_item_recyclerview_symbols_emoji
    }

    override fun onBindItem(holder: BaseViewHolder, itemData: String, position: Int) {
        val ivItem = holder.getView(R.id.gv_item) as EmojiTextView
        ivItem.setTextColor(ThemeManager.currentTheme().getTextColor())

        val textSize = KeyboardLayoutState.getInstance().textSize
        // Emoji are drawn at 0.8 times the converted size, e.g. a converted size of 20 gives 16.
        ivItem.setTextSize(DimenUtils.toTextSize(textSize) * 0.8f)

        val tvSubLabels = holder.getView(R.id.tv_Sdb) as TextView
        tvSubLabels.setTextColor(ThemeManager.currentTheme().getTextColor())
        ivItem.setText(itemData)
        if (mode == 0) {
            // The sub label is only shown once the background task reports it
            Executors.newCachedThreadPool().submit(
                SymbolLoadTask(
                    2,
                    itemData, ActionCallback(0, tvSubLabels)
                )
            )
        } else {
            tvSubLabels.visibility = View.GONE
        }
        // Clicks go to ItemSelectClickListener with the adapter, holder, emoji and position.
        holder.itemView.setOnClickListener(
            ItemSelectClickListener(
                this,
                holder,
                itemData,
                position
            )
        )
    }

    override fun getItemMargins(): IntArray {
        return intArrayOf()
    }
}
