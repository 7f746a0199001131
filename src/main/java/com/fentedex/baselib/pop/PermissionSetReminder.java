/*
 * A popup whose confirm button leads to the app settings through a PermissionSetActivity.
 * onViewCreated looks up four text views and sends both buttons to onClick. onClick always
 * dismisses first; then, only for confirm with a callback set, it casts the callback to
 * PermissionSetListener and calls openAppSettings on its activity. The name and remind views are
 * stored but not filled in here.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.keybordspeakerforlove.ui.PermissionSetActivity;
import com.fentedex.keybordspeakerforlove.ui.PermissionSetListener;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetReminder extends BasePopupWindow implements View.OnClickListener {
    /**
     * Stays null unless assigned from outside; while null, confirm just closes the popup.
     */
    public PermissionSetCallback callback;
    public TextView tvCancel;
    public TextView tvCorrect;
    public TextView tvPermissionName;
    public TextView tvPermissionRemind;

    public interface PermissionSetCallback {
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_permission_set_reminder);
    }

    public PermissionSetReminder(Context context) {
        super(context);
    }

    @Override
    public final void onViewCreated(View view) {
        this.tvPermissionName = (TextView) view.findViewById(R.id.tv_permission_name);
        this.tvPermissionRemind = (TextView) view.findViewById(R.id.tv_permission_remind);
        this.tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        this.tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
        this.tvCancel.setOnClickListener(this);
        this.tvCorrect.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == this.tvCorrect) {
            PermissionSetCallback permissionSetCallback = this.callback;
            if (permissionSetCallback != null) {
                int i = PermissionSetActivity.DEFAULT_FLAG;
                ((PermissionSetListener) permissionSetCallback).activity.openAppSettings();
            }
        }
    }
}
