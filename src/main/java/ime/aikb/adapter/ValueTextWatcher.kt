/*
 * Counterpart of KeyTextWatcher for the value column: keeps a PrefixSettingAdapter row's item in
 * step with its value EditText.
 */
package ime.aikb.adapter

import android.text.Editable
import android.text.TextWatcher
import model.KeyItem

class ValueTextWatcher(
    private val holder: PrefixSettingAdapter.PrefixViewHolder,
    private val adapter: PrefixSettingAdapter
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val value = s.toString()
        val position = holder.d()
        // Below items.size the value is stored and the item removed once both fields are empty; at
        // or past it, a new KeyItem is added with the text as key and value, and the text is
        // copied into the key field.
        if (position < adapter.items.size) {
            val item = adapter.items[position]
            item.value = value
            if (item.key == "" && item.value == "") {
                adapter.items.removeAt(position)
                adapter.m(position)
            }
        } else {
            adapter.items.add(KeyItem(value, value, adapter.type))
            holder.keyView.setText(value)
            adapter.notifyDataSetChanged()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
