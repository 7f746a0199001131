/*
 * A settings row with one title label, read from the styled attribute at index 0. A tap is first
 * debounced. It then goes to the OnSettingClickListener if one is set; otherwise it starts
 * targetActivity, or logs an error when neither is set.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ErrorReporter;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;
import app.ui.binding.TextRootBinding;

import com.fentedex.keybordspeakerforlove.R;

import app.core.Preconditions;

import views.ViewFinder;

import click.ClickDebouncer;

/**
 * 设置子选项目容器
 */
public class AiKbSettingsItemContainer extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public TextRootBinding binding;
    public TextView nameView;
    /**
     * Takes priority over targetActivity when both are set.
     */
    public OnSettingClickListener clickListener;
    // 目标跳转 class
    public Class<? extends AppCompatActivity> targetActivity;

    public AiKbSettingsItemContainer(Context context) {
        this(context, null);
    }

    public AiKbSettingsItemContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbSettingsItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);
        // 读取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiKbSettingsItemContainer);
        String name = typedArray.getString(0);
        typedArray.recycle();
        View layout = LayoutInflater.from(this.context).inflate(2131493064, this, false);
        // Only one child is required, so a single check replaces the nested chain the other
        // containers use.
        TextView textView = (TextView) ViewFinder.findChildView(R.id.settings_name_label, layout);
        if (textView == null) {
            String resourceName = layout.getResources().getResourceName(R.id.settings_name_label);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to ConstraintLayout, so the layout's root must be one.
        binding = new TextRootBinding((ConstraintLayout) layout, textView);
        nameView = textView;
        // 设置标题
        nameView.setText(name);
        // 设置监听器
        binding.rootLayout.setOnClickListener(this);
        // 将子视图容器添加进主视图容器
        addView(binding.rootLayout);
    }

    public void setOnSettingClickListener(OnSettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSettingsName(String name) {
        this.nameView.setText(name);
    }

    @Override
    public final void onClick(View view) {
        if (ClickDebouncer.isFastClick(view)) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onSettingClick();
        } else if (this.targetActivity == null) {
            // When there is nothing to do, the error is only logged, not thrown.
            ErrorReporter.logError("-------------【没有设置跳转的目标Activity】-------------");
        } else {
            // The intent uses this view's context but is started from the activity AppInitializer
            // reports as current. The result returns to that activity with request code 1001.
            Intent target = new Intent(this.context, this.targetActivity);
            Activity current = AppInitializer.getCurrentActivity();
            current.startActivityForResult(target, 1001);
        }
    }

    /**
     * Single callback for a tap. It gets no arguments, so the code that registered it must know
     * which row it belongs to.
     */
    public interface OnSettingClickListener {
        void onSettingClick();
    }
}
