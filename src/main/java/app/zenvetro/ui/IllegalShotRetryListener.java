/*
 * Confirm handler for the illegal-screenshot popup; it sends the fragment back to image picking so
 * another screenshot can be chosen.
 */
package app.zenvetro.ui;

import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal;

// 违例截图弹窗确认回调
public final class IllegalShotRetryListener implements PopScreenShotIllegal.OnConfirmListener {
    public final ZenveTroFragment helper;

    public IllegalShotRetryListener(ZenveTroFragment helper) {
        this.helper = helper;
    }

    @Override
    public final void onConfirm() {
        helper.requestPickImage();
    }
}
