/*
 * Test screen for editing entries in the funcTestRhContentMap of the local config. It starts with
 * the one input view from the layout. initViews then adds one more AiKbFuncTestInputView for each
 * non-zero key already in the map, and the add button adds further views on demand. Each view's
 * index is its position in inputViews, and that index picks its starting text from the map. The
 * confirm button's label shows the current count. Tapping confirm shows a toast and closes the
 * screen.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.InputPanelBinding;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.keybordspeakerforlove.widgets.AiKbFuncTestInputView;

import com.fentedex.baselib.utils.AppConfig;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.Set;

public class AiKbFuncTestRhActivity extends BaseBindVmActivity {

    public InputPanelBinding binding;
    public TextView addButton;
    public TextView confirmButton;
    public LinearLayoutCompat inputContainer;
    public AiKbFuncTestInputView firstInputView;
    /**
     * Holds every input view in creation order, so the view at position i has index i. Its size
     * decides the next index and the count shown on the confirm button.
     */
    public ArrayList inputViews;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(2131492899, null, false);
        int missingId = 2131296378;
        AiKbFuncTestInputView inputView = (AiKbFuncTestInputView) ViewFinder.findChildViewById(2131296378, view);
        if (inputView != null) {
            missingId = 2131296958;
            LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(2131296958, view);
            if (linearLayout != null) {
                missingId = 2131297425;
                TextView firstText = (TextView) ViewFinder.findChildViewById(2131297425, view);
                if (firstText != null) {
                    missingId = 2131297482;
                    TextView secondText = (TextView) ViewFinder.findChildViewById(2131297482, view);
                    if (secondText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new InputPanelBinding(root, inputView, linearLayout, firstText, secondText);
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        // These aliases are assigned before any listener or addInputView call, because both rely
        // on the aliases.
        inputContainer = binding.root;
        firstInputView = binding.firstInput;
        addButton = binding.hintText;
        confirmButton = binding.numberInput;

        // 初始化第一个输入控件
        firstInputView.index = 0;
        // A map without key 0 yields null here, which the TextView shows as empty text.
        String rhName = AppConfig.getLocalConfig().funcTestRhContentMap.get(firstInputView.index);
        firstInputView.contentText.setText(rhName);

        // 保存输入控件引用
        inputViews = new ArrayList();
        // Placed at position 0 so that size-based indexing in addInputView continues from 1.
        inputViews.add(firstInputView);

        // 设置点击监听
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // 初始化已有的输入条目
        Set<Integer> keySet = AppConfig.getLocalConfig().funcTestRhContentMap.keySet();
        // Adds one view for each key that is neither null nor 0, but the new index comes from the
        // list size, not from the key. With keys {0, 1, 2}, two views get indexes 1 and 2, and the
        // confirm label reads 3 entries.
        for (Integer entry : keySet) {
            if (entry != null && entry != 0) {
                addInputView();
            }
        }
    }

    public final void addInputView() {
        // Width fills the container and height wraps the content, matching a vertical stack of
        // rows.
        AiKbFuncTestInputView newInputView = new AiKbFuncTestInputView(this);
        newInputView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // 设置索引和初始值
        newInputView.index = inputViews.size();
        // Read before the add on the line below, so the new view's index equals its future
        // position in inputViews.
        String rhName = AppConfig.getLocalConfig().funcTestRhContentMap.get(newInputView.index);
        newInputView.contentText.setText(rhName);
        inputViews.add(newInputView);

        // 添加到容器
        inputContainer.addView(newInputView);
        // Refreshed after every add. Starting from one view, the first tap on add makes the label
        // show 2 entries.
        confirmButton.setText("确定（共有" + inputViews.size() + "条）");
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; only then are the add and confirm buttons told
        // apart.
        super.onClick(view);
        if (view == addButton) {
            addInputView();
        } else if (view == confirmButton) {
            // Confirm saves nothing in this method; it shows the toast and finishes the activity.
            Toast.makeText(this, "已开启调试模式", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {
    }
}
