/*
 * RecyclerView adapter that edits a mutable list of KeyItem pairs in place. Each row, built in
 * code, has a key EditText, a wider value EditText and an icon. Every bind attaches fresh
 * KeyTextWatcher and ValueTextWatcher instances. They write edits straight into items, add items
 * from the spare row, and remove items whose key and value are both empty, so the caller's list
 * changes.
 */
package ime.aikb.adapter

import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R
import model.KeyItem
import views.ViewFactoryProvider

/**
 * type is copied into every KeyItem the watchers create.
 */
class PrefixSettingAdapter(var type: String, val items: MutableList<KeyItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One extra row stays empty so that a new entry can be typed in
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val prefixViewHolder = holder as PrefixViewHolder
        // Watchers of the previous bind are removed before setText, so refilling a recycled row
        // cannot write old text into items or remove an item.
        prefixViewHolder.keyWatcher?.let { prefixViewHolder.keyView.removeTextChangedListener(it) }
        prefixViewHolder.valueWatcher?.let { prefixViewHolder.valueView.removeTextChangedListener(it) }
        if (position < items.size) {
            prefixViewHolder.keyView.setText(items[position].key)
            prefixViewHolder.valueView.setText(items[position].value)
        }
        val keyWatcher = KeyTextWatcher(
            prefixViewHolder,
            this
        )
        prefixViewHolder.keyWatcher = keyWatcher
        prefixViewHolder.keyView.addTextChangedListener(keyWatcher)
        val valueWatcher = ValueTextWatcher(
            prefixViewHolder,
            this
        )
        prefixViewHolder.valueWatcher = valueWatcher
        prefixViewHolder.valueView.addTextChangedListener(valueWatcher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = ImeSdkApplication.AppContextHolder.getAppContext()
        val itemView = LinearLayout(context)
        // Sizes are in dp times display density, e.g. at density 2.0 the 5 dp padding becomes 10
        // px and the 20 dp margins 40 px.
        itemView.setPadding(
            0,
            (5 * itemView.context.resources.displayMetrics.density).toInt(),
            0,
            (5 * itemView.context.resources.displayMetrics.density).toInt()
        )
        val keyView = ViewFactoryProvider.getViewFactory(itemView.context)
            .createView(itemView.context, EditText::class.java) as EditText
        keyView.setId(View.NO_ID)
        keyView.gravity = Gravity.CENTER
        // These ids let PrefixViewHolder find the two EditTexts with findViewById.
        keyView.setId(R.id.et_prefix_setting_key)
        val lp = LinearLayout.LayoutParams(0, -1)
        lp.gravity = -1
        // Weights 1, 2 and 1 give the value field half the space left after the key field's
        // margins, and the key field and icon a quarter each.
        lp.weight = 1f
        val someMargin = (20 * itemView.context.resources.displayMetrics.density).toInt()
        lp.setMargins(
            someMargin,
            0,
            (20 * itemView.context.resources.displayMetrics.density).toInt(),
            0
        )
        itemView.addView(keyView, lp)

        val valueView = ViewFactoryProvider.getViewFactory(itemView.context)
            .createView(itemView.context, EditText::class.java) as EditText
        valueView.setId(View.NO_ID)
        valueView.gravity = Gravity.CENTER
        valueView.setId(R.id.et_prefix_setting_value)
        val vlp = LinearLayout.LayoutParams(0, -2)
        vlp.gravity = -1
        vlp.weight = 2f
        itemView.addView(valueView, vlp)
        val icon = ImageView(itemView.context)
        icon.setImageResource(R.drawable.sdk_vector_vertical_scale)
        val vlp2 = LinearLayout.LayoutParams(0, -2)
        vlp2.gravity = Gravity.CENTER
        vlp2.weight = 1f
        itemView.addView(icon, vlp2)
        return PrefixViewHolder(itemView)
    }

    inner class PrefixViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val keyView: EditText
        val valueView: EditText
        /**
         * The watcher fields hold the listeners of the last bind so the next bind can remove them;
         * both are null until the row is first bound.
         */
        var keyWatcher: TextWatcher? = null
        var valueWatcher: TextWatcher? = null

        init {
            view.layoutParams = LinearLayout.LayoutParams(-1, -2).apply { gravity = 16 }
            keyView =
                view.findViewById<View>(R.id.et_prefix_setting_key) as EditText
            valueView =
                view.findViewById<View>(R.id.et_prefix_setting_value) as EditText
        }
    }
}
