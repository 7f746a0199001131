package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import com.fentedex.baselib.widgets.TagFlowLayout;

/**
 * Searches for a hot search term when its tag is tapped: the term is put into the search field,
 * with the cursor at its end, and searched.
 */
public final class TutorialSearchTagListener implements TagFlowLayout.OnTagClickListener {
    public final AiKbTutorialSearchActivity activity;

    public TutorialSearchTagListener(AiKbTutorialSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTagClick(View view, int position) {
        String hotTerm = (String) activity.tagAdapter.dataList.get(position);
        activity.searchEdit.setText(hotTerm);
        activity.searchEdit.setSelection(hotTerm.length());
        activity.search();
    }
}
