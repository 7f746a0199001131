/*
 * Displays the permission layout at the top of the window, on a null-context base constructor;
 * none of its views gets a click listener, and onClick has no body.
 */
package com.fentedex.baselib.pop;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPermissionTipWindow extends BasePopupWindow implements View.OnClickListener {
    protected PopPermissionTipWindow() {
        super(null);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.permission_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        // Gravity is set once the content view exists, so every show places the popup at the top.
        setPopupGravity(Gravity.TOP);
        TextView setPermissionBtn = contentView.findViewById(R.id.permission_content);
    }

    @Override
    public final void onClick(View v) {
    }
}
