/*
 * Animates six progress lines on the guide screen. Each run advances one counter and passes it
 * through applyProgress with a different constant for each line, then writes the six percentages
 * into the bound text views. It reposts itself on the activity's mainHandler until the sixth value
 * reaches 100. It then opens the main page if this input method is enabled and selected as
 * default; otherwise it reports the user and shows the enable-keyboard popup.
 */
package com.fentedex.keybordspeakerforlove.ui

import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopGuideGoTurnOnKeyboard
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.fentedex.baselib.base.BasePresenter

/** 模型加载进度动画，加载完成后进入主页或引导开启键盘 */
class ModelLoadProgressRunnable2(val activity: GuideLoadEngineTestBActivity) : Runnable {
    /**
     * The counter lives on the instance, so reposting this same object continues from the last
     * value instead of restarting at 0.
     */
    var progress = 0

    override fun run() {
        progress++
        val p1 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 7, activity.llm32bProgress)
        val p2 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 2, activity.controlNetProgress)
        val p3 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 5, activity.llm100bProgress)
        val p4 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 10, activity.distillProgress)
        val p5 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 12, activity.ropeProgress)
        val p6 = GuideLoadEngineTestBActivity.applyProgress(activity, progress, 15, activity.promptTuningProgress)
        activity.binding.llm32bText.text = activity.getString(R.string.guide_model_load_item, "32B深度思考大语言模型加载中", "$p1%")
        activity.binding.controlNetText.text = activity.getString(R.string.guide_model_load_item, "ControlNet精细化控制", "$p2%")
        activity.binding.llm100bText.text = activity.getString(R.string.guide_model_load_item, "1000亿参数大语言模型加载中", "$p3%")
        activity.binding.distillText.text = activity.getString(R.string.guide_model_load_item, "Distill蒸馏加速学习模型加载中", "$p4%")
        activity.binding.ropeText.text = activity.getString(R.string.guide_model_load_item, "RoPE上下文结合处理模型加载中", "$p5%")
        activity.binding.promptTuningText.text = activity.getString(R.string.guide_model_load_item, "Prompt Tuning提示词优化加载中", "$p6%")


        // Only p6 ends the loop; once it reaches 100 the runnable is not reposted, so the other
        // five lines keep the values they last got.
        if (p6 >= 100) {
            // Both checks must pass; an enabled but non-default input method still leads to the
            // popup branch.
            if (InputMethodHelper.getInstance(activity).isImeEnabled(activity) &&
                InputMethodHelper.getInstance(activity).isDefaultImeSelected()
            ) {
                MainV2Activity.startMainPage()
            } else {
                BasePresenter.reportActiveUser(activity, false)
                // The popup is created once and reused if this branch runs again, but its listener
                // is reattached every time.
                if (activity.popup == null) {
                    activity.popup = PopGuideGoTurnOnKeyboard(activity)
                }
                activity.popup?.listener = GuideLoadEngineTestBKeyboardCallback(activity)
                activity.popup?.showPopupWindow()
            }
        } else {
            // Each tick is delayed 2 ms, and one tick moves the counter by exactly 1.
            activity.mainHandler.postDelayed(this, 2)
        }

    }
}
