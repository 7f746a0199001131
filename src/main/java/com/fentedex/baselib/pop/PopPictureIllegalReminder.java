/*
 * A notice popup from the picture illegal reminder layout, built on a null-context base
 * constructor and closed by either its OK button or its close icon.
 */
package com.fentedex.baselib.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPictureIllegalReminder extends BasePopupWindow implements View.OnClickListener {

    public TextView okButton;
    public ImageView closeImage;

    protected PopPictureIllegalReminder() {
        super(null);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_picture_illegal_reminder);
    }

    @Override
    public final void onViewCreated(View contentView) {
        okButton = contentView.findViewById(R.id.tv_ok);
        closeImage = contentView.findViewById(R.id.img_pop_close);
        okButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    /**
     * Both registered views should dismiss, so the handler does not check which one was tapped.
     */
    @Override
    public final void onClick(View v) {
        dismiss();
    }
}
