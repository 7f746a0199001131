/*
 * Singleton whose reset clears the engine side through CandidateManager before emptying
 * InputState.
 */
package app.keyboard

import app.ime.candidate.InputState
import app.ime.input.CandidateManager

/**
 * Resets the keyboard's composing state, for example before the layout is rebuilt after a
 * configuration change.
 */
class KeyboardResetHelper private constructor() {

    /** Drops the pinyin, the candidates and the engine's composition. */
    fun reset() {
        CandidateManager.clearInput()
        // Runs after the engine is cleared; InputState.clear also empties CandidateManager's
        // candidates list through its setter.
        InputState.clear()
    }

    companion object {
        private val helper = KeyboardResetHelper()

        /** The shared helper. */
        @JvmStatic
        fun get(): KeyboardResetHelper = helper
    }
}
