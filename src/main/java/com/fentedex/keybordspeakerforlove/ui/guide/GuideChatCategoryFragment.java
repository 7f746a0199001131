/*
 * Builds a guide step that shows a list of selectable entries and a continue button whose label
 * reports how many are chosen. createLayout inflates the layout and builds the binding. initViews
 * then reads this step's position from the arguments and fades in two views;
 * FadeInAnimationListener and FadeInAnimationListener2 each fade in one more view when those fades
 * end. initViews also fills the list from EmotionType.behaveList. SelectionCountListener rewrites
 * the button label as the count changes, and onClick moves the guide callback to the next position
 * and opens GuideLoadEngineActivity. binding is set only in createLayout, so that must run before
 * initViews or onClick.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseMvpFragment;
import binding.GuideBinding;
import callback.GuideActivityCallback;
import app.chat.TypeGroupAdapter;
import com.fentedex.baselib.utils.AppConfig;
import content.EmotionType;
import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.GuideLoadEngineActivity;

public class GuideChatCategoryFragment extends BaseMvpFragment<BasePresenter> {
    public TypeGroupAdapter adapter;
    public GuideBinding binding;
    /**
     * This step's index in the guide, read from the AI_GUIDE_POSITION_ID argument; onClick asks
     * the guide to move to position + 1.
     */
    public int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the next button leads anywhere; any other view routed to this handler is ignored.
        if (view == this.binding.nextButton) {
            GuideActivityCallback guideActivityCallback = AppConfig.guideCallback;
            // With no guide callback stored in AppConfig, the click does nothing: neither the
            // position change nor the activity launch happens.
            if (guideActivityCallback != null) {
                guideActivityCallback.goToPosition(this.position + 1);
                Activity activity = this.fragmentActivity;
                int i = GuideLoadEngineActivity.DEFAULT_FLAG;
                Intent intent = new Intent(activity, GuideLoadEngineActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final ConstraintLayout createLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.layout_guide_chat_category_set, viewGroup, false);
        // i always holds the ID being looked up, so if a lookup returns null the exception names
        // that view; e.g. a missing chat_message_rv leaves i at R.id.chat_message_rv when the
        // chain falls through.
        int i = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildView(R.id.animationView, inflate);
        if (lottieAnimationView != null) {
            i = R.id.chat_message_rv;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.chat_message_rv, inflate);
            if (recyclerView != null) {
                i = R.id.guide_audio_title_tv;
                TextView textView = (TextView) ViewFinder.findChildView(R.id.guide_audio_title_tv, inflate);
                if (textView != null) {
                    i = R.id.mNextBt;
                    TextView textView2 = (TextView) ViewFinder.findChildView(R.id.mNextBt, inflate);
                    if (textView2 != null) {
                        i = R.id.root;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.root, inflate);
                        if (constraintLayout != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                            this.binding = new GuideBinding(constraintLayout2, lottieAnimationView, recyclerView, textView, textView2, constraintLayout);
                            return constraintLayout2;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; without all five the binding
        // cannot be built.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        new Handler(Looper.getMainLooper());
        com.fentedex.baselib.utils.FunnelReporter.getInstance().reportFunnelEvent(11, com.fentedex.baselib.utils.FunnelReporter.funnelId1776);
        // requireArguments throws if the fragment has no arguments, and a missing key gives
        // position 0.
        this.position = requireArguments().getInt("AI_GUIDE_POSITION_ID");
        // Both 300 ms fades start together. Each listener fades in its follow-up view when its own
        // fade ends, so the second pair appears about 300 ms after the first.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setAnimationListener(new FadeInAnimationListener(this));
        alphaAnimation.setDuration(300L);
        this.binding.leadingView.setVisibility(View.VISIBLE);
        this.binding.leadingView.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setAnimationListener(new FadeInAnimationListener2(this));
        alphaAnimation2.setDuration(300L);
        this.binding.entryList.setVisibility(View.VISIBLE);
        this.binding.entryList.startAnimation(alphaAnimation2);
        // Orientation 1 is vertical, and the list is not reversed.
        this.binding.entryList.setLayoutManager(new LinearLayoutManager(this.fragmentActivity, 1, false));
        TypeGroupAdapter typeGroupAdapter = new TypeGroupAdapter(this.fragmentActivity);
        this.adapter = typeGroupAdapter;
        this.binding.entryList.setAdapter(typeGroupAdapter);
        this.adapter.setItems(EmotionType.behaveList);
        // The label is set once here from the adapter's current count; later changes reach it only
        // through the listener set next.
        this.binding.nextButton.setText("继续（已选" + this.adapter.getChosenCount() + "个词条）");
        this.adapter.listener = new SelectionCountListener(this);
        // Registers this fragment as the click handler, so taps on the button reach onClick.
        this.binding.nextButton.setOnClickListener(this);
    }
}
