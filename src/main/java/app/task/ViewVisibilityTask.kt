/*
 * Runnable that chooses one UI action by type and casts target to the class that action needs. It
 * opens the comment pop, reports a finished delete to the delete view's key callback, shows the
 * input view's loading view, switches a container to its invalid state, or attaches a symbol
 * container's bound root view.
 */
package app.task

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fentedex.baselib.utils.AppCommentManager
import com.valmetia.imemodule.view.AiKeyboardDeleteView
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2

// type: 0=QueryCallbackAdapter（实现已被裁剪，直接抛出）, 1=AppCommentManager.showCommentPop, 2=删除键回调,
//       3=InputView 显示加载视图, 4=AiKbZenveTroContainerV2 只显示 invalidLayout, 其余=SymbolRvContainerV2 添加内容视图
class ViewVisibilityTask(
    val type: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as QueryCallbackAdapter
                emptyList<Any>()
                throw NullPointerException()
            }
            1 -> ( target as AppCommentManager).showCommentPop(0)
            2 ->  (target as AiKeyboardDeleteView).keyCallback.onKeyDeleteFinished()
            3 ->{
                val input = (target as InputView)
                // The loading view is shown at once and hidden again on mHandler after 10 s.
                input.aiKbLoadingView.visibility = View.VISIBLE
                // 10 秒后隐藏加载视图
                input.mHandler.postDelayed({ input.hideLoading() }, 10000L)
            }
            4 -> {
                val invalidLayout =  (target as AiKbZenveTroContainerV2)
                // Among these five views only invalidLayout is left visible, so the invalid state
                // is the one that shows.
                invalidLayout.invalidLayout.visibility = View.VISIBLE
                invalidLayout.illegalLayout.visibility = View.GONE
                invalidLayout.systemErrorLayout.visibility = View.GONE
                invalidLayout.expandView.visibility = View.GONE
                invalidLayout.stepLayout.visibility= View.GONE
            }
            else->{
                val symbolBinding = (target as SymbolRvContainerV2)
                // The root fills the container with MATCH_PARENT both ways; it must not already
                // have a parent, as addView rejects a child that has one.
                symbolBinding.addView(symbolBinding.binding.root, RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                symbolBinding.binding.emptyView.visibility = View.GONE
            }
        }
    }
}
