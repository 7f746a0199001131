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

/**
 * Popup asking the user to rate the app in the market, logging show, go and cancel events.
 */
public class PopCommentReminder extends BasePopupWindow implements View.OnClickListener {
    public final AppCommentManager commentHelper;
    public TextView tvAfterMoment;
    public TextView tvGoComment;

    @Override
    public final View m() {
        return e(R.layout.pop_comment_reminder);
    }

    public PopCommentReminder(Application application) {
        super(application);
        this.commentHelper = AppCommentManager.getInstance();
        // Both popup options are turned off for this reminder in the constructor.
        x(false);
        y(false);
    }

    @Override
    public final void u(View view) {
        this.tvGoComment = (TextView) view.findViewById(R.id.tv_go_comment);
        this.tvAfterMoment = (TextView) view.findViewById(R.id.tv_after_moment);
        this.tvGoComment.setOnClickListener(this);
        this.tvAfterMoment.setOnClickListener(this);
    }

    @Override
    public final void z() {
        super.z();
        // Logged after the base show logic has run.
        AppConfig.onEvent(d, "show_comment");
    }

    @Override
    public final boolean k() {
        // The cancel event is logged here as well as from the later button, so one dismissal can
        // be counted under both paths.
        AppConfig.onEvent(d, "cancel_comment");
        return super.k();
    }

    @Override
    public final void onClick(View view) {
        f();
        if (view == this.tvGoComment) {
            // Without network the market is not opened and no go_comment event is logged.
            if (!AppUtils.isNetworkAvailable(d)) {
                Toast.makeText(d, "无法连接到网络", 0).show();
                return;
            }
            this.commentHelper.getClass();
            AppCommentManager.openMarketComment();
            AppConfig.onEvent(d, "go_comment");
        } else if (view == this.tvAfterMoment) {
            AppConfig.onEvent(d, "cancel_comment");
        }
    }
}
