/*
 * Builds the main page's bottom tab bar from an inflated layout wrapped in RadioPanelBinding: a
 * radio group of four tabs and a separate home icon. A tab change arrives in onCheckedChanged. It
 * maps the checked button to an index, passes that index to notifyTabChanged, which stores it in
 * tabIndex and forwards it to the OnMainPageTabCheckListener, and then bolds the tab's label. A
 * tap on the home icon clears the group and reports index 3. selectTab starts the same path from
 * code by checking a button. The constructor also starts a looping background animation and stores
 * this instance in AppConfig.mainPageTabLayout.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ErrorReporter;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.TabLayoutTestBRefresh;
import app.ui.binding.RadioPanelBinding;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.R;

import listener.OnMainPageTabCheckListener;

import listeners.MainPageTab;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * 主页的 tab 视图容器
 */
public class AiKbMainPageTabLayoutTestB extends FrameLayout implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, MainPageTab {
    public RadioPanelBinding binding;
    public RadioButton speakerTab;
    public RadioButton keyboardTab;
    public RadioButton settingsTab;

    public RadioButton moreTab;

    public ImageView homeIcon;
    /**
     * Filled once in the constructor in index order: 0 speaker, 1 keyboard, 2 settings, 3 more.
     * This is the same order as the branches in selectTab.
     */
    public ArrayList<RadioButton> tabButtons;
    /**
     * While this is null, notifyTabChanged returns early, so tabIndex is not updated either.
     */
    public OnMainPageTabCheckListener listener;
    // buttom tab 的 id 索引
    public int tabIndex;
    public AiKbMainPageTabLayoutTestB(Context context) {
        this(context, null);
    }

    public AiKbMainPageTabLayoutTestB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbMainPageTabLayoutTestB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context ctx = (Context) Preconditions.checkNotNull(context);
        // The layout is inflated without attaching it (attachToRoot false), so every required
        // child can be checked before the root is added with addView.
        View view = LayoutInflater.from(ctx).inflate(2131493056, this, false);
        // viewId is set to each id just before its lookup. When a lookup returns null, the
        // exception below names exactly the missing view.
        int viewId = R.id.home_icon;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.home_icon, view);
        if (imageView != null) {
            viewId = R.id.image_view;
            ImageView imageView1 = (ImageView) ViewFinder.findChildView(R.id.image_view, view);
            if (imageView1 != null) {
                viewId = R.id.keyboard_tab;
                RadioButton radioButton = (RadioButton) ViewFinder.findChildView(R.id.keyboard_tab, view);
                if (radioButton != null) {
                    viewId = R.id.speaker_tab;
                    RadioButton radioButton1 = (RadioButton) ViewFinder.findChildView(R.id.speaker_tab, view);
                    if (radioButton1 != null) {
                        viewId = R.id.settings_tab;
                        RadioButton radioButton2 = (RadioButton) ViewFinder.findChildView(R.id.settings_tab, view);
                        if (radioButton2 != null) {
                            viewId = R.id.more_tab;
                            RadioButton radioButton3 = (RadioButton) ViewFinder.findChildView(R.id.more_tab, view);
                            if (radioButton3 != null) {
                                viewId = R.id.radio_group;
                                RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildView(R.id.radio_group, view);
                                if (radioGroup != null) {
                                    // Reached only when all seven children were found. The root is
                                    // cast to ConstraintLayout, so the layout's root must be one.
                                    binding = new RadioPanelBinding((ConstraintLayout) view, imageView, imageView1, radioButton, radioButton1, radioButton2, radioButton3, radioGroup);
                                    speakerTab = radioButton1;
                                    keyboardTab = radioButton;
                                    settingsTab = radioButton2;
                                    homeIcon = imageView;
                                    moreTab = radioButton3;
                                    tabButtons = new ArrayList<>();
                                    tabButtons.add(speakerTab);
                                    tabButtons.add(keyboardTab);
                                    tabButtons.add(settingsTab);
                                    tabButtons.add(moreTab);
                                    // The listeners are registered only after the tab fields are
                                    // set, because the callbacks read speakerTab and the others.
                                    binding.radioGroup.setOnCheckedChangeListener(this);
                                    homeIcon.setOnClickListener(this);

                                    ErrorReporter.log("执行监听 ");
                                    // 初始化默认选中
                                    boldTabText(speakerTab);
                                    // 采用位移动画
                                    ViewAnimator animator = new ViewAnimator();
                                    animator.init(ctx);
                                    animator.view = binding.backgroundImage;
                                    animator.interpolator = new LinearInterpolator();
                                    animator.translationY(3000, 0.0F, 60.0F, 0.0F);
                                    // With repeatCount set to ValueAnimator.INFINITE (-1), the
                                    // background image animation never ends on its own.
                                    animator.repeatCount = ValueAnimator.INFINITE;
                                    animator.startAnimation(0);
                                    addView(binding.rootLayout);
                                    // Static reference to this tab bar; a later instance
                                    // overwrites it.
                                    AppConfig.mainPageTabLayout = this;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The recorded id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Rebuilds the label as a SpannableString with a bold StyleSpan, then submits
     * TabLayoutTestBRefresh for this view and button to a new single-thread executor.
     * text.indexOf(text) is 0 for any string, so the span always covers the whole label; for
     * "Keys" that is 0 to 4.
     */
    public final void boldTabText(RadioButton radioButton){
        String text= radioButton.getText().toString();
        SpannableString commentSpan=new SpannableString("");
        commentSpan=new SpannableString(text);
        StyleSpan bSpan=new StyleSpan(Typeface.BOLD);
        int startIndex=text.indexOf(text);
        if(startIndex!=-1) {
            commentSpan.setSpan(bSpan,startIndex, startIndex+text.length(),SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        radioButton.setText(commentSpan);
        Executors.newSingleThreadExecutor().submit(new TabLayoutTestBRefresh(this,radioButton));
    }

    /**
     * Index 0, 1 or 2 checks the matching tab, and any other value, negatives included, checks
     * moreTab. If the button was not already checked, setChecked makes the RadioGroup call
     * onCheckedChanged, which reports to the listener.
     */
    public final void selectTab(int index) {
        if (index == 0) {
            boldTabText(speakerTab);
            speakerTab.setChecked(true);
        }
        else if (index == 1) {
            boldTabText(keyboardTab);
            keyboardTab.setChecked(true);
        }
        else if (index == 2) {
            boldTabText(settingsTab);
            settingsTab.setChecked(true);
        }  else {
            boldTabText(moreTab);
            moreTab.setChecked(true);
        }
    }

    /**
     * tabIndex is stored before the listener is called, so the listener can already read the new
     * index.
     */
    public final void notifyTabChanged(int index) {
        if (this.listener == null) {
            return;
        }
        tabIndex = index;
        this.listener.onTabChecked(index);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ErrorReporter.log("执行 监听器回调");
        RadioButton target;
        if (checkedId == speakerTab.getId()) {
            target = speakerTab;
            notifyTabChanged(0);
        } else if (checkedId == keyboardTab.getId()) {
            target = keyboardTab;
            notifyTabChanged(1);
        } else if (checkedId == settingsTab.getId()) {
            target = settingsTab;
            notifyTabChanged(2);
        } else {
            target = moreTab;
            notifyTabChanged(4);
        }
        boldTabText(target);
    }

    @Override
    public final void onClick(View view) {
        // Taps are ignored while tabIndex is 3, the index this handler itself reports. Repeated
        // taps on home therefore neither clear the group nor notify again.
        if (view == homeIcon) {
            boolean self = tabIndex == 3;
            if (self) {
                return;
            }

            RadioGroup view2 = binding.radioGroup;
            view2.clearCheck();
            notifyTabChanged(3);
        }
    }

    public void setOnMainPageTabCheckListener(OnMainPageTabCheckListener listener) {
        this.listener = listener;
    }
}
