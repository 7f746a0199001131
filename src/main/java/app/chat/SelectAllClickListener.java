/*
 * Toggles every tag of one emotion group at once. If the flow layout's selection count differs
 * from the group's word count, the click selects all phrases; otherwise it clears them. Either way
 * it restyles the container, icon and label, rewrites the tag adapter's selected positions and
 * refreshes it. It then reports the owner's chosen total to its listener.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.fentedex.baselib.widgets.TagFlowLayout;

import java.util.HashSet;

import content.EmotionType;
import picker.TagAdapter;

public final class SelectAllClickListener implements View.OnClickListener {

    public final TypeGroupAdapter owner;
    public final TagFlowLayout tagFlow;
    public final EmotionType wordsBean;
    public final LinearLayoutCompat container;
    public final ImageView icon;
    public final TextView label;
    public final TagAdapter<EmotionType.Phrase> tagAdapter;

    public SelectAllClickListener(
            TypeGroupAdapter owner,
            TagFlowLayout tagFlow,
            EmotionType wordsBean,
            LinearLayoutCompat container,
            ImageView icon,
            TextView label,
            GuideTagAdapter tagAdapter
    ) {
        this.owner = owner;
        this.tagFlow = tagFlow;
        this.wordsBean = wordsBean;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.tagAdapter = tagAdapter;
    }

    @Override
    public final void onClick(View v) {
        // 未全选时全部选中，否则全部取消
        if (tagFlow.getSelectedList().size() != wordsBean.wordsBeanList.size()) {
            wordsBean.allChose = Boolean.TRUE;
            container.setBackgroundResource(2131689708);
            icon.setImageResource(2131689534);
            label.setTextColor(ContextCompat.getColor(owner.context, 2131099995));
            HashSet<Integer> allPositions = new HashSet<>();
            // Positions run from 0 to the data size minus one, or there are none when the
            // adapter's list is null.
            for (int i = 0; i < (tagAdapter.dataList == null ? 0 : tagAdapter.dataList.size()); i++) {
                allPositions.add(i);
            }
            // The set is replaced rather than merged, so earlier picks outside the range cannot
            // remain.
            tagAdapter.selectedPositions.clear();
            tagAdapter.selectedPositions.addAll(allPositions);
            tagAdapter.refresh();
            // Read at click time. A null listener skips only the report; the restyle and refresh
            // have already happened.
            TypeGroupAdapter.GroupListener listener = owner.listener;
            if (listener != null) {
                int count = owner.getChosenCount();
                listener.onCountChanged(count);
            }
            return;
        }
        // This path empties the group's chosen positions as well as the adapter's selection before
        // refreshing.
        wordsBean.chosePositionList.clear();
        wordsBean.allChose = Boolean.FALSE;
        container.setBackgroundResource(2131689709);
        icon.setImageResource(2131689535);
        label.setTextColor(ContextCompat.getColor(owner.context, 2131099918));
        tagAdapter.selectedPositions.clear();
        tagAdapter.refresh();
        TypeGroupAdapter.GroupListener listener = owner.listener;
        if (listener != null) {
            int count = owner.getChosenCount();
            listener.onCountChanged(count);
        }
    }
}
