/*
 * Shows a guide text page whose two caption lines depend on the position passed in the fragment
 * arguments under AI_GUIDE_POSITION_ID. initViews reads that position and fills the captions.
 * onHiddenChanged reads it again each time the page is shown, so one instance can be reused for
 * positions 2, 4 and 6. Tapping either of two text views asks AppConfig.guideCallback to go to the
 * next position.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FourTextBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.R;

import adapter.BaseMvpFragment;
import com.fentedex.baselib.utils.AppConfig;
import callback.GuideActivityCallback;
import views.ViewFinder;

public class GuideTextFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * Holds only the four text views; createLayout checks the other views for presence but does
     * not keep them.
     */
    public FourTextBinding binding;

    /**
     * Set in initViews. updateGuideText uses it, so it must be assigned before the first call.
     */
    public FunnelReporter tracker;
    /**
     * Only 2, 4 and 6 change anything; any other value leaves the captions as they are and reports
     * no funnel step.
     */
    public int guidePosition;


    @Override
    public void onResume() {
        super.onResume();
    }
    public void updateGuideText() {
        // Each known position reports funnel step position + 2 (2→4, 4→6, 6→8) and sets both
        // caption lines from a matching pair of strings.
        if (guidePosition == 2){
            tracker.reportFunnelEvent(4, FunnelReporter.funnelId1776);
            binding.thirdText.setText(requireContext().getString(R.string.ai_guide_third_text));
            binding.fourthText.setText(requireContext().getString(R.string.ai_guide_fourth_text));
        }else if (guidePosition == 4){
            tracker.reportFunnelEvent(6, FunnelReporter.funnelId1776);
            binding.thirdText.setText(requireContext().getString(R.string.ai_guide_third_text_alt));
            binding.fourthText.setText(requireContext().getString(R.string.ai_guide_fourth_text_alt));
        }else if (guidePosition == 6){
            tracker.reportFunnelEvent(8, FunnelReporter.funnelId1776);
            binding.thirdText.setText(requireContext().getString(R.string.ai_guide_third_text_lastest));
            binding.fourthText.setText(requireContext().getString(R.string.ai_guide_fourth_text_lastest));
        }

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the page is shown again, the position is re-read and cast to Integer, so a missing
        // key fails on unboxing instead of defaulting to 0. The captions are then refreshed.
        if(!hidden) {
            // 重新显示时刷新引导文字
            guidePosition = (Integer) requireArguments().get("AI_GUIDE_POSITION_ID");

            updateGuideText();
        }
    }

    @Override
    public void onClick(View view) {
        // Either text view advances the guide by one position; for example, from position 2 the
        // guide goes to 3.
        if(view == binding.firstText||view == binding.secondText )
        {
            GuideActivityCallback callback = AppConfig.guideCallback;
            if (callback != null) {
                callback.goToPosition((guidePosition+1));
            }
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        // missingId is set before each lookup, so the thrown exception names the first view that
        // is absent.
        View root = inflater.inflate(2131492976, container, false);
        int missingId = 2131296776;
        // Five of the nine views are only checked for presence, but a missing one still aborts
        // layout creation.
        if ((ImageView) ViewFinder.find(2131296776, root) != null) {
            missingId = 2131296873;
            if ((ImageView) ViewFinder.find(2131296873, root) != null) {
                missingId = 2131296953;
                if ((LinearLayout) ViewFinder.find(2131296953, root) != null) {
                    missingId = 2131297004;
                    if ((LottieAnimationView) ViewFinder.find(2131297004, root) != null) {
                        missingId = 2131297482;
                        TextView firstText = (TextView) ViewFinder.find(2131297482, root);
                        if (firstText != null) {
                            missingId = 2131297570;
                            TextView secondText = (TextView) ViewFinder.find(2131297570, root);
                            if (secondText != null) {
                                missingId = 2131297606;
                                TextView thirdText = (TextView) ViewFinder.find(2131297606, root);
                                if (thirdText != null) {
                                    missingId = 2131297607;
                                    TextView fourthText = (TextView) ViewFinder.find(2131297607, root);
                                    if (fourthText != null) {
                                        missingId = 2131297722;
                                        if ((LinearLayoutCompat) ViewFinder.find(2131297722, root) != null) {
                                            ConstraintLayout layout = (ConstraintLayout) root;
                                            // Reached only when all nine lookups succeeded; root
                                            // must be a ConstraintLayout.
                                            binding = new FourTextBinding(layout, firstText, secondText, thirdText, fourthText);
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initViews() {
        new Handler(Looper.getMainLooper());
        tracker = FunnelReporter.getInstance();
        // Must be read before updateGuideText, which branches on it. It uses the same Integer cast
        // as onHiddenChanged.
        guidePosition = (Integer) requireArguments().get("AI_GUIDE_POSITION_ID");

        // This fragment is the click listener for both text views; onClick tells them apart by
        // view.
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        updateGuideText();

    }

    @Override
    public void initData() {


    }
}
