/*
 * Both checks read the current keyboard from the shared KeyboardPanelHost instance on every call,
 * so the answer follows panel switches without any state here. The two sets of panels do not
 * overlap, so at most one check is true at a time.
 */
package chatmode

import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost

/**
 * What the keyboard is showing, read from KeyboardPanelHost: an AI reply panel (reply mode) or a
 * typing keyboard (chat mode). Other panels (settings, symbols, clipboard, candidates) are
 * neither.
 */
object ChatModeState {

    /**
     * True while an AI panel that writes a message for the user is shown: reply help, reply from
     * a chat screenshot, polish or opening lines.
     */
    @JvmStatic
    fun isReplyMode(): Boolean = when (KeyboardPanelHost.getInstance().currentKeyboard) {
        KeyboardPanelHost.KeyboardListener.HELPER,
        KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY,
        KeyboardPanelHost.KeyboardListener.POLISH,
        KeyboardPanelHost.KeyboardListener.PROLOGUE -> true
        else -> false
    }

    /**
     * True while a keyboard for typing the message is shown.
     */
    @JvmStatic
    fun isChatMode(): Boolean = when (KeyboardPanelHost.getInstance().currentKeyboard) {
        // Any panel not listed falls to else, so a new panel type counts as neither mode until it
        // is listed here.
        KeyboardPanelHost.KeyboardListener.T9,
        KeyboardPanelHost.KeyboardListener.QWERTY,
        KeyboardPanelHost.KeyboardListener.QWERTYABC,
        KeyboardPanelHost.KeyboardListener.NUMBER,
        KeyboardPanelHost.KeyboardListener.LX17,
        KeyboardPanelHost.KeyboardListener.HANDWRITING -> true
        else -> false
    }
}
