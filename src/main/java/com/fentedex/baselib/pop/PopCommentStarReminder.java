/*
 * A comment prompt on the pop_comment_star_reminder layout with its own event names:
 * show_star_comment when shown, go_star_comment after openMarketComment is called, and
 * cancel_star_comment on the later button or a back press. The constructor turns off back-press
 * and outside-touch dismissal, and every click dismisses the popup before acting.
 */
package com.fentedex.baselib.pop;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppCommentManager;
import com.fentedex.baselib.utils.AppUtils;

import com.fentedex.baselib.utils.AppConfig;

import razerdp.basepopup.BasePopupWindow;

public class PopCommentStarReminder extends BasePopupWindow implements View.OnClickListener {
    public final AppCommentManager commentHelper;
    public TextView tvAfterMoment;
    public TextView tvGoComment;

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_comment_star_reminder);
    }

    public PopCommentStarReminder(Application application) {
        super(application);
        this.commentHelper = AppCommentManager.getInstance();
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.tvGoComment = (TextView) view.findViewById(R.id.tv_go_comment);
        this.tvAfterMoment = (TextView) view.findViewById(R.id.tv_after_moment);
        this.tvGoComment.setOnClickListener(this);
        this.tvAfterMoment.setOnClickListener(this);
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
        AppConfig.onEvent(getContext(), "show_star_comment");
    }

    @Override
    public final boolean onBackPressed() {
        AppConfig.onEvent(getContext(), "cancel_star_comment");
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == this.tvGoComment) {
            // Without a network the method returns right after the toast, so no market call is
            // made and go_star_comment is not recorded, while the popup stays dismissed.
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "无法连接到网络", 0).show();
                return;
            }
            // The getClass call does not change the result; openMarketComment is static and is
            // reached through the class.
            this.commentHelper.getClass();
            AppCommentManager.openMarketComment();
            AppConfig.onEvent(getContext(), "go_star_comment");
        } else if (view == this.tvAfterMoment) {
            AppConfig.onEvent(getContext(), "cancel_star_comment");
        }
    }
}
