/*
 * Popup that inflates the keyboard-type layout and exposes its three tab TextViews as public
 * fields so other code can read them or attach its own listeners. All three tabs use this popup as
 * their click listener, so tapping any of them dismisses the popup.
 */
package com.valmetia.imemodule.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmetia.imemodule.R;

import razerdp.basepopup.BasePopupWindow;

public class PopKeyboardType extends BasePopupWindow implements View.OnClickListener {
    public TextView aiKeyboardTab;
    public TextView nineKeyTab;
    public TextView allKeyTab;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_key_board_type);
    }

    @Override
    public void onViewCreated(View view) {
        aiKeyboardTab = view.findViewById(R.id.tv_ai_keyboard);
        nineKeyTab = view.findViewById(R.id.tv_9_key);
        allKeyTab = view.findViewById(R.id.tv_all_key);
        aiKeyboardTab.setOnClickListener(this);
        nineKeyTab.setOnClickListener(this);
        allKeyTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    protected PopKeyboardType(Context context) {
        super(context);
    }
}
