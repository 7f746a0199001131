/*
 * A settings row that shows a name and an info text, both read from styled attributes, plus an
 * integer settingId that decides what a tap does. The row inflates its own layout and keeps both
 * labels, so setSettingsName and setSettingsInfo can change them later. Clicks are handled on the
 * inflated root. Only settingId 1000 has an action here, which is copying the user code to the
 * clipboard.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ErrorReporter;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.GroupBinding;

import com.fentedex.keybordspeakerforlove.R;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

import click.ClickDebouncer;

/**
 * 偏好设置信息容器
 */
public class AiKbSettingsInfoContainer extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public GroupBinding binding;
    /**
     * Both labels are non-null once the constructor returns, because it throws if either view is
     * missing.
     */
    public TextView nameView, infoView;
    // 设置 id
    public int settingId = -1;

    public AiKbSettingsInfoContainer(Context context) {
        this(context, null);
    }

    public AiKbSettingsInfoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbSettingsInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);
        // 读取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiKbSettingsInfoContainer);
        String name = typedArray.getString(0);
        String info = typedArray.getString(2);
        // Read from attribute index 1. If the attribute is absent, the value is -1, which matches
        // no action in onClick.
        settingId = typedArray.getInt(1, -1);
        typedArray.recycle();
        View layout = LayoutInflater.from(this.context).inflate(2131493063, this, false);
        // viewId names the view being looked up, for the error below.
        int viewId = R.id.settings_info_label;
        TextView textView = (TextView) ViewFinder.findChildView(R.id.settings_info_label, layout);
        if (textView != null) {
            viewId = R.id.settings_name_label;
            TextView textView1 = (TextView) ViewFinder.findChildView(R.id.settings_name_label, layout);
            if (textView1 != null) {
                binding = new GroupBinding((ConstraintLayout) layout, textView, textView1);
                nameView = textView1;
                infoView = textView;
                nameView.setText(name);
                infoView.setText(info);
                // 设置点击监听器 监听器会根据 id 做不同的处理
                ((ConstraintLayout) binding.container).setOnClickListener(this);
                // The click listener sits on the inflated root, so onClick compares the clicked
                // view with binding.container.
                addView((ConstraintLayout) binding.container);
                return;
            }
        }
        String resourceName = layout.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setSettingsName(String name) {
        this.nameView.setText(name);
    }

    public void setSettingsInfo(String info) {
        this.infoView.setText(info);
    }

    @Override
    public final void onClick(View view) {
        // ClickDebouncer drops rapid repeat taps on the same view.
        if (ClickDebouncer.isFastClick(view)) {
            return;
        }

        // Both conditions must hold; for example, a row with settingId -1 does nothing on tap.
        if ((view == (ConstraintLayout) this.binding.container) && (this.settingId == 1000)) {
            // 复制用户代码
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The code from AppConfig is logged and copied as plain text with the label copy.
            String userCode = AppConfig.getMoyingUserCode("settings_copy");
            ClipData clipData = ClipData.newPlainText("copy", userCode);
            clipboardManager.setPrimaryClip(clipData);
            String message = "用户 userCode = " + userCode;
            ErrorReporter.log(message);
            Toast.makeText(this.context, "已复制用户代码", Toast.LENGTH_SHORT).show();
        }
    }
}
