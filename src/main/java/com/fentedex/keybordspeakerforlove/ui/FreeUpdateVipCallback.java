/*
 * Keeps the RenewalFragment passed at construction for the listener of the free VIP upgrade popup.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.keybordspeakerforlove.pop.PopFreeUpdateVip;

/**
 * 免费升级会员弹窗的回调，持有所在的续费页面。
 */
public final class FreeUpdateVipCallback implements PopFreeUpdateVip.OnRenewalActionListener {

    public final RenewalFragment fragment;

    public FreeUpdateVipCallback(RenewalFragment renewalFragment) {
        this.fragment = renewalFragment;
    }
}
