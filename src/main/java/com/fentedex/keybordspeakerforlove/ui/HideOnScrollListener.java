/*
 * Hides the home screen's event Lottie view on any scroll state change, including the return to
 * idle, and never shows it again.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HideOnScrollListener extends RecyclerView.OnScrollListener {
    public final MainHomeActivity fragment;
    public HideOnScrollListener(MainHomeActivity totalFragment) {
        this.fragment = totalFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        fragment.eventLottieView.setVisibility(View.GONE);
    }
}
