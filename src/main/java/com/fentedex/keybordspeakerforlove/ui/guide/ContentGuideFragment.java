/*
 * Runs the birth-date guide page: a wheel picker limited to 1940-01-01 through today, starting at
 * 2000-01-01. The choice is kept in selectedYear, selectedMonth and selectedDay and shown as an
 * age and star sign. initData sets up the picker and stores the age and sign for the current date
 * in the saved user info. initViews fades in the icon, starts the typing animation after a delay
 * and creates the view model. onClick submits the user info, saves the birth date locally and asks
 * the registered guide callback to move on.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.DateGuideBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.DateEntity;
import com.fentedex.keybordspeakerforlove.vm.DateViewModel;
import com.fentedex.keybordspeakerforlove.widgets.datepickerview.DateWheelLayout;

import adapter.BaseMvpFragment;

import formatter.DateFormatter;

import listener.DateSelectedListener;

import util.AgeUtils;

import callback.GuideActivityCallback;

import com.fentedex.baselib.utils.AppConfig;

import views.ViewFinder;

import factory.ViewModelFactory;

public class ContentGuideFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * The defaults equal the picker's preselected date; for the next button, onClick treats this
     * exact date as not chosen.
     */
    public int selectedYear = 2000;
    public int selectedMonth = 1;
    public int selectedDay = 1;
    /**
     * Created in initViews; the delayed start of the typing animation is posted on it.
     */
    public Handler handler;
    /**
     * Age sent when no date is submitted.
     */
    public static final int DEFAULT_FLAG = 0;
    public DateViewModel viewModel;
    public DateGuideBinding binding;


    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final ConstraintLayout createLayout(LayoutInflater inflater , ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.date_guide, parent, false);
        // Same chained lookup as on the character page: i holds the last id tried, so a null
        // lookup makes the exception name that id.
        int i = R.id.date_guide_img_subtitle;
        AiBoxPrinterEditText dateGuideImgSubtitle = (AiBoxPrinterEditText) ViewFinder.findView(i, rootView);
        if (dateGuideImgSubtitle != null) {
            i = R.id.date_picker;
            DateWheelLayout datePicker = (DateWheelLayout) ViewFinder.findView(i, rootView);
            if (datePicker != null) {
                i = R.id.date_set_layout;
                LinearLayout dateSetLayout = (LinearLayout) ViewFinder.findView(i, rootView);
                if (dateSetLayout != null) {
                    i = R.id.left_icon_view;
                    LottieAnimationView leftIconView = (LottieAnimationView) ViewFinder.findView(i, rootView);
                    if (leftIconView != null) {
                        i = R.id.right_icon_view;
                        LottieAnimationView rightIconView = (LottieAnimationView) ViewFinder.findView(i, rootView);
                        if (rightIconView != null) {
                            i = R.id.set_how_old;
                            TextView setHowOld = (TextView) ViewFinder.findView(i, rootView);
                            if (setHowOld != null) {
                                i = R.id.set_tv_date_next;
                                TextView setTvDateNext = (TextView) ViewFinder.findView(i, rootView);
                                if (setTvDateNext != null) {
                                    i = R.id.tv_date_select_info;
                                    TextView tvDateSelectInfo = (TextView) ViewFinder.findView(i, rootView);
                                    if (tvDateSelectInfo != null) {
                                        i = R.id.tv_tv_tipList1;
                                        TextView tvTvTipList1 = (TextView) ViewFinder.findView(i, rootView);
                                        if (tvTvTipList1 != null) {
                                            i = R.id.vw_huawei;
                                            View vwHuawei = ViewFinder.findView(i, rootView);
                                            if (vwHuawei != null) {
                                                i = R.id.vw_oppo;
                                                View vwOppo = ViewFinder.findView(i, rootView);
                                                if (vwOppo != null) {
                                                    i = R.id.vw_oppo2;
                                                    View vwOppo2 = ViewFinder.findView(i, rootView);
                                                    if (vwOppo2 != null) {
                                                        i = R.id.wheel_layout;
                                                        ConstraintLayout wheelLayout = (ConstraintLayout) ViewFinder.findView(i, rootView);
                                                        if (wheelLayout != null) {

                                                            // Reached only when all thirteen views exist.
                                                            binding = new DateGuideBinding((ConstraintLayout) rootView,
                                                                    dateGuideImgSubtitle, datePicker, dateSetLayout,
                                                                    leftIconView, rightIconView, setHowOld,
                                                                    setTvDateNext, tvDateSelectInfo,
                                                                    tvTvTipList1, vwHuawei, vwOppo, vwOppo2, wheelLayout);
                                                            return (ConstraintLayout) rootView;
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
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {
        // Mode 0 and the formatter are passed to DateWheelLayout as they are.
        binding.datePicker.setDateMode(0);
        binding.datePicker.setDateFormatter(new DateFormatter());
        // The range is 1940-01-01 to today with 2000-01-01 preselected. This matches the field
        // defaults, so the label set below agrees with the wheel.
        binding.datePicker.setRange(DateEntity.target(1940, 1, 1), DateEntity.today(), DateEntity.target(2000, 1, 1));
        binding.datePicker.setOnDateSelectedListener(new DateSelectedListener() {
            // Keeps the chosen date and shows its age and star sign.
            @Override
            public void onDateSelected(int year, int month, int day) {
                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;
                binding.setHowOld.setText(AgeUtils.getAge(year, month, day) + "岁 | " + AgeUtils.getStarType(month, day));
            }
        });
        // Runs at setup with the current fields, which are the defaults unless a date was already
        // picked. For example, it saves the age for a 2000-01-01 birth date and the sign for 1
        // January.
        final String starType = AgeUtils.getStarType(selectedMonth, selectedDay);
        int age = AgeUtils.getAge(selectedYear, selectedMonth, selectedDay);
        binding.setHowOld.setText(age + "岁 | " + starType);
        AppConfig.getUserInfo().userAge = age;
        AppConfig.getUserInfo().starType = starType;
        AppConfig.saveUserInfo();
    }

    @Override
    public final void initViews() {
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance().reportFunnelEvent(3, FunnelReporter.funnelId1776);
        // On tall screens the three spacer views are shown; otherwise they are removed from the
        // layout.
        if (ScreenUtils.isTallScreen(fragmentActivity)){
            binding.vwHuawei.setVisibility(View.VISIBLE);
            binding.vwOppo.setVisibility(View.VISIBLE);
            binding.vwOppo2.setVisibility(View.VISIBLE);
        }else {
            binding.vwHuawei.setVisibility(View.GONE);
            binding.vwOppo.setVisibility(View.GONE);
            binding.vwOppo2.setVisibility(View.GONE);
        }
        // The right icon fades in over 300 ms, and ContentFadeInListener handles what follows it.
        Animation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setAnimationListener(new ContentFadeInListener(this));
        fadeInAnim.setDuration(300);
        binding.rightIconView.setVisibility(View.VISIBLE);
        binding.rightIconView.startAnimation(fadeInAnim);
        // The subtitle reports its printing progress to TextPrintCallback.
        binding.dateGuideImgSubtitle.setOnPrintCallback(new TextPrintCallback(this));
        // 1.5 s after the views are set up, the typing dots fade out over 200 ms;
        // PrinterHideListener then starts the typing.
        handler.postDelayed(() -> {
            ViewAnimator animator = new ViewAnimator();
            animator.init(fragmentActivity);
            animator.view = binding.leftIconView;
            animator.alpha(200, 1f, 0f);
            animator.listener = new PrinterHideListener(this);
            animator.startAnimation(0);
        }, 1500L);

        // Created after the views; onClick uses it to submit the user info.
        ViewModelFactory factory = new ViewModelFactory();
        viewModel = new ViewModelProvider(this,factory)
                .get(DateViewModel.class);
    }

    @Override
    public final void onClick(View v) {
        // Both the next button and the info text lead on, but only the next button can submit a
        // picked date.
        if (v == binding.setTvDateNext || v == binding.tvDateSelectInfo) {
            // Defaults sent when nothing is chosen are age 0 and empty sign and date strings;
            // tapping the info text always sends these.
            int age = DEFAULT_FLAG;
            String starType = "";
            String userBornDate = "";
            if (v == binding.setTvDateNext){
                // 仅当选择的日期不是默认日期时才提交年龄和星座
                if (selectedYear != 2000 || selectedMonth != 1 || selectedDay != 1) {
                    age = AgeUtils.getAge(selectedYear, selectedMonth, selectedDay);
                    starType = AgeUtils.getStarType(selectedMonth, selectedDay);
                    // The date the user picked, in the form it is saved in below.
                    userBornDate = selectedYear + "-" + selectedMonth + "-" + selectedDay;
                }
            }
            // Gender and flag come from the saved config, not from this page.
            int gender = AppConfig.getUserInfo().gender;
            int flg = AppConfig.getUserFlag();

            viewModel.submitUserInfo(age, gender,flg, String.valueOf(userBornDate), String.valueOf(starType));

            // Saved locally whether or not it was submitted, and without zero padding. For
            // example, 1995, 3, 7 gives "1995-3-7", and the default gives "2000-1-1".
            userBornDate = String.valueOf(selectedYear) + "-"
                    + String.valueOf(selectedMonth) + "-" + String.valueOf(selectedDay);
            AppConfig.getUserInfo().userBornDate = userBornDate;
            AppConfig.saveUserInfo();

            GuideActivityCallback guideActivityCallback = AppConfig.guideCallback;
            // The registered guide host (SecondGuideActivity) moves on. Position 2
            // is the next guide page.
            if (null != guideActivityCallback) {
                guideActivityCallback.goToPosition(2);
            }

        }
    }


    @Override
    public final void releaseResources() {
    }
}
