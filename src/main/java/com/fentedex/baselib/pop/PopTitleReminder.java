/*
 * A popup with a title, a message and two buttons, exposed as public fields that the caller fills
 * after the views are created. Only the cancel button is wired here, and it dismisses; the confirm
 * button has no listener until the caller sets one.
 */
package com.fentedex.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopTitleReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView correctButton, cancelButton, titleText, msgText;

    public PopTitleReminder(Activity context) {
        super(context);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_title_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        titleText = contentView.findViewById(R.id.tv_pop_title);
        msgText = contentView.findViewById(R.id.tv_pop_msg);
        correctButton = contentView.findViewById(R.id.tv_correct);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
