/*
 * Runs when the user confirms the illegal-screenshot popup in AiKbBornZenveTroActivity, and opens
 * the picture selector so another screenshot can be chosen.
 */
package app.zenvetro.ui;

import com.fentedex.baselib.utils.FuncUsePermUtil;
import com.fentedex.baselib.utils.PictureSelectorLauncher;
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;

public final class IllegalPopCallback implements PopScreenShotIllegal.OnConfirmListener {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void onConfirm() {
        AiKbBornZenveTroActivity replyActivity = this.activity;
        int i = AiKbBornZenveTroActivity.DEFAULT_VALUE;
        replyActivity.getClass();
        // If checkFuncUseLimit returns true nothing else happens: the tip text stays and no picker
        // opens.
        if (FuncUsePermUtil.checkFuncUseLimit()) return;
        replyActivity.viewBinding.scanTipText.setText("聊天截图扫描中");
        // The picker's result comes back through the activity's pickImageLauncher.
        androidx.activity.result.b_2 launcher = (androidx.activity.result.b_2) replyActivity.pickImageLauncher;
        PictureSelectorLauncher.launchPictureSelector(replyActivity, launcher);
    }

    public IllegalPopCallback(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
