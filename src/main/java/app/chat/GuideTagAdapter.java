/*
 * Supplies the tag flow layout with one text view per phrase, each inflated from the same layout
 * and labeled with the phrase text.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.widgets.TagFlowLayout;
import com.fentedex.keybordspeakerforlove.R;

import java.util.List;

import content.EmotionType;
import picker.TagAdapter;

/**
 * TagFlowLayout 的适配器，加载引导词标签Item
 */
public final class GuideTagAdapter extends TagAdapter<EmotionType.Phrase> {

    public final LayoutInflater inflater;
    public final TagFlowLayout layout;

    public GuideTagAdapter(List<EmotionType.Phrase> datas, LayoutInflater inflater, TagFlowLayout layout) {
        super(datas);
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public final View getView(EmotionType.Phrase data) {
        // Passing the flow layout as parent with attach false gives the view matching layout
        // params but leaves adding it to the flow layout.
        TextView tv = (TextView) inflater.inflate(
                R.layout.guide_tv,
                layout,
                false
        );
        tv.setText(data.text);
        // 返回标签View
        return tv;
    }
}
