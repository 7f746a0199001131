/*
 * After every edit, rewrites the input view's addPhrasesTips label as a fixed prefix followed by
 * MediaUtils.toPhoneticKey of the whole current text. The other two callbacks do nothing.
 */
package app.keyboard.ui

import android.text.Editable
import android.text.TextWatcher
import app.util.MediaUtils
import com.valmetia.imemodule.view.keyboard.InputView

class PinyinInitialTextWatcher(
    val inputView: InputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val addPhrasesTips = inputView.addPhrasesTips
        // When addPhrasesTips is null, the label update is skipped.
        addPhrasesTips?.text = "快捷输入为拼音首字母前4位:" + MediaUtils.toPhoneticKey(editable.toString())
    }
}
