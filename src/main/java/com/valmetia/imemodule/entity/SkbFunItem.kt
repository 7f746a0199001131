/*
 * Keyboard menu item; equality compares only the menu mode, ignoring name and image.
 */
package com.valmetia.imemodule.entity

import menu.SkbMenuMode

/**
 * 键盘菜单功能项
 */
class SkbFunItem(val funName: String, @JvmField val funImgRecource: Int, val skbMenuMode: SkbMenuMode) {
    override fun equals(o: Any?): Boolean {
        return o is SkbFunItem && (this === o || skbMenuMode == o.skbMenuMode)
    }
}
