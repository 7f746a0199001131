/*
 * When the goods discount popup is dismissed, this callback calls showDiscount on the chat
 * fragment it holds as host.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount;

public final class GoodsDiscountCallback implements PopGoodsDiscount.OnDiscountDismissListener {
    public final VirtualChatFragment host;

    public GoodsDiscountCallback(VirtualChatFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onDismiss() {
        host.showDiscount();
    }
}
