/*
 * Builds a debug panel of text rows, each with its own click handler class. The constructor
 * inflates the layout and requires fourteen named children. It packs thirteen of them with the
 * root into DebugContainerBinding, fills in the review mode and free count labels, and attaches a
 * handler to each row. Handlers constructed with this container can reach binding and context
 * through its public fields.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.CustomFreeCountToggleClick;
import app.ui.ExpandChangedClick;
import app.ui.OpenTestUiClick;
import app.ui.ResetCommentedClick;
import app.ui.ResetDiscountClick;
import app.ui.ResetEnterCountClick;
import app.ui.ResetVipBackClick;
import app.ui.ResetVipPageAnimClick;
import app.ui.ResetVipStateClick;
import app.ui.ResetVirtualChatClick;
import app.ui.ReviewModeToggleClick;
import app.ui.VipPayEnterClick;
import app.ui.VipTwoPayEnterClick;
import app.ui.binding.DebugContainerBinding;

import com.fentedex.baselib.utils.ReviewModeUtils;
import com.fentedex.keybordspeakerforlove.R;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

import java.util.Locale;

/**
 * 调试视图列表容器
 */
public class AiKbMoyingDebugContainer extends FrameLayout {
    /**
     * Checked for null in the constructor and used for inflation. It is public, so handlers given
     * this container can read it.
     */
    public final Context context;
    /**
     * Assigned only when every required row was found; otherwise the constructor throws before
     * this point.
     */
    public DebugContainerBinding binding;
    public AiKbMoyingDebugContainer(Context context) {
        this(context, null);
    }

    public AiKbMoyingDebugContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbMoyingDebugContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);

        // 使用视图绑定
        View view = LayoutInflater.from(this.context).inflate(2131493057, this, false);
        // viewId always holds the id currently being looked up. The exception after the nested
        // checks therefore names the first view that is missing.
        int viewId = R.id.expand;
        TextView textView = (TextView) ViewFinder.findChildView(R.id.expand, view);
        if (textView != null) {
            viewId = R.id.is_review_mode;
            // is_review_mode must exist, but it is not kept or passed to the binding; this lookup
            // only requires it to be present.
            if ((TextView) ViewFinder.findChildView(R.id.is_review_mode, view) != null) {
                viewId = R.id.reset_comment_flag;
                TextView textView2 = (TextView) ViewFinder.findChildView(R.id.reset_comment_flag, view);
                if (textView2 != null) {
                    viewId = R.id.reset_discount_flag;
                    TextView textView3 = (TextView) ViewFinder.findChildView(R.id.reset_discount_flag, view);
                    if (textView3 != null) {
                        viewId = R.id.reset_enter_count;
                        TextView textView4 = (TextView) ViewFinder.findChildView(R.id.reset_enter_count, view);
                        if (textView4 != null) {
                            viewId = R.id.reset_user_type;
                            TextView textView5 = (TextView) ViewFinder.findChildView(R.id.reset_user_type, view);
                            if (textView5 != null) {
                                viewId = R.id.reset_vip_back_count;
                                TextView textView6 = (TextView) ViewFinder.findChildView(R.id.reset_vip_back_count, view);
                                if (textView6 != null) {
                                    viewId = R.id.reset_vip_page_anim;
                                    TextView textView7 = (TextView) ViewFinder.findChildView(R.id.reset_vip_page_anim, view);
                                    if (textView7 != null) {
                                        viewId = R.id.reset_vip_state;
                                        TextView textView8 = (TextView) ViewFinder.findChildView(R.id.reset_vip_state, view);
                                        if (textView8 != null) {
                                            viewId = R.id.reset_virtual_chat;
                                            TextView textView9 = (TextView) ViewFinder.findChildView(R.id.reset_virtual_chat, view);
                                            if (textView9 != null) {
                                                // The order of these checks only decides which
                                                // missing id is reported first. When all views are
                                                // present, the result is the same.
                                                viewId = R.id.tv_custom_control;
                                                TextView textView10 = (TextView) ViewFinder.findChildView(R.id.tv_custom_control, view);
                                                if (textView10 != null) {
                                                    viewId = R.id.tv_free;
                                                    TextView textView11 = (TextView) ViewFinder.findChildView(R.id.tv_free, view);
                                                    if (textView11 != null) {
                                                        viewId = R.id.tv_open_app;
                                                        TextView textView12 = (TextView) ViewFinder.findChildView(R.id.tv_open_app, view);
                                                        if (textView12 != null) {
                                                            viewId = R.id.tv_open_pay_page_2;
                                                            TextView textView13 = (TextView) ViewFinder.findChildView(R.id.tv_open_pay_page_2, view);
                                                            if (textView13 != null) {
                                                                // The root is cast to LinearLayoutCompat, so the
                                                                // layout's root must be that type. The thirteen kept
                                                                // views are passed in lookup order.
                                                                binding = new DebugContainerBinding((LinearLayoutCompat) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);

                                                                // The expand row is wired through the local
                                                                // textView; the rows below are reached through
                                                                // binding fields.
                                                                textView.setOnClickListener(new ExpandChangedClick(this));
                                                                // These three handlers take no arguments, unlike the
                                                                // handlers below, which receive this container.
                                                                this.binding.vipPayEnterView.setOnClickListener(new VipPayEnterClick());
                                                                this.binding.openTestUiView.setOnClickListener(new OpenTestUiClick());
                                                                this.binding.vipTwoPayEnterView.setOnClickListener(new VipTwoPayEnterClick());
                                                                // The label is the review mode text followed by the
                                                                // value of ReviewModeUtils.isReviewMode(), read once
                                                                // here.
                                                                this.binding.reviewModeView.setText("设置为审核模式：" + ReviewModeUtils.isReviewMode());

                                                                this.binding.reviewModeView.setOnClickListener(new ReviewModeToggleClick(this));
                                                                // Locale.CHINA fixes the formatting, and each %s
                                                                // prints one count from AppConfig.getUserConfig().
                                                                // For example, counts 3 and 0 give a label ending in
                                                                // send:3；born:0. The counts are read only at this
                                                                // point.
                                                                this.binding.customFreeCountView.setText(String.format(Locale.CHINA, "使用自定义免费次数控制，剩余：send:%s；born:%s", AppConfig.getUserConfig().loveKeyChatFreeNum, AppConfig.getUserConfig().loveKeyScriptFreeNum));
                                                                this.binding.customFreeCountView.setOnClickListener(new CustomFreeCountToggleClick(this));
                                                                // Each reset row gets its own handler instance
                                                                // holding this container.
                                                                this.binding.resetVipPageAnimView.setOnClickListener(new ResetVipPageAnimClick(this));
                                                                this.binding.resetVipStateView.setOnClickListener(new ResetVipStateClick(this));
                                                                this.binding.resetVirtualChatView.setOnClickListener(new ResetVirtualChatClick(this));
                                                                this.binding.resetEnterCountView.setOnClickListener(new ResetEnterCountClick(this));
                                                                this.binding.resetCommentedView.setOnClickListener(new ResetCommentedClick(this));
                                                                this.binding.resetVipBackView.setOnClickListener(new ResetVipBackClick(this));
                                                                this.binding.resetDiscountView.setOnClickListener(new ResetDiscountClick(this));
                                                                // Added last, so the container has no child until
                                                                // every lookup has succeeded.
                                                                addView(this.binding.rootLayout);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. The resource name of viewId goes into the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
