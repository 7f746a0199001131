package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.widgets.GuideView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.baselib.utils.AppConfig;

import java.util.Locale;

public final class ChatGuideRunnable implements Runnable {
    public final VirtualChatFragment host;
    public final LinearLayoutCompat anchorLayout;
    public final TextView anchorText;
    public final ImageView anchorIcon;

    public ChatGuideRunnable(VirtualChatFragment host, LinearLayoutCompat anchorLayout,
                      TextView anchorText, ImageView anchorIcon) {
        this.host = host;
        this.anchorLayout = anchorLayout;
        this.anchorText = anchorText;
        this.anchorIcon = anchorIcon;
    }

    @Override
    public final void run() {
        View guideContent = View.inflate(host.fragmentActivity, R.layout.ai_kb_chat_guide_view, null);
        TextView guideTvIKnown = guideContent.findViewById(R.id.guide_tv_content);
        TextView guideTv2 = guideContent.findViewById(R.id.guide_tv2);
        ConstraintLayout guideLayoutIKnow = guideContent.findViewById(R.id.guide_layout_i_know);
        ImageView guideIvUpAngle = guideContent.findViewById(R.id.guide_iv_up_angle);
        // The second hint line embeds the configured role name and is formatted with a Chinese
        // locale.
        String template = AppConfig.getRoleName();
        guideTv2.setText(String.format(Locale.CHINA, "长按复制%s说的话", template));
        // Measuring with UNSPECIFIED specs gives the content's natural size before it is attached,
        // which the arrow offset below needs.
        guideContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) guideIvUpAngle.getLayoutParams();
        // Arrow x is the anchor width minus half the content width minus half of 43dp, clamped at
        // 0. For example, with a 600px anchor, 400px content and 43dp = 129px at 3x density: 600 -
        // 200 - 64 = 336.
        int offsetX = anchorLayout.getWidth() - guideContent.getMeasuredWidth() / 2 - ScreenUtils.dpToPx(43) / 2;
        int x = offsetX < 0 ? 0 : offsetX;
        // Arrow y is the anchor text height less 12dp in total.
        int y = anchorText.getHeight() - ScreenUtils.dpToPx(2) - ScreenUtils.dpToPx(10);
        lp.setMargins(x, y, 0, 0);
        guideIvUpAngle.setLayoutParams(lp);
        ViewGroup.MarginLayoutParams layoutTvQqParams = (ConstraintLayout.LayoutParams) guideTvIKnown.getLayoutParams();
        int tvOffsetX = anchorLayout.getWidth() - ScreenUtils.dpToPx(70) / 2;
        int tvQqx = tvOffsetX < 0 ? 0 : tvOffsetX;
        int tvQqy = anchorText.getHeight() - ScreenUtils.dpToPx(2);
        layoutTvQqParams.setMargins(tvQqx, ScreenUtils.dpToPx(40) + tvQqy, 0, 0);
        guideTvIKnown.setLayoutParams(layoutTvQqParams);
        GuideView.Builder builder = new GuideView.Builder(host.fragmentActivity, null);
        GuideView.Builder.Params params = builder.params;
        params.anchorView = anchorIcon;
        params.container = anchorLayout;
        params.content = guideContent;
        params.offset = 20;
        params.position = 2;
        params.padding = host.getResources().getDimensionPixelSize(R.dimen.dp_19);
        // guideEnabled holds the flag's value from before this click, because the flag is set to
        // true and saved right away. From the second click on, only isGuideFinished decides
        // whether a click copies the text directly.
        params.clickListener = v -> {
            boolean guideEnabled = AppConfig.getSettings().hadClickGuide;
            AppConfig.getSettings().hadClickGuide = true;
            AppConfig.save();
            boolean characterReady = AppConfig.isGuideFinished();
            host.eventTracker.reportTryUseFunnel();
            if (characterReady && guideEnabled) {
                VirtualChatFragment.copyText(host, anchorText);
            } else {
                // The first step is visible, so this click advances the guide to the second hint.
                // Once that step is gone, any later click copies the text.
                if (guideLayoutIKnow.getVisibility() == View.VISIBLE) {
                    guideLayoutIKnow.setVisibility(View.GONE);
                    guideTv2.setVisibility(View.VISIBLE);
                } else {
                    VirtualChatFragment.copyText(host, anchorText);
                }
            }
        };
        host.guideView = builder.build();
        host.guideView.show();
    }
}
