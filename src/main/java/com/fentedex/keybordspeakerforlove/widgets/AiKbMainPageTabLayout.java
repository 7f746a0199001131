/*
 * Builds a five-button radio tab bar, turns each check change into a tab index for a registered
 * listener, and bolds the checked button's label. The constructor inflates the radio group, finds
 * the five buttons, sets itself as the group's check listener and bolds tabFiveButton before the
 * group is added. Each bolding call also submits a TabLayoutRefresh, holding this layout and the
 * button, to a new single-thread executor, so that task runs off the calling thread.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ErrorReporter;

import app.ui.binding.RadioGroupBinding;

import com.fentedex.keybordspeakerforlove.R;

import listener.OnMainPageTabCheckListener;

import app.ui.TabLayoutRefresh;

import app.core.Preconditions;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiKbMainPageTabLayout extends FrameLayout implements RadioGroup.OnCheckedChangeListener {
    public RadioGroupBinding binding;
    public RadioButton tabFiveButton;
    public RadioButton tabOneButton;
    public RadioButton tabThreeButton;
    public RadioButton tabTwoButton;
    public RadioButton tabFourButton;

    public AiKbMainPageTabLayout(Context context) {
        this(context, null);
    }

    public AiKbMainPageTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbMainPageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The group is inflated detached, and id is updated before each lookup so the exception
        // below names the first missing button.
        View view = LayoutInflater.from((Context) Preconditions.checkNotNull(context)).inflate(R.layout.layout_fragment_main, this, false);
        int id = R.id.radioButton_1;
        RadioButton radioButton1 = (RadioButton) ViewFinder.findView(id, view);
        if (radioButton1 != null) {
            id = R.id.radioButton_2;
            RadioButton radioButton2 = (RadioButton) ViewFinder.findView(id, view);
            if (radioButton2 != null) {
                id = R.id.radioButton_3;
                RadioButton radioButton3 = (RadioButton) ViewFinder.findView(id, view);
                if (radioButton3 != null) {
                    id = R.id.radioButton_4;
                    RadioButton radioButton4 = (RadioButton) ViewFinder.findView(id, view);
                    if (radioButton4 != null) {
                        id = R.id.radioButton_5;
                        RadioButton radioButton5 = (RadioButton) ViewFinder.findView(id, view);
                        if (radioButton5 != null) {
                            binding = new RadioGroupBinding((RadioGroup) view, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5);
                            {
                                tabFiveButton = radioButton5;
                                tabOneButton = radioButton1;
                                tabThreeButton = radioButton3;
                                tabTwoButton = radioButton2;
                                tabFourButton = radioButton4;

                                // tabButtons follows the same order as the indices reported in
                                // onCheckedChanged: tabFive 0, tabOne 1, tabThree 2, tabTwo 3,
                                // tabFour 4.
                                tabButtons = new ArrayList<>();
                                tabButtons.add(tabFiveButton);
                                tabButtons.add(tabOneButton);
                                tabButtons.add(tabThreeButton);
                                tabButtons.add(tabTwoButton);
                                tabButtons.add(tabFourButton);

                                // The group itself is the root here, so the listener goes on it
                                // and it is the view added below.
                                binding.radioGroup.setOnCheckedChangeListener(this);

                                ErrorReporter.log("执行监听 ");

                                // Bolds the first tab at start without notifying tabListener,
                                // which cannot be set yet inside the constructor.
                                applyBoldLabel(tabFiveButton);

                                addView(binding.radioGroup);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Optional; when it is null, check changes still bold the label but report nothing.
     */
    public OnMainPageTabCheckListener tabListener;
    public ArrayList tabButtons;

    public void setOnMainPageTabCheckListener(OnMainPageTabCheckListener listener) {
        this.tabListener = listener;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button;
        ErrorReporter.log("执行 监听器回调");
        // Indices follow tabButtons order, not the button numbers: checking radioButton_5
        // (tabFiveButton) reports 0, and radioButton_1 reports 1.
        if (checkedId == tabFiveButton.getId()) {
            if (tabListener != null) {
                tabListener.onTabChecked(0);
            }
            button = tabFiveButton;
        } else if (checkedId == tabOneButton.getId()) {
            if (tabListener != null) {
                tabListener.onTabChecked(1);
            }
            button = tabOneButton;
        } else if (checkedId == tabThreeButton.getId()) {
            if (tabListener != null) {
                tabListener.onTabChecked(2);
            }
            button = tabThreeButton;
        } else if (checkedId == tabTwoButton.getId()) {
            if (tabListener != null) {
                tabListener.onTabChecked(3);
            }
            button = tabTwoButton;

        } else {
            // Any id not matched above, including tabFourButton's, reports 4 and bolds
            // tabFourButton.
            if (tabListener != null) {
                tabListener.onTabChecked(4);
            }
            button = tabFourButton;
        }

        applyBoldLabel(button);
    }

    public final void applyBoldLabel(RadioButton button) {
        // The label is rebuilt from its plain text, so any spans it had before are dropped.
        String text = button.getText().toString();
        SpannableString spans = new SpannableString("");
        spans = new SpannableString(text);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Searching the text for itself gives 0 for any string, so the span covers the whole
        // label; e.g. a 2-character label is bold from 0 to 2.
        int labelIndex = text.indexOf(text);
        if (labelIndex != -1) {
            spans.setSpan(boldSpan, labelIndex, labelIndex + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        button.setText(spans);

        // A new executor is created on each call; the refresh task runs on that executor's thread,
        // not the caller's.
        ExecutorService threadService = Executors.newSingleThreadExecutor();
        threadService.submit(new TabLayoutRefresh(this, button));

    }


}
