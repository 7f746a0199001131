/*
 * Inflates the toast layout into this FrameLayout and exposes its tv_toast TextView as toastText,
 * so callers can set the message. A missing tv_toast throws a NullPointerException that names the
 * id.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;

import app.core.Preconditions;

import views.ViewFinder;

public class AiKbToastView extends FrameLayout {

    public TextView toastText;

    public AiKbToastView(Context context) {
        this(context, null);
    }

    public AiKbToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false, so the inflated root is attached only once, by the addView call
        // below.
        View view = LayoutInflater.from(Preconditions.checkNotNull(context))
                .inflate(R.layout.layout_ai_kb_toast_view, this, false);
        int id = R.id.tv_toast;
        TextView tvToast = (TextView) ViewFinder.findChildViewById(id, view);
        if (tvToast == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // 设置root view
        ConstraintLayout rootView = (ConstraintLayout) view;
        toastText = tvToast;
        addView(rootView);
    }
}
