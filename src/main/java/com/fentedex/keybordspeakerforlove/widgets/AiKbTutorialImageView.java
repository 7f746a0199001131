/*
 * Tutorial image card with a VIP lock overlay and an unlock button. The constructor gets the
 * FunnelReporter singleton, inflates a ConstraintLayout, requires seven children and keeps the
 * group, the image and the button. setVipLockVisible logs the change and switches the group
 * between VISIBLE and GONE. Clicking unlock reports funnel step 5 and opens one of two pay
 * activities, depending on AppConfig.isPayTestB(), both with the KB_TUTORIAL_ENTER type. If a
 * listener is set, it is cast to AiKbTutorialImageActivity and its tutorial id is reported.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ErrorReporter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.payment.PayPageEnterType;

import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialImageActivity;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel;

import listener.TutorialClickUnlockListener;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

/**
 * 教程图片控件
 */
public class AiKbTutorialImageView extends FrameLayout implements View.OnClickListener {

    public final Context context;

    /**
     * Fetched once in the constructor and reused for every click report.
     */
    public final FunnelReporter statistics;

    /**
     * A ConstraintLayout Group: changing its visibility changes all views it references together.
     */
    public Group vipGroup;
    public ImageView tutorialImage;
    public TextView unlockButton;

    /**
     * 解锁按钮的点击事件监听器
     */
    public TutorialClickUnlockListener unlockClickListener;

    public AiKbTutorialImageView(@NonNull Context context) {
        this(context, null);
    }

    public AiKbTutorialImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbTutorialImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = (Context) Preconditions.checkNotNull(context);
        this.statistics = FunnelReporter.getInstance();

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(2131493072, this, false);
        int id;
        missingId: {
            id = 2131296696;
            // Only checked for presence; this frame is not stored.
            if ((FrameLayout) ViewFinder.find(id, view) == null) break missingId;
            id = 2131296732;
            Group group = (Group) ViewFinder.find(id, view);
            if (group == null) break missingId;
            id = 2131296876;
            ImageView imageView = (ImageView) ViewFinder.find(id, view);
            if (imageView == null) break missingId;
            id = 2131297694;
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297696;
            TextView unlockView = (TextView) ViewFinder.find(id, view);
            if (unlockView == null) break missingId;
            id = 2131297762;
            // These two lookups have no cast, so any view type passes; they are checked for
            // presence only.
            if (ViewFinder.find(id, view) == null) break missingId;
            id = 2131297763;
            if (ViewFinder.find(id, view) == null) break missingId;

            ConstraintLayout layout = (ConstraintLayout) view;

            tutorialImage = imageView;
            unlockButton = unlockView;

            vipGroup = group;

            // Only the unlock button is wired to this listener, so onClick's identity check
            // matches nothing else.
            unlockButton.setOnClickListener(this);

            addView(layout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 设置VIP锁定状态是否显示
     */
    public final void setVipLockVisible(boolean isShow) {
        ErrorReporter.log("更改VIP锁定状态 isShow = " + isShow);
        // GONE also frees the group's layout space, unlike INVISIBLE.
        vipGroup.setVisibility(isShow?VISIBLE:GONE);
    }

    @Override
    public final void onClick(View v) {
        if (v == unlockButton) {
            // Reported before navigation, so the event is sent whichever pay page opens.
            statistics.reportFunnelEvent(5, FunnelReporter.funnelId1955);
            //选择支付页面
            if (AppConfig.isPayTestB()) {
                VipPayTestBActivity.start(PayPageEnterType.KB_TUTORIAL_ENTER);
            } else {
                VipTwoPayActivity.launch(PayPageEnterType.KB_TUTORIAL_ENTER);
            }

            // The listener is optional. When set, it must be an AiKbTutorialImageActivity, and its
            // tutorialEntity is read at click time.
            if (unlockClickListener != null) {
                AiKbTutorialImageActivity tutorialImageActivity = (AiKbTutorialImageActivity) unlockClickListener;
                int tutorialId = tutorialImageActivity.tutorialEntity.id;
                AiKbLoveTutorialViewModel.reportNotVipClick(tutorialId);
            }
        }
    }


    /**
     * Replaces any earlier listener; null turns off the id report.
     */
    public void setOnTutorialClickUnlockListener(TutorialClickUnlockListener listener) {
        unlockClickListener = listener;
    }


}
