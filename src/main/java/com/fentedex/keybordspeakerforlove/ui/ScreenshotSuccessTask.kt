/*
 * Runs one of three actions chosen by caseId, casting target and argument for each case. Case 0
 * shows the soft keyboard for the fragment's current edit text. Case 1 passes the saved capture
 * file's path with code 3000 to the projection service's static callback. Any other value takes a
 * handwriting recognition result, makes its first candidate the composing text, publishes all
 * candidates to CandidateManager and switches the service into input state.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import app.ime.input.CandidateManager
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.screenshot.AiKbMediaProjectionService
import com.valmetia.imemodule.view.keyboard.HandwritingKeyboard
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.inputmethod.core.CandidateListItem
import java.io.File
import com.google.gson.Gson
import com.google.mlkit.vision.digitalink.RecognitionResult

class ScreenshotSuccessTask(
    val caseId: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val fragment = target as VirtualChatFragment2
                val helper = argument as InputMethodHelper
                InputMethodHelper.showKeyboard(fragment.fragmentActivity, fragment.currentInputEditText)
            }

            1 -> {
                val helper = target as AiKbMediaProjectionService.CaptureHelper
                val file = argument as File
                val path = file.path
                // The callback is nullable; when it is null the path is dropped without any
                // report.
                AiKbMediaProjectionService.callback?.onResult(3000, path)
            }

            else -> {
                val result = target as RecognitionResult
                val keyboard = argument as HandwritingKeyboard
                // Each candidate gets an empty first field, so candidates "a" and "b" become two
                // items whose text is "a" and "b".
                val recognized = result.candidates.map { CandidateListItem("", it.text) }
                // Creates the shared panel host on first use, so the !! below cannot fail on it.
                if (KeyboardPanelHost.instance == null) {
                    KeyboardPanelHost.instance = KeyboardPanelHost()
                }
                val panel = KeyboardPanelHost.instance!!
                if (panel.currentKeyboard == KeyboardPanelHost.KeyboardListener.HANDWRITING && recognized.isNotEmpty()) {
                    // Needs at least one recognized item; an empty result is ignored.
                    val firstCandidate = recognized[0].text
                    // mService must be set on the keyboard or this throws NullPointerException.
                    keyboard.mService!!.setComposingText(firstCandidate)

                    val service = keyboard.mService!!
                    val candidateArray = recognized.toTypedArray()
                    ErrorReporter.log("手写手势响应识别的文字 = ${Gson().toJson(candidateArray)}")

                    // Clears pending commit, count and selection before publishing the new list,
                    // so no state from the previous list remains.
                    CandidateManager.hasPendingCommit = false
                    CandidateManager.candidateCount = 0
                    CandidateManager.selectedCandidate = 0
                    CandidateManager.candidates.value = candidateArray.toList()

                    service.inputState = InputView.ImeState.STATE_INPUT
                    service.updateComposingView()
                }
            }
        }
    }
}
