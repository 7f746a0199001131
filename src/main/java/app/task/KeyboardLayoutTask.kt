/*
 * Runnable that chooses one view or layout action by type and casts target to the class that
 * branch needs. Its largest branch fills a KeyboardLayoutState with keyboard geometry derived from
 * the display metrics, the input and keyboard preferences held by ImeSessionHolder and the theme
 * preferences. Other branches clear a search view's focus, switch a video view's cover and play
 * button, or pass the target to AiKbZenveTroContainerV2.updateExpandVisibility.
 */
package app.task

import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.ErrorReporter
import com.google.android.material.search.SearchView
import com.fentedex.baselib.utils.AppCommentManager
import com.fentedex.baselib.widgets.videoView.AiKbControlVideoView
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import app.layout.KeyboardLayoutState
import session.ImeSessionHolder
import text.StringBuilderFactory
import com.fentedex.baselib.utils.AppConfig
import kotlin.math.max
import kotlin.math.min

// type: 0=QueryCallbackAdapter（实现已被裁剪，直接抛出）, 1=SearchView 清除焦点并收起键盘, 2=AppCommentManager,
//       3=AiKbControlVideoView 封面/播放按钮显隐, 4=KeyboardLayoutState 按屏幕尺寸计算键盘几何,
//       其余=AiKbZenveTroContainerV2.updateExpandVisibility
class KeyboardLayoutTask(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as QueryCallbackAdapter
                emptyList<Any>()
                throw NullPointerException()
            }
            1 -> {
                val searchView = target as SearchView
                searchView.clearFocusAndHideKeyboard()
            }
            2 -> target as AppCommentManager
            3 -> {
                val videoView = target as AiKbControlVideoView
                // 已播放过视频时同时隐藏封面和播放按钮
                if (AppConfig.getSettings().hadIsVideoPlay) {
                    videoView.imgFirstFrame.visibility = View.GONE
                    videoView.imgPlay.visibility = View.GONE
                } else {
                    // Only the play button is made visible here; imgFirstFrame keeps whatever
                    // visibility it already had.
                    videoView.imgPlay.visibility = View.VISIBLE
                }
            }
            4 -> {
                (target as KeyboardLayoutState).apply {
                    var sideMargin = 0
                    val dm: DisplayMetrics = ImeSdkApplication.context.resources.displayMetrics
                    var widthPixels = dm.widthPixels
                    screenWidth = widthPixels
                    var heightPixels = dm.heightPixels
                    screenHeight = heightPixels
                    // A square screen counts as landscape, since equal height and width pass the
                    // <= test.
                    isLandscape = heightPixels <= widthPixels
                    // Every ImeSessionHolder.instance read uses !!, so this branch needs the
                    // session holder set before it runs.
                    val isKeyboardAvailability = ImeSessionHolder.instance!!.inputPrefs.sideMarginEnabled.getValue()
                    // Landscape ratios apply only off the fold inner screen, which uses the
                    // portrait ratios in either orientation. In portrait a full height above 1920
                    // picks the tall ratio, e.g. a 2400-pixel screen uses tallHeightRatio.
                    skbHeightRatio = if (isLandscape && !isFoldInner()) {
                        ImeSessionHolder.instance!!.keyboardPrefs.landscapeHeightRatio.getValue()
                    } else {
                        if (screenHeight <= 1920) {
                            ImeSessionHolder.instance!!.keyboardPrefs.normalHeightRatio.getValue()
                        } else {
                            ImeSessionHolder.instance!!.keyboardPrefs.tallHeightRatio.getValue()
                        }
                    }
                    val ka = if (isLandscape && !isFoldInner()) {
                        ImeSessionHolder.instance!!.keyboardPrefs.landscapeAiKbRatio.getValue()
                    } else {
                        ImeSessionHolder.instance!!.keyboardPrefs.aiKbRatio.getValue()
                    }
                    //折叠屏内屏：按屏幕尺寸的 3/4 计算
                    if (isFoldInner()) {
                        // Width takes 3/4 of the shorter side and height 3/4 of the longer, so the
                        // result is portrait-shaped in either orientation: 1800 x 2000 gives 1350
                        // x 1500. screenWidth and screenHeight keep the unscaled values.
                        widthPixels = (min(dm.widthPixels, dm.heightPixels) * 3.0F / 4).toInt()
                        heightPixels = (max(dm.widthPixels, dm.heightPixels) * 3.0F / 4).toInt()
                    }
                    val height = heightPixels.toFloat()
                    // Example: ratio 0.3 on a 2000-pixel height gives skbHeight 600.
                    skbHeight = (skbHeightRatio * height).toInt()
                    ErrorReporter.log(StringBuilderFactory.create("键盘的高度是 skbHeight = ").append(skbHeight).toString())
                    // aiKbHeight here still holds its value from before this run, because it is
                    // assigned only further down.
                    ErrorReporter.log("键盘的高度是 aiKbHeight = " + (skbHeight + aiKbHeight))
                    if (isKeyboardAvailability) {
                        // With side margin on, 20% of the width is taken from the keyboard: width
                        // 1080 gives sideMargin 216 and keyboardWidth 864; otherwise keyboardWidth
                        // is the full width.
                        sideMargin = (widthPixels * 0.2F).toInt()
                    }
                    this.sideMargin = sideMargin
                    keyboardWidth = widthPixels - sideMargin
                    // Ai区域高度 = 屏幕高度 × ka
                    aiKbHeight = (height * ka).toInt()
                    val aiKb = aiKbHeight.toFloat()
                    // The AI sizes are fixed fractions of aiKbHeight: 400 gives medium 200, large
                    // 280 and small 80.
                    aiKbMediumSize = (0.5F * aiKb).toInt()
                    aiKbLargeSize = (0.7F * aiKb).toInt()
                    aiKbSmallSize = (aiKb * 0.2F).toInt()
                    val skb = skbHeight.toFloat()
                    // Margins are 6% and 4% of skbHeight, e.g. 36 and 24 for a 600-pixel keyboard.
                    skbLargeMargin = (0.06F * skb).toInt()
                    skbSmallMargin = (skb * 0.04F).toInt()
                    // 主题中的数值按 1000 倍保存
                    val themeConfig = ThemeManager.prefs
                    // toInt() drops any fractional part before dividing, so a stored 850 becomes
                    // 0.85.
                    themeWidthRatio = themeConfig.widthRatio.getValue().toInt() / 1000.0F
                    themeHeightRatio = themeConfig.heightRatio.getValue().toInt() / 1000.0F
                    val aiKbForWave = aiKbHeight.toFloat()
                    // Wave height is (waveLevel / 100 + 0.3) of aiKbHeight: waveLevel 20 with
                    // aiKbHeight 400 gives 0.5 x 400 = 200.
                    waveHeight = ((ImeSessionHolder.instance!!.inputPrefs.waveLevel.getValue().toInt() / 100.0F + 0.3F) * aiKbForWave).toInt()
                    totalHeight = skbHeight + aiKbHeight
                }
            }
            else -> AiKbZenveTroContainerV2.updateExpandVisibility(target as AiKbZenveTroContainerV2)
        }
    }
}
