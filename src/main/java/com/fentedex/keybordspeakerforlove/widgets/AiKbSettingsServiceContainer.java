/*
 * Official service row. The constructor inflates a ConstraintLayout, requires an icon and a title
 * child, wraps them in a ServiceBinding and listens for clicks on the root. A click that
 * ClickDebouncer does not filter out shows a new PopKFTeach, built with the stored context and a
 * fresh ServiceTeachPopListener.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.pop.PopKFTeach;

import app.core.Preconditions;

import views.ViewFinder;

import click.ClickDebouncer;

import layouts.ServiceBinding;

/**
 * 官方服务控件
 */
public class AiKbSettingsServiceContainer extends FrameLayout implements View.OnClickListener {
    /**
     * Kept so onClick can build the popup with the same context the view was created with.
     */
    public final Context context;

    public ServiceBinding binding;

    public AiKbSettingsServiceContainer(@NonNull Context context) {
        this(context, null);
    }

    public AiKbSettingsServiceContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbSettingsServiceContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = (Context) Preconditions.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(2131493068, this, false);
        int id;
        missingId: {
            id = 2131296864;
            ImageView iconView = (ImageView) ViewFinder.find(id, view);
            if (iconView == null) break missingId;
            id = 2131297645;
            TextView titleView = (TextView) ViewFinder.find(id, view);
            if (titleView == null) break missingId;

            ConstraintLayout rootLayout;
            // Assigning inside the argument makes rootLayout and binding.rootLayout the same
            // object, which onClick's identity check relies on.
            binding = new ServiceBinding(rootLayout = (ConstraintLayout) view, iconView, titleView);

            rootLayout.setOnClickListener(this);

            // Added only after both required children were found.
            addView((ConstraintLayout) binding.rootLayout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeated clicks are dropped first.
        if (ClickDebouncer.isFastClick(v)) return;
        if (v == (ConstraintLayout) binding.rootLayout) {
            // A new popup and a new callback are built on every accepted click; nothing is cached.
            new PopKFTeach(context, new ServiceTeachPopListener()).showPopupWindow();
        }
    }
}
