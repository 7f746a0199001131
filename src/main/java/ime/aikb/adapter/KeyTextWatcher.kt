/*
 * Keeps the items of a PrefixSettingAdapter in step with a row's key EditText as the user types;
 * ValueTextWatcher does the same for the value column.
 */
package ime.aikb.adapter

import android.text.Editable
import android.text.TextWatcher
import model.KeyItem

class KeyTextWatcher(
    private val holder: PrefixSettingAdapter.PrefixViewHolder,
    private val adapter: PrefixSettingAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val key = s.toString()
        val position = holder.d()
        // Below items.size the key is stored and the item removed once key and value are both
        // empty; at or past it, a new KeyItem is added with the text as key and value.
        if (position < adapter.items.size) {
            val item = adapter.items[position]
            item.key = key
            if (key == "" && item.value == "") {
                adapter.items.removeAt(position)
                adapter.m(position)
            }
        } else {
            adapter.items.add(KeyItem(key, key, adapter.type))
            holder.valueView.setText(key)
            adapter.notifyDataSetChanged()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
