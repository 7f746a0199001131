/*
 * Performs one UI action selected by taskType, casting target to the type that action needs. The
 * actions hide a loading view, show a loading view, open the input method picker, show a toast,
 * cancel running requests, or build the prologue answer list. An unmatched type refreshes the
 * symbol keyboard data. Several cases post follow-up work to the container's mainHandler instead
 * of doing it inline, so that work runs only after run returns.
 */
package app.task

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ScrollToBottomTask
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.ActionRunnable
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2
import com.valmetia.imemodule.R
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import com.valmetia.imemodule.view.keyboard.container.AiKbPrologueContainerV3
import com.valmetia.imemodule.view.keyboard.container.PrologueAdapterListener
import com.valmetia.imemodule.view.keyboard.container.PrologueContentObserver
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2
import ime.aikb.adapter.PrologueAnswerAdapter
import ime.symbol.SymbolKeyboardData

class UiTaskRunnable(
    private val taskType: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            5 -> {
                val inputView = target as InputView
                inputView.aiKbLoadingView.visibility = View.GONE
                // Passing null removes every pending callback and message on that handler, not
                // only those this task posted.
                inputView.mainHandler.removeCallbacksAndMessages(null)
            }
            1 -> {
                val delegate = target as com.google.android.material.textfield.q_2
                val popupShowing = delegate.h.isPopupShowing
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            2 -> {
                val activity = target as BaseBindVmActivity<*, *>
                activity.loadingView.show()
            }
            0 -> {
                androidx.appcompat.widget.k_2.d(target)
                // No receiver is left for this task, so it always fails
                throw NullPointerException()
            }
            3 -> {
                (target as InputMethodHelper).showImePicker()
            }
            4 -> {
                val activity = target as AiKbBornZenveTroActivityV2
                Toast.makeText(
                    activity,
                    "\u5185\u5bb9\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                val container = target as AiKbZenveTroContainerV2
                // The posted task is only queued, so it runs after the cancellation below has
                // already happened.
                container.mainHandler.post(ContainerTaskRunnable(4, container))
                // Abort any reply requests that are still running
                container.requestManager.httpClient?.dispatcher()?.cancelAll()
            }
            7 -> {
                val observer = target as PrologueContentObserver
                val container: AiKbPrologueContainerV3 = observer.container
                container.binding.loadingLayout.visibility = View.GONE
                container.binding.contentLayout.visibility = View.VISIBLE
                container.binding.ivBackground.setBackgroundResource(R.mipmap.hf_s)
                // The scroll is posted, so it runs after the adapter and layout manager below are
                // in place.
                container.mainHandler.post(ScrollToBottomTask(5, container))
                container.answerAdapter = PrologueAnswerAdapter(container.context)
                container.recyclerView.layoutManager = LinearLayoutManager(container.context)
                container.recyclerView.adapter = container.answerAdapter
                // The listener is attached before items are assigned, so it is already present
                // when updateItem fires below.
                container.answerAdapter.listener = PrologueAdapterListener(container)
                val adapter = container.answerAdapter
                // Expansion and selection state are reset before the new prologues are assigned,
                // so nothing carries over from an earlier list.
                adapter.expanded = false
                adapter.selectedPosition = -1
                adapter.allItems = container.prologues
                // Show only the first prologue at first
                if (1 <= adapter.allItems.size) {
                    // When the prologue list is empty, items is left as it was and no item update
                    // is issued.
                    adapter.items = adapter.allItems.subList(0, 1)
                    adapter.updateItem(0)
                }
            }
            else -> {
                val container = target as SymbolRvContainerV2
                // Assigns the SymbolKeyboardData object itself as the current data before the
                // posted action runs.
                container.currentData = SymbolKeyboardData
                container.mainHandler.post(ActionRunnable(2, container))
            }
        }
    }
}
