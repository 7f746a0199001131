package menu

/**
 * The entries of the keyboard's function menu.
 */
enum class SkbMenuMode {
    /** Opens the keyboard-type picker. */
    SwitchKeyboard,

    /** Opens the clipboard history. */
    ClipBoard,

    /** Opens the emoji and symbol keyboard. */
    Emojicon,

    /** Opens the handwriting keyboard. */
    Handwriting,

    /** Opens the keyboard settings. */
    Settings
}
