/*
 * A loading placeholder that inflates a layout with a Lottie animation and a text view and adds it
 * as its only child. It keeps no references to either child and offers no further behaviour.
 */
package com.valmetia.imemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valmetia.imemodule.R;

import app.core.Preconditions;
import views.ViewFinder;

public class AiKbReplyLoadView extends FrameLayout {
    public AiKbReplyLoadView(@NonNull Context context) {
        this(context,null);
    }

    public AiKbReplyLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbReplyLoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = Preconditions.requireNonNull(context);
        LayoutInflater inflater = LayoutInflater.from(context1);
        // Inflated detached so both children can be verified before the root is attached.
        View view = inflater.inflate(R.layout.layout_ai_kb_reply_load_view, this, false);
        int id = R.id.lottie_load;
        LottieAnimationView lottieLoad = (LottieAnimationView) ViewFinder.findChildView(id, view);
        // If either child is missing, construction fails with a NullPointerException that names
        // the resource.
        if (lottieLoad == null) {
            throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
        } else {
            id = R.id.tv_load;
            TextView tvLoad = (TextView) ViewFinder.findChildView(id, view);
            if (tvLoad == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
            } else {
                // The layout's root must be a ConstraintLayout, or this cast throws.
                this.addView((ConstraintLayout) view);
            }
        }
    }
}
