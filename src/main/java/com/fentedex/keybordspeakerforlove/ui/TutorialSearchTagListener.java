package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.widgets.TagFlowLayout;

/**
 * Holds the search activity for tag clicks; no handling is defined here.
 */
public final class TutorialSearchTagListener implements TagFlowLayout.OnTagClickListener {
    public final AiKbTutorialSearchActivity activity;

    public TutorialSearchTagListener(AiKbTutorialSearchActivity activity) {
        this.activity = activity;
    }
}
