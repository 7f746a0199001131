/*
 * Handles selection changes from one group's tag flow layout. It copies the picked positions into
 * the group's chosen list and derives the allChose flag from them. It switches the select-all
 * control between its active and idle styles, then asks the owner for the new total.
 */
package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.fentedex.baselib.widgets.TagFlowLayout;
import com.fentedex.keybordspeakerforlove.R;

import content.EmotionType;

import java.util.Set;

public final class TagSelectListener implements TagFlowLayout.OnTagSelectListener {

    public final TypeGroupAdapter owner;
    public final EmotionType wordsBean;
    public final LinearLayoutCompat container;
    public final ImageView icon;
    public final TextView label;

    public TagSelectListener(TypeGroupAdapter owner, EmotionType wordsBean, LinearLayoutCompat container, ImageView icon, TextView label) {
        this.owner = owner;
        this.wordsBean = wordsBean;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Keeps the group's chosen positions in step with the tags picked in its flow layout, restyles
     * the select-all control and reports the new total to the adapter's listener.
     */
    public void onSelected(Set<Integer> selectPosSet) {
        // The list is replaced, not merged, so it always mirrors the set passed in.
        wordsBean.chosePositionList.clear();
        wordsBean.chosePositionList.addAll(selectPosSet);
        // A fully chosen group needs a non-empty set matching the word count. For example, 3 of 3
        // gives true, while 0 of 0 gives false.
        boolean all = selectPosSet.size() == wordsBean.wordsBeanList.size() && !selectPosSet.isEmpty();
        wordsBean.allChose = all;
        // The style depends only on whether anything is picked. Picking 1 of 5 already shows the
        // active look while allChose stays false.
        if (selectPosSet.isEmpty()) {
            container.setBackgroundResource(2131689709);
            icon.setImageResource(2131689535);
            label.setTextColor(ContextCompat.getColor(owner.context, R.color.colorTextA0));
        } else {
            container.setBackgroundResource(2131689708);
            icon.setImageResource(2131689534);
            label.setTextColor(ContextCompat.getColor(owner.context, R.color.white));
        }
        // The total comes from the owner after the list update above, so it includes this change.
        if (owner.listener != null) {
            owner.listener.onCountChanged(owner.getChosenCount());
        }
    }
}
