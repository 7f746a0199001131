/*
 * Wraps the root of the splash layout; inflate is the only way to create one, and getRoot returns
 * that root.
 */
package com.fentedex.keybordspeakerforlove.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding of the splash screen's layout (activity_splash): the screen only shows its root,
 * so the root is all it holds.
 */
public final class SplashActLayoutBinding {

    private final ConstraintLayout rootView;

    private SplashActLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashActLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, and the cast requires the layout's root to be a
        // ConstraintLayout, or a ClassCastException is thrown.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new SplashActLayoutBinding((ConstraintLayout) root);
    }
}
