/*
 * Inflates the banner layout into itself and handles its own taps. A non-member is sent to one of
 * two pay activities, chosen by AppConfig.useTestBPayPage(), always with the MIME_ENTER entry
 * type.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;

import app.payment.PayPageEnterType;

/**
 * The "become a member" banner of the user center. A tap opens the pay page with the MIME_ENTER
 * entry type; the user center hides the banner for members.
 */
public class AiKbBecomeVipWidget extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public final View contentView;

    public AiKbBecomeVipWidget(Context context) {
        this(context, null);
    }

    public AiKbBecomeVipWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbBecomeVipWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with attachToRoot false and then added by hand, so contentView is the layout's
        // root rather than this widget.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_become_vip_widget, this, false);
        addView(contentView);
        // The listener sits on the widget itself, so a tap anywhere on the banner reaches onClick
        // unless a clickable child takes it first.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // VIP users get no action on tap.
        if (AppConfig.isVip()) {
            return;
        }
        // The flag only picks which pay page opens; both get the same entry type.
        if (AppConfig.useTestBPayPage()) {
            VipPayTestBActivity.start(PayPageEnterType.MIME_ENTER);
        } else {
            VipTwoPayActivity.launch(PayPageEnterType.MIME_ENTER);
        }
    }
}
