/*
 * Supplies the key rows for the full keyboards, and the base class turns them into views. All
 * kinds share one bottom row, which has ASCII comma and full stop only for keyboardCode 16384 and
 * full-width ones otherwise. Every code other than 24576 gets the QWERTY letter layout.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.InputView

/**
 * The full (26-key) keyboards. keyboardCode picks the kind: 4096 full pinyin, 16384 English
 * letters (with shift), 24576 the 17-key pinyin keyboard, whose keys carry two or three letters
 * each and type the first.
 */
@SuppressLint("ViewConstructor")
class QwertyContainer(context: Context, inputView: InputView, val keyboardCode: Int) :
    InputBaseContainer(context, inputView) {

    init {
        // Built once at construction; later rebuilds come from shift changes and updateView in the
        // base class.
        buildKeys()
    }

    override fun createKeyRows(): List<List<SoftKey>> {
        val bottomRow = listOf(
            SoftKey(SoftKey.KEYCODE_SYMBOL, "符"),
            SoftKey(SoftKey.KEYCODE_NUMBER, "123"),
            SoftKey(if (keyboardCode == 16384) "," else "，"),
            SoftKey(KeyEvent.KEYCODE_SPACE, "").apply { widthWeight = 3f },
            SoftKey(if (keyboardCode == 16384) "." else "。"),
            SoftKey(SoftKey.KEYCODE_MODE_CHANGE, ""),
            SoftKey(KeyEvent.KEYCODE_ENTER, "").apply { widthWeight = 1.5f }
        )
        if (keyboardCode == 24576) {
            // Types the first letter and shows all the letters as an upper-case sub-label:
            // pair("bp") types b and shows BP.
            fun pair(letters: String) = SoftKey(letters.substring(0, 1)).apply { subLabel = letters.uppercase() }
            return listOf(
                listOf(pair("a"), pair("bp"), pair("cs"), pair("dt"), pair("e")),
                listOf(pair("fw"), pair("gk"), pair("hn"), pair("i"), pair("jq"), pair("lr")),
                listOf(pair("mz"), pair("o"), pair("u"), pair("x"), pair("y"), SoftKey(KeyEvent.KEYCODE_DEL, "")),
                bottomRow
            )
        }
        fun letters(row: String) = row.map { SoftKey(it.toString()) }
        val third = ArrayList<SoftKey>()
        // Shift and delete take 1.5 shares each beside seven 1.0 letters, so the third row spans
        // 10 shares, like the top row.
        third.add(SoftKey(SoftKey.KEYCODE_SHIFT, "").apply { widthWeight = 1.5f })
        third.addAll(letters("zxcvbnm"))
        third.add(SoftKey(KeyEvent.KEYCODE_DEL, "").apply { widthWeight = 1.5f })
        return listOf(letters("qwertyuiop"), letters("asdfghjkl"), third, bottomRow)
    }
}
