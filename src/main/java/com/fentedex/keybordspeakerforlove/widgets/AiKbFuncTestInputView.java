/*
 * Wraps an inflated label and edit field, and listens to the field itself. After every change,
 * whether typed or set from code, the whole current text is written into the local config map
 * under index and the config is saved, so each keystroke is one save.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;

import java.util.HashMap;

/**
 * One entry of the reply-helper test page: a numbered field whose text is kept in the user's
 * funcTestRhContentMap under this entry's index as it is typed.
 */
public class AiKbFuncTestInputView extends FrameLayout implements TextWatcher {

    /** The key this entry's text is kept under; the test page numbers its entries from 0. */
    public int index;

    public final TextView labelText;
    public final EditText contentText;

    public AiKbFuncTestInputView(Context context) {
        this(context, null);
    }

    public AiKbFuncTestInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_func_test_input_view, this, false);
        labelText = view.findViewById(R.id.tv_func_test_label);
        contentText = view.findViewById(R.id.et_func_test_content);
        // Because this listener is attached from construction on, filling the field from code also
        // writes the text back and saves it.
        contentText.addTextChangedListener(this);
        addView(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        UserBean config = AppConfig.getLocalConfig();
        // The map is created on first use, so a config that never had one gets it here.
        if (config.funcTestRhContentMap == null) {
            config.funcTestRhContentMap = new HashMap<>();
        }
        // put replaces this entry's earlier text. Set index before the first change: until then it
        // is 0, and the text lands under the first entry's key.
        config.funcTestRhContentMap.put(index, s.toString());
        AppConfig.save();
    }
}
