/*
 * Clears the fragment's detailsPopup field when the popup it is attached to closes, so the
 * fragment's reference no longer points at a popup that has already been dismissed.
 */
package com.fentedex.keybordspeakerforlove.ui;

import razerdp.basepopup.BasePopupWindow;

/**
 * 创建一个AiKbCharStoresPopupDismissListener类，继承自BasePopupWindow.OnDismissListener，用于处理弹出窗口的关闭事件。
 */
public final class AiKbCharStoresPopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiKbCharStoresFragment fragment;

    // 当弹出窗口被关闭时，将详情弹出窗口置为null
    @Override
    public final void onDismiss() {
        fragment.detailsPopup = null;
    }

    // 构造函数，接收AiKbCharStoresFragment对象作为参数
    public AiKbCharStoresPopupDismissListener(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }
}
