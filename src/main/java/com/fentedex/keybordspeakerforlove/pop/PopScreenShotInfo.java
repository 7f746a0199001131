/*
 * Shows a screenshot-info popup over a masked background, with fixed show and dismiss animations.
 * The popup inflates its layout, then onViewCreated binds the close view and registers this class
 * as its click listener. That listener dismisses the popup on a close tap. The dismiss call then
 * plays the animator built from the DISMISS preset.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anim.AnimConfig;
import anim.AnimatorBuilder;

import com.fentedex.keybordspeakerforlove.R;

import razerdp.basepopup.BasePopupWindow;

public class PopScreenShotInfo extends BasePopupWindow implements View.OnClickListener {
    public TextView closeButton;

    public PopScreenShotInfo(FragmentActivity context) {
        super(context);
        // The mask color fills the popup's background behind the content layout.
        setBackgroundColor(context.getColor(R.color.mask));
    }

    // 内容布局
    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.popup_screenshot_info);
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view are ignored, so only the close view leads to dismiss().
        if (v == closeButton) {
            dismiss();
        }
    }

    // 显示动画
    @Override
    public final Animator onCreateShowAnimator() {
        // Builds the entry animation from the AnimConfig.SHOW preset; onCreateDismissAnimator
        // mirrors this with DISMISS and buildOutAnimator.
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(AnimConfig.SHOW);
        return builder.buildInAnimator();
    }

    // 消失动画
    @Override
    public final Animator onCreateDismissAnimator() {
        AnimatorBuilder builder = new AnimatorBuilder();
        builder.addConfig(AnimConfig.DISMISS);
        return builder.buildOutAnimator();
    }

    // 绑定视图
    @Override
    public final void onViewCreated(View contentView) {
        // closeButton stays null until this runs, so a click delivered earlier matches nothing in
        // onClick.
        closeButton = contentView.findViewById(R.id.close);
        closeButton.setOnClickListener(this);
    }

}
