/*
 * Builds one barrage row view per comment for VipTwoPayActivity's barrage widget. It inflates the
 * item layout, then fills the avatar through ImageLoader and sets the comment text.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.CommentEntity;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget;

import app.locale.ImageLoader;

public final class BarrageViewFactory implements AiKbBarrageWidget.ItemViewFactory {
    public final VipTwoPayActivity activity;

    public BarrageViewFactory(VipTwoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(CommentEntity comment) {
        VipTwoPayActivity a = activity;
        boolean z = VipTwoPayActivity.guideMode;
        // The barrage layout is passed as the parent only so layout params resolve, and
        // attachToRoot is false so the widget adds the returned view itself.
        View view = a.getLayoutInflater().inflate(
                R.layout.item_ai_box_barrage_layout,
                a.binding.barrageLayout, false);
        ImageView commentAvatar = view.findViewById(2131296773);
        TextView commentText = view.findViewById(2131297476);
        // The text colour is applied to each new view, so every row gets the same colour whatever
        // the layout sets.
        commentText.setTextColor(a.getColor(R.color.c_75828E));
        ImageLoader.load(a, commentAvatar, comment.avatarUrl);
        commentText.setText(comment.content);
        return view;
    }
}
