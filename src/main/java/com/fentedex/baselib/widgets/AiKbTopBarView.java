/*
 * Top bar with a close icon and a title. The constructor reads pageTitle from XML, and addWidget
 * then inflates the bar, sets the title and routes close-icon taps to onClick. onClick finishes
 * the activity that AppInitializer reports as current, after first setting RESULT_OK when
 * activityFinishResult is true. The previous page therefore receives that result only if the flag
 * is set before the tap.
 */
package com.fentedex.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;

import com.fentedex.baselib.R;

import fb.AiKbRenewalUnsubscribeBinding;

import app.core.Preconditions;

import views.ViewFinder;

public class AiKbTopBarView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public AiKbRenewalUnsubscribeBinding binding;
    public ImageView closeButton;
    public String pageTitle;
    // 点击关闭页面内容，向前一个页面返回提交的数据
    public Boolean activityFinishResult = false;

    public AiKbTopBarView(Context context) {
        this(context, null);
    }

    public AiKbTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = Preconditions.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiKbTopBarView);
        // getString returns null when the attribute is absent, and setText(null) then shows an
        // empty title.
        pageTitle = ta.getString(R.styleable.AiKbTopBarView_pageTitle);
        // 回收ta
        ta.recycle();
        // 最后初始化
        addWidget();
    }

    /**
     * @param activityFinishResult
     * 退出页面是否向上个页面提交一个数据
     */
    public void setActivityFinishResult(Boolean activityFinishResult) {
        // The field is a boxed Boolean, so passing null here makes onClick throw when it unboxes
        // the flag.
        this.activityFinishResult = activityFinishResult;
    }

    @Override
    public final void onClick(View v) {
        // Acts on the activity AppInitializer reports as current, not on the context this view was
        // inflated with.
        Activity activity = AppInitializer.getCurrentActivity();
        if (activityFinishResult) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }

    private void addWidget() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_top_bar, this, false);
        int id = R.id.img_page_close;
        ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgPageClose != null) {
            id = R.id.tv_page_title;
            TextView tvPageTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvPageTitle != null) {
                binding = new AiKbRenewalUnsubscribeBinding((ConstraintLayout) view, imgPageClose, tvPageTitle, 0);
                closeButton = imgPageClose;
                // pageTitle must be read before this runs, which is why the constructor calls
                // addWidget last.
                tvPageTitle.setText(pageTitle);
                closeButton.setOnClickListener(this);
                addView(binding.rootView);
                return;
            }
        }
        // id holds the last lookup attempted, so the message names the view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
