/*
 * Hosts an inflated loading layout that must contain a LottieAnimationView with id lottie_loading,
 * and throws a NullPointerException naming the id when it is missing. The root gets a click
 * listener with an empty onClick, which makes it clickable. Taps on the overlay are therefore
 * consumed there instead of reaching views beneath it.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.R;

import app.core.Preconditions;

import views.ViewFinder;

public class AiKbLoadingView extends FrameLayout implements View.OnClickListener {

    public AiKbLoadingView(Context context) {
        this(context, null);
    }

    public AiKbLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added by addView below, so the layout root
        // becomes this FrameLayout's only child.
        View view = LayoutInflater.from(Preconditions.checkNotNull(context))
                .inflate(R.layout.layout_ai_kb_loading_view, this, false);
        int id = R.id.lottie_loading;
        LottieAnimationView lottieLoading = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
        if (lottieLoading == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // 设置root view
        ConstraintLayout rootView = (ConstraintLayout) view;
        // 点击事件（作用于root view）
        rootView.setOnClickListener(this);
        addView(rootView);
    }


    @Override
    public final void onClick(View view) {
        // 点击事件不做处理
    }
}
