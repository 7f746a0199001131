/*
 * Packs one of two deferred UI actions into a Runnable. The integer kind picks the action, and the
 * receiver and its argument are carried as untyped objects that run() casts back. Kind 0 needs a
 * VirtualChatFragment target and an InputMethodHelper payload. Any other kind needs a
 * VipTwoPayActivity and a GoodsEntity, and a mismatched pair fails with a ClassCastException.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.baselib.entities.GoodsEntity;
import com.valmetia.imemodule.mgr.InputMethodHelper;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // kind 0 shows the keyboard for the chat input; any other kind refreshes the pay widget
        switch (kind) {
            case 0: {
                VirtualChatFragment self = (VirtualChatFragment) target;
                InputMethodHelper helper = (InputMethodHelper) payload;
                int i = VirtualChatFragment.INITIAL_STATE;
                FragmentActivity activity = self.fragmentActivity;
                EditText input = self.inputEditText;
                // The helper is only dereferenced here, so a null payload throws at this point
                // even though showKeyboard itself is static.
                helper.getClass();
                InputMethodHelper.showKeyboard(activity, input);
                return;
            }
            default: {
                VipTwoPayActivity self2 = (VipTwoPayActivity) target;
                GoodsEntity goodsEntity = (GoodsEntity) payload;
                // setWxPayState gets true only when isAgreement is 0, so an isAgreement of 1
                // passes false.
                self2.binding.payGoodsView.setWxPayState(goodsEntity.isAgreement == 0);
                // The pay type comes from the activity's current payType field, read when the task
                // runs.
                self2.binding.payGoodsView.setPayType(self2.payType);
                return;
            }
        }
    }
}
