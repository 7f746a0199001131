/*
 * Holds the RenewalFragment passed at construction, so the reason-submit listener can reach the
 * renewal page.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.keybordspeakerforlove.pop.PopApplicationReason;

/**
 * 申请原因弹窗的回调，持有所在的续费页面。
 */
public final class ApplicationReasonCallback implements PopApplicationReason.OnReasonSubmitListener {

    public final RenewalFragment fragment;

    public ApplicationReasonCallback(RenewalFragment renewalFragment) {
        this.fragment = renewalFragment;
    }
}
