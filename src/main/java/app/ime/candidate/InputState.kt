/*
 * Singleton holding the composition that the input code shares. The pinyin, syllables, predicted
 * words and segments live here, while candidates reads and writes through CandidateManager's
 * observable list, so the candidates bar updates on every set. clear returns everything to its
 * empty state.
 */
package app.ime.candidate

import app.ime.input.CandidateManager
import com.valmetia.inputmethod.core.CandidateListItem

/**
 * What is being composed right now: the typed pinyin, its syllable segments and the candidates
 * the engine offers for it.
 */
object InputState {
    /** Words predicted from the text before the cursor. */
    @JvmField
    var words: Array<String> = arrayOf()

    /**
     * The candidates offered now (the engine's for the pinyin, or the words associated with the text
     * just committed): the list that [CandidateManager.candidates] holds and the candidates bar shows.
     */
    var candidates: List<CandidateListItem>
        get() = CandidateManager.candidates.value ?: emptyList()
        set(value) {
            // Writes straight into CandidateManager.candidates, so observers of that list see the
            // change; a null value there reads back as an empty list.
            CandidateManager.candidates.value = value
        }

    /** The raw typed pinyin (letters or T9 digits). */
    @JvmField
    var pinyin: String = ""

    /** The pinyin as shown in the composing line. */
    @JvmField
    var displayPinyin: String = ""

    /** The pinyin split into syllables. */
    @JvmField
    var syllables: Array<String> = arrayOf()

    /** Segments of the composition, oldest first. */
    @JvmField
    val segments: MutableList<Segment> = ArrayList()

    /**
     * One part of the composition. Its text is what toString gives, so segments join into the
     * composed text.
     */
    sealed class Segment(val text: String) {
        // Lets a list of segments join straight into the composed text, for example
        // joinToString("") of segments "ni" and "hao" gives "nihao".
        override fun toString(): String = text

        /** A part already converted to the chosen text. */
        class DoneSegment(text: String) : Segment(text)

        /** A part still being typed; isDone marks it as converted. */
        class ActiveSegment(text: String) : Segment(text) {
            /**
             * Starts false, so a new segment counts as still being typed until something sets the
             * flag.
             */
            var isDone: Boolean = false
        }
    }

    /** Clears the composition. */
    fun clear() {
        words = arrayOf()
        // Going through the candidates setter also empties CandidateManager's list, so the bar
        // clears too.
        candidates = emptyList()
        pinyin = ""
        displayPinyin = ""
        syllables = arrayOf()
        // segments is a val, so it is emptied in place rather than replaced.
        segments.clear()
    }
}
