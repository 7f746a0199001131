/*
 * Defines the key grid of the nine-key pinyin layout and builds it once when the container is
 * created. The init block calls the inherited buildKeys, and createKeyRows overrides the base
 * class's source of rows. It returns four rows: separator, 2, 3 and delete; 4 to 6 and a comma; 7
 * to 9 and a full stop; then symbol, number, a wide space, mode change and enter.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * The nine-key (T9) pinyin keyboard: digit keys 2 to 9 carry the letters and go to the pinyin
 * engine, key 1 separates syllables.
 */
@SuppressLint("ViewConstructor")
class T9TextContainer(context: Context, inputView: InputView) : InputBaseContainer(context, inputView) {

    /**
     * Keys are built once, at construction, after InputBaseContainer's own constructor has run.
     */
    init {
        buildKeys()
    }

    override fun createKeyRows(): List<List<SoftKey>> {
        // Makes a key labelled with the digit that shows its letters as the sub-label.
        fun digit(d: String, letters: String) = SoftKey(d).apply { subLabel = letters }
        // Space has a weight of 2, twice a normal key; delete, space, mode change and enter have
        // empty labels.
        return listOf(
            listOf(SoftKey(SoftKey.KEYCODE_SEPARATOR, "分词"), digit("2", "ABC"), digit("3", "DEF"), SoftKey(KeyEvent.KEYCODE_DEL, "")),
            listOf(digit("4", "GHI"), digit("5", "JKL"), digit("6", "MNO"), SoftKey("，")),
            listOf(digit("7", "PQRS"), digit("8", "TUV"), digit("9", "WXYZ"), SoftKey("。")),
            listOf(
                SoftKey(SoftKey.KEYCODE_SYMBOL, "符"),
                SoftKey(SoftKey.KEYCODE_NUMBER, "123"),
                SoftKey(KeyEvent.KEYCODE_SPACE, "").apply { widthWeight = 2f },
                SoftKey(SoftKey.KEYCODE_MODE_CHANGE, ""),
                SoftKey(KeyEvent.KEYCODE_ENTER, "")
            )
        )
    }
}
