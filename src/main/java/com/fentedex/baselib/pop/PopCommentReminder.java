/*
 * A popup inviting the user to leave a market comment, recording each outcome through
 * AppConfig.onEvent. The constructor turns off dismissal by back press and by outside touch.
 * showPopupWindow records show_comment after the base class shows it. onClick dismisses first; go
 * opens the market and records go_comment only when a network is available, and later records
 * cancel_comment.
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

public class PopCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public final AppCommentManager commentHelper;
    public TextView tvAfterMoment;
    public TextView tvGoComment;

    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_comment_reminder);
    }

    public PopCommentReminder(Application application) {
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
        AppConfig.onEvent(getContext(), "show_comment");
    }

    @Override
    public final boolean onBackPressed() {
        AppConfig.onEvent(getContext(), "cancel_comment");
        return super.onBackPressed();
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        if (view == this.tvGoComment) {
            // Without a network the popup is already closed, so the user sees only the toast, and
            // neither the market call nor go_comment happens.
            if (!AppUtils.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), "无法连接到网络", 0).show();
                return;
            }
            this.commentHelper.getClass();
            AppCommentManager.openMarketComment();
            AppConfig.onEvent(getContext(), "go_comment");
        } else if (view == this.tvAfterMoment) {
            AppConfig.onEvent(getContext(), "cancel_comment");
        }
    }
}
