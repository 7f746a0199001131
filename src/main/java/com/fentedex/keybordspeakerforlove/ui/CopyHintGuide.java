/*
 * Shows a one-off highlight over a chat message that tells the user a long press copies what the
 * role said. It inflates the hint layout, then places its arrow image and first hint text with
 * margins worked out from the anchor views' current sizes. It hands the anchors and the hint to a
 * GuideView builder and stores the built guide on the fragment. It must run after the anchors are
 * laid out, because it reads their widths and heights.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.GuideView;
import com.fentedex.keybordspeakerforlove.R;

import java.util.Locale;

import com.fentedex.baselib.utils.AppConfig;

public final class CopyHintGuide implements Runnable {
    public final VirtualChatFragment2 chatFragment;
    public final TextView anchorText;
    public final LinearLayoutCompat anchorLayout;
    public final ImageView anchorIcon;

    public CopyHintGuide(VirtualChatFragment2 chatFragment, LinearLayoutCompat anchorLayout, TextView anchorText, ImageView anchorIcon) {
        this.chatFragment = chatFragment;
        this.anchorLayout = anchorLayout;
        this.anchorText = anchorText;
        this.anchorIcon = anchorIcon;
    }

    @Override
    public void run() {
        View copyhintView = View.inflate(chatFragment.fragmentActivity, R.layout.layout_copy_guide, null);
        TextView textView = copyhintView.findViewById(R.id.tv_copy_hint);
        TextView textView2 = copyhintView.findViewById(R.id.tv_copy_hint2);
        TextView finalTextView = textView;
        ConstraintLayout constraintLayout = copyhintView.findViewById(R.id.bubble);
        final ImageView finalImage = copyhintView.findViewById(R.id.iv_up_hint);
        String str = String.valueOf(AppConfig.getRoleName());
        // Fills the second hint with the role name, for example a name Ann gives 长按复制Ann说的话,
        // meaning long-press to copy what Ann said.
        textView2.setText(String.format(Locale.CHINA, "长按复制%s说的话", str));
        // UNSPECIFIED specs let the unparented hint view report its natural size, which
        // getMeasuredWidth needs below.
        copyhintView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) finalImage.getLayoutParams();
        // The arrow's left margin is the anchor width, minus half the hint width, minus half of
        // 43dp, floored at 0. For example, a 600px anchor, a 400px hint and 129px for 43dp at 3x
        // density give 600 - 200 - 64 = 336.
        int by = anchorLayout.getWidth() - copyhintView.getMeasuredWidth() / 2;
        int bb = com.fentedex.baselib.utils.ScreenUtils.dpToPx(43) / 2;
        int ba = by - bb;
        if (ba < 0) {
            ba = 0;
        }
        int ss = anchorText.getHeight();
        anchorIcon.getHeight();
        int ssssb = com.fentedex.baselib.utils.ScreenUtils.dpToPx(2);
    // The arrow's top margin is the anchor text height less 12dp (2dp plus 10dp). It goes negative
    // for text shorter than that.
    int ssssbbb = (ss - ssssb) - com.fentedex.baselib.utils.ScreenUtils.dpToPx(10);
        marginLayoutParams.setMargins(ba, ssssbbb, 0, 0);
        finalImage.setLayoutParams(marginLayoutParams);

        // This cast needs tv_copy_hint to sit directly inside a ConstraintLayout in the hint
        // layout.
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ConstraintLayout.LayoutParams) finalTextView.getLayoutParams();
        int width = anchorLayout.getWidth();
        finalTextView.getWidth();
        int dp70 = com.fentedex.baselib.utils.ScreenUtils.dpToPx(70);
        // The text's left margin is the anchor width minus 35dp, floored at 0. For example, 600px
        // at 3x density gives 600 - 105 = 495.
        int s = width - dp70/2;
        int dp59 = com.fentedex.baselib.utils.ScreenUtils.dpToPx(40);
        anchorText.getHeight();
        anchorIcon.getHeight();
        int l = s < 0 ? 0 : s;

        // The top margin is the anchor text height minus 2dp plus 40dp.
        marginLayoutParams2.setMargins(l, anchorText.getHeight() - com.fentedex.baselib.utils.ScreenUtils.dpToPx(2) + dp59, 0, 0);
        finalTextView.setLayoutParams(marginLayoutParams2);

        GuideView.Builder guideBuilder = new GuideView.Builder(chatFragment.fragmentActivity, null);
        GuideView.Builder.Params builder = guideBuilder.params;
        builder.targetView = anchorIcon;
        builder.anchorView = anchorLayout;
        builder.customView = copyhintView;
        builder.margin = 20;
        builder.shape = 2;
        int spx = chatFragment.getResources().getDimensionPixelSize(R.dimen.dp_19);
        builder.radius = spx;
        builder.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag keeps hadClickGuide from before this tap, so a direct copy needs an earlier
                // tap and a finished guide. Otherwise a visible bubble is swapped for the hint
                // text, and only a tap after that copies.
                boolean flag = AppConfig.getConfig().hadClickGuide;
                AppConfig.getConfig().hadClickGuide = true;
                AppConfig.save();
                boolean cc = AppConfig.isGuideFinished();
                // Reported on every tap, whichever branch follows.
                chatFragment.funnelLogger.reportTryUseFunnel();
                if (cc && flag) {
                    VirtualChatFragment2.copyChatContent(chatFragment, anchorText);
                    return;
                }
                if (constraintLayout.getVisibility() == View.VISIBLE) {
                    constraintLayout.setVisibility(View.GONE);
                    finalTextView.setVisibility(View.VISIBLE);
                } else {
                    VirtualChatFragment2.copyChatContent(chatFragment, anchorText);
                }
            }
        };

        chatFragment.currentGuideView = guideBuilder.build();
        chatFragment.currentGuideView.show();
    }
}
