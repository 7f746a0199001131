/*
 * Keeps the candidate list shown to the user as LiveData, plus commit and selection counters, and
 * keeps them in step with InputState and the Rime engine. The pinyin getters read
 * InputState.pinyin first and fall back to the first candidate's comment when it is empty.
 * getSyllables counts syllable digits in Rime's preedit text and picks that many trailing active
 * segments. clearInput resets the local fields, InputState and the Rime composition together, and
 * fetchMoreCandidates pages Rime forward and appends the new page to the list.
 */
package app.ime.input

import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.MutableLiveData
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.inputmethod.core.CandidateListItem
import com.valmetia.inputmethod.core.Rime
import app.ime.editor.InputEditorHelper
import pinyin.SyllableUtils
import app.ime.candidate.InputState

object CandidateManager {

    @JvmField
    var hasPendingCommit = false

    @JvmField
    var candidateCount = 0

    @JvmField
    var selectedCandidate = 0

    @JvmField
    val candidates: MutableLiveData<List<CandidateListItem>> =
        MutableLiveData<List<CandidateListItem>>()

    fun countCandidates(): Int {
        // The !! cannot throw here because isCandidatesEmpty has already ruled out a null value.
        return if (isCandidatesEmpty()) 0 else candidates.value!!.size
    }

    fun getPinyin(): String? {
        // Apostrophe separators are stripped, so "xi'an" becomes "xian".
        var pinyin = InputState.pinyin.replace("'", "")
        if (pinyin.isEmpty()) {
            ErrorReporter.debug("获取输入的拼音字符串 当前输入的是英文？ = ${InputEditorHelper.isEnglishInput()}")
            // The fallback applies only outside English input and only when candidates exist;
            // otherwise the empty string is returned.
            if (!InputEditorHelper.isEnglishInput() && !isCandidatesEmpty()) {
                pinyin = candidates.value!![0].comment
                ErrorReporter.debug("获取输入的拼音字符串 = $pinyin")
            }
        }
        return pinyin
    }

    fun getDisplayPinyin(): String {
        var pinyin: String = InputState.pinyin
        if (pinyin.isEmpty()) {
            ErrorReporter.debug("获取显示的拼音字符串 当前输入的是英文？ = ${InputEditorHelper.isEnglishInput()}")
            if (!InputEditorHelper.isEnglishInput()) {
                // Only the handwriting keyboard with at least one candidate borrows the first
                // candidate's comment; other non-English keyboards get an empty string.
                if (KeyboardPanelHost.getInstance().currentKeyboard == KeyboardPanelHost.KeyboardListener.HANDWRITING && countCandidates() > 0) {
                    pinyin = this.candidates.value.orEmpty()[0].comment
                    ErrorReporter.debug("获取显示的拼音字符串 = $pinyin")
                } else {
                    pinyin = ""
                }
            }
        }
        return pinyin
    }

    fun getSyllables(): Array<String> {
        val session = InputState
        val preedit: String = Rime.getPreeditText()
        // each digit 1-9 in the preedit text marks one syllable
        var syllables_size = preedit.count { it in '1'..'9' }
        if (syllables_size > 0) {
            val str = ArrayList<InputState.Segment>(syllables_size)
            val segments_size = session.segments.size
            // Walks segments from last to first so the last syllables_size active segments stay
            // not done and are inserted at the front in their original order. With 2 digits and 3
            // active segments, the counter reads 2, 1, 0, so only the first segment is marked
            // done.
            for (i in segments_size - 1 downTo 0) {
                val segment = session.segments[i]
                if (segment is InputState.Segment.ActiveSegment) {
                    // The post-decrement compares the count before lowering it.
                    segment.isDone = syllables_size-- <= 0
                    if (!segment.isDone) {
                        str.add(0, segment)
                    }
                }
            }
            return SyllableUtils.splitSyllables(str.joinToString("").trim())
        }

        return emptyArray<String>()
    }

    fun isCandidatesEmpty(): Boolean {
        return candidates.value.isNullOrEmpty()
    }
    
    fun isInputEmpty(): Boolean {
        // All three sources must be empty, and a pinyin of only whitespace counts as empty.
        return  InputState.candidates.isEmpty() && InputState.pinyin.isBlank() && isCandidatesEmpty()
    }
    fun isDisplayPinyinEmpty(): Boolean {
        return getDisplayPinyin().isEmpty()
    }

    fun clearInput() {
        hasPendingCommit = false
        candidateCount = 0
        selectedCandidate = 0
        // Assigning LiveData.value must happen on the main thread.
        candidates.value = emptyList()
        InputState.candidates = emptyList()
        InputState.syllables = arrayOf()
        InputState.pinyin = ""
        InputState.displayPinyin = ""
        InputState.segments.clear()
        // The composition is cleared before refreshing so Rime's cached status and context reflect
        // the empty state.
        Rime.clearRimeComposition()
        Rime.refreshState()
    }

    fun fetchMoreCandidates() {
        val hasCandidates = Rime.currentStatus?.isComposing() == true && Rime.currentContext?.menu?.numCandidates != 0
        val hasMorePages = hasCandidates && Rime.currentContext?.menu?.isLastPage == false
        val nextPage = if (hasMorePages) {
            // Page_Down advances Rime's menu, and the fresh context then supplies the next page's
            // candidates.
            Rime.processKey(Rime.getRimeKeycodeByName("Page_Down"))
            val next = Rime.getRimeContext()!!
            next.candidates
        } else emptyArray()

        if (nextPage.isNotEmpty()) {
            // When the list is null, plus yields null and nothing is appended.
            candidates.value = candidates.value?.plus(nextPage)
        }
    }
}
