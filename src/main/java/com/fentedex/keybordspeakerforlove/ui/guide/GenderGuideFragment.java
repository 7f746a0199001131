/*
 * Shows the first guide page, where the user picks one of two radio options and then moves to page
 * 1 of the guide. initViews fades in a Lottie view. 1.5 s later it fades out the typing dots so
 * that GuideAnimationEndListener can start printText typing. initData then wires the RadioGroup to
 * this fragment. Both a radio change and either next button write the choice into AppConfig as a
 * primary/secondary pair, save it through DateViewModel and ask the shared AppConfig.guideCallback
 * to advance. The listener classes reach the binding built in createLayout through their owner
 * field.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.GenderGuideBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.vm.DateViewModel;

import adapter.BaseMvpFragment;
import com.fentedex.baselib.utils.AppConfig;
import callback.GuideActivityCallback;
import factory.ViewModelFactory;
import views.ViewFinder;

public class GenderGuideFragment extends BaseMvpFragment<BasePresenter> implements RadioGroup.OnCheckedChangeListener
{
    /**
     * Created in initViews; onCheckedChanged and onClick both call it, so neither may run before
     * initViews.
     */
    public DateViewModel viewModel;
    /**
     * Index of this page in the guide; both navigation paths go to DEFAULT_POSITION + 1, which is
     * page 1.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Main-thread handler, used only to post the delayed fade-out of the typing dots.
     */
    public Handler mainHandler;

    /**
     * Set only after createLayout has found every required view; every other method, and the
     * listener classes, read views through it.
     */
    public GenderGuideBinding binding;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) 
    {
        // Any id other than optionTwoButton takes the else branch and stores 1/2, including -1,
        // which RadioGroup reports when the check is cleared.
        if (checkedId == binding.optionTwoButton.getId())
        {
            // The primary and secondary values are always written as opposite members of {1, 2}.
            AppConfig.setPrimaryOption(2);
            AppConfig.setSecondaryOption(1);
            // Both buttons' top drawables are replaced on every change. requireContext throws if
            // the fragment is no longer attached.
            binding.optionOneButton.setCompoundDrawablesWithIntrinsicBounds(null, requireContext().getDrawable(R.drawable.option_female_on), null, null);
            binding.optionTwoButton.setCompoundDrawablesWithIntrinsicBounds(null, requireContext().getDrawable(R.drawable.option_male_off), null, null);
            // Exactly one of firstIcon and secondIcon is left visible, depending on the branch
            // taken.
            binding.firstIcon.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.VISIBLE);

        }
        else
        {
            AppConfig.setPrimaryOption(1);
            AppConfig.setSecondaryOption(2);
            binding.optionOneButton.setCompoundDrawablesWithIntrinsicBounds(null, requireContext().getDrawable(R.drawable.option_female_off), null, null);
            binding.optionTwoButton.setCompoundDrawablesWithIntrinsicBounds(null, requireContext().getDrawable(R.drawable.option_male_on), null, null);
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.secondIcon.setVisibility(View.GONE);

        }
        // Without a registered guide callback the choice stays only in AppConfig, and neither the
        // ViewModel save nor the page change happens. The saved value is read back from
        // AppConfig.getSettings().gender, not taken from the id just checked.
        if (AppConfig.guideCallback != null) {
            viewModel.saveGender(AppConfig.getSettings().gender);
            AppConfig.guideCallback.goToPosition(DEFAULT_POSITION + 1); // 跳转到下一页
        }
    }

    @Override
    public void onClick(View view) {
        // Both next buttons share this handler; any other clicked view is ignored.
        if(view == binding.nextButton||view == binding.nextButtonAlt)
        {

            // Reads the group's current selection rather than relying on an earlier
            // onCheckedChanged. A press with nothing checked (id -1) therefore stores option 1.
            if (binding.genderGroup.getCheckedRadioButtonId() == binding.optionTwoButton.getId()) {

                AppConfig.setPrimaryOption(2);
                AppConfig.setSecondaryOption(1);
                // Unlike onCheckedChanged, this path saves the gender even when no guide callback
                // is registered.
                viewModel.saveGender(2);

            }else {
                AppConfig.setPrimaryOption(1);
                AppConfig.setSecondaryOption(2);
                viewModel.saveGender(1);
            }
            // Copied into a local so that the null check and the call use the same reference.
            GuideActivityCallback callback = AppConfig.guideCallback;
            if (callback != null) {
                callback.goToPosition(DEFAULT_POSITION + 1); // 跳转到下一页
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is not yet added to container.
        View root = inflater.inflate(2131492985, container, false);
        // missingId is updated before each lookup, so a null lookup names exactly that view. For
        // example, if firstIcon is absent, missingId already holds its id, and getResourceName
        // turns that id into the resource name in the exception.
        int missingId = 2131296284;
        AiBoxPrinterEditText printText = (AiBoxPrinterEditText) ViewFinder.find(2131296284, root);
        if (printText != null) {
            missingId = 2131296831;
            ImageView firstIcon = (ImageView) ViewFinder.find(2131296831, root);
            if (firstIcon != null) {
                missingId = 2131296892;
                ImageView secondIcon = (ImageView) ViewFinder.find(2131296892, root);
                if (secondIcon != null) {
                    missingId = 2131296959;
                    LinearLayout contentLayout = (LinearLayout) ViewFinder.find(2131296959, root);
                    if (contentLayout != null) {
                        missingId = 2131296997;
                        LottieAnimationView leftLottie = (LottieAnimationView) ViewFinder.find(2131296997, root);
                        if (leftLottie != null) {
                            missingId = 2131297005;
                            LottieAnimationView fadeLottie = (LottieAnimationView) ViewFinder.find(2131297005, root);
                            if (fadeLottie != null) {
                                missingId = 2131297186;
                                RadioButton optionOneButton = (RadioButton) ViewFinder.find(2131297186, root);
                                if (optionOneButton != null) {
                                    missingId = 2131297190;
                                    RadioButton optionTwoButton = (RadioButton) ViewFinder.find(2131297190, root);
                                    if (optionTwoButton != null) {
                                        missingId = 2131297220;
                                        RadioGroup genderGroup = (RadioGroup) ViewFinder.find(2131297220, root);
                                        if (genderGroup != null) {
                                            missingId = 2131297518;
                                            TextView nextButton = (TextView) ViewFinder.find(2131297518, root);
                                            if (nextButton != null) {
                                                missingId = 2131297521;
                                                TextView nextButtonAlt = (TextView) ViewFinder.find(2131297521, root);
                                                if (nextButtonAlt != null) {
                                                    missingId = 2131297634;
                                                    TextView titleText = (TextView) ViewFinder.find(2131297634, root);
                                                    if (titleText != null) {
                                                        // Reached only when all twelve lookups succeeded. A
                                                        // root that is not a ConstraintLayout would throw
                                                        // ClassCastException here.
                                                        ConstraintLayout layout = (ConstraintLayout) root;
                                                        binding = new GenderGuideBinding(layout, printText, firstIcon, secondIcon,
                                                                contentLayout, leftLottie, fadeLottie, optionOneButton,
                                                                optionTwoButton, genderGroup, nextButton, nextButtonAlt, titleText);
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
                }
            }
        }
        // Every failed lookup ends here, with a NullPointerException naming the first missing
        // view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void initViews() 
    {
        // The handler must exist before the delayed fade-out is posted below.
        mainHandler = new Handler(Looper.getMainLooper());

        // The factory-built ViewModel is scoped to this fragment's ViewModelStore.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(DateViewModel.class);

        // Reports step 2 of the guide funnel each time the page's views are set up.
        FunnelReporter.getInstance().reportFunnelEvent(2, FunnelReporter.funnelId1776);
        
        // 创建淡入动画效果并设置监听器
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // A 300 ms alpha ramp from transparent to opaque. fadeLottie is made visible before the
        // animation starts.
        fadeIn.setAnimationListener(new FadeInAnimationListener4(this));
        fadeIn.setDuration(300); // 设置动画持续时间300ms
        binding.fadeLottie.setVisibility(View.VISIBLE);
        binding.fadeLottie.startAnimation(fadeIn);

        // Registered before the delayed typing starts, so the print callback is already in place
        // when printText begins.
        binding.printText.setOnPrintCallback(new PrintFadeInListener(this));
        // 1.5 s later the typing dots fade out; GuideAnimationEndListener then starts the typing.
        mainHandler.postDelayed(() -> {
            ViewAnimator animator = new ViewAnimator();
            animator.init(fragmentActivity);
            animator.view = binding.leftLottie;
            // Fades leftLottie from opaque to transparent over 200 ms; the listener then hides it
            // and starts typing.
            animator.alpha(200, 1f, 0f);
            animator.listener = new GuideAnimationEndListener(this);
            animator.startAnimation(0);
        }, 1500);

    }

    @Override
    public void initData() {
        // Registered only here, so radio changes made before initData runs do not move the guide.
        binding.genderGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Holds no resources of its own to release.
     */
    @Override
    public void releaseResources() 
    {

    }
}
