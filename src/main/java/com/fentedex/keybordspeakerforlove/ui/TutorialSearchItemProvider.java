/*
 * Supplies tag views for the tutorial search activity's flow layout. Each string is inflated into
 * item_tutorial_search_tag, with tagFlowLayout used only for the layout params and not attached,
 * and is shown in its tv_title view.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.TextView;

import com.fentedex.keybordspeakerforlove.R;

import picker.TagAdapter;

public final class TutorialSearchItemProvider extends TagAdapter<String> {
    public final AiKbTutorialSearchActivity activity;

    public TutorialSearchItemProvider(AiKbTutorialSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(String s) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_tutorial_search_tag, activity.tagFlowLayout, false);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(s);
        return view;
    }
}
