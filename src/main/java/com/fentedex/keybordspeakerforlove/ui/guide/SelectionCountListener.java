/*
 * Keeps GuideChatCategoryFragment's next-button label in step with the adapter by writing each
 * reported count into the label format that initViews uses first.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import app.chat.TypeGroupAdapter;

public final class SelectionCountListener implements TypeGroupAdapter.GroupListener {
    public final GuideChatCategoryFragment fragment;

    public SelectionCountListener(GuideChatCategoryFragment guideChatCategoryFragment) {
        this.fragment = guideChatCategoryFragment;
    }

    @Override // app.chat.TypeGroupAdapter.GroupListener
    public final void onCountChanged(int i) {
        // For example, a count of 3 gives 继续（已选3个词条）.
        this.fragment.binding.nextButton.setText("继续（已选" + i + "个词条）");
    }
}
