package app.chat;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.baselib.widgets.TagFlowLayout;

import content.EmotionType;

/**
 * Holds one emotion group's views and data for tag selection callbacks.
 */
public final class TagSelectListener implements TagFlowLayout.OnTagSelectListener {

    public final TypeGroupAdapter owner;
    public final EmotionType wordsBean;
    public final LinearLayoutCompat container;
    public final ImageView icon;
    public final TextView label;

    /**
     * The container, icon and label are the select-all control that a callback may need to
     * restyle.
     */
    public TagSelectListener(TypeGroupAdapter owner, EmotionType wordsBean, LinearLayoutCompat container, ImageView icon, TextView label) {
        this.owner = owner;
        this.wordsBean = wordsBean;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
}
