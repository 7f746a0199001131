/*
 * Settings row that opens the app message screen. The constructor inflates a ConstraintLayout,
 * checks that two children exist, keeps the second as messageView and registers this object as the
 * root's click listener. A click that ClickDebouncer does not filter out starts
 * AiKbAppMessageActivity from the activity that AppInitializer reports as current.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;
import app.ui.binding.ConstraintRootBinding;

import com.fentedex.keybordspeakerforlove.ui.AiKbAppMessageActivity;

import app.core.Preconditions;

import views.ViewFinder;

import click.ClickDebouncer;

public class AiKbSettingsMessageContainer extends FrameLayout implements View.OnClickListener {

    public ConstraintRootBinding binding;

    /**
     * Same object as the second view in the binding; public so other code can reach it directly.
     */
    public View messageView;


    public AiKbSettingsMessageContainer(@NonNull Context context) {
        this(context, null);
    }

    public AiKbSettingsMessageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbSettingsMessageContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context mContext = (Context) Preconditions.checkNotNull(context);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(2131493066, this, false);
        int id;
        missingId: {
            id = 2131297645;
            // Only checked for presence; this text view is not stored.
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297743;
            View messageDotView = ViewFinder.find(id, view);
            if (messageDotView == null) break missingId;

            // The inflated root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            binding = new ConstraintRootBinding(rootLayout, messageDotView);
            messageView = messageDotView;

            // Only the root gets the listener, and onClick compares against binding.rootLayout,
            // which is this same object.
            rootLayout.setOnClickListener(this);

            addView(binding.rootLayout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Rapid repeated clicks are dropped before any other check.
        if (ClickDebouncer.isFastClick(v)) return;
        if (v == binding.rootLayout) {
            Activity activity = AppInitializer.getCurrentActivity();
            // The Intent is started from an Activity, so the new screen opens in that activity's
            // task.
            activity.startActivity(new Intent(activity, AiKbAppMessageActivity.class));
        }
    }



}
