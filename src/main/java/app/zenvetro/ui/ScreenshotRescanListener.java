/*
 * Confirm handler that lets the user pick a new screenshot. Unless the usage-limit check returns
 * true, it sets the title to scanning and opens the picture selector through the activity's
 * registered launcher.
 */
package app.zenvetro.ui;

import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.PictureSelectorLauncher;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

// 重新选择截图的确认回调
public final class ScreenshotRescanListener implements PopScreenShotIllegal.OnConfirmListener {
    public final AiKbBornZenveTroActivityV2 activity;

    public ScreenshotRescanListener(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // A true result returns here, leaving the title and picker untouched.
        if (FuncUsePermUtil.checkFuncUseLimit()) {
            return;
        }
        activity.viewBinding.titleText.setText("聊天截图扫描中");
        // 选取图片
        PictureSelectorLauncher.launchPictureSelector(activity, activity.pickImageLauncher);
    }
}
