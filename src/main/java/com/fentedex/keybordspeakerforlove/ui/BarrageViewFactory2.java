/*
 * Builds one barrage item view for each comment on the pay screen. It inflates the item layout,
 * sets the text colour, loads the avatar from the comment's URL and sets the comment text.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.CommentEntity;
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget;
import app.locale.ImageLoader;

public final class BarrageViewFactory2 implements AiKbBarrageWidget.ItemViewFactory {
    public final VipPayActivity activity;

    public BarrageViewFactory2(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View createView(CommentEntity entity) {
        // attachToRoot is false, so the barrage widget decides where the view is added. The
        // barrage layout is passed only so the root layout params are resolved.
        View view = activity.getLayoutInflater().inflate(2131493006, activity.binding.barrageLayout, false);
        ImageView avatarView = view.findViewById(2131296773);
        TextView contentView = view.findViewById(2131297476);
        contentView.setTextColor(activity.getColor(2131099891));
        ImageLoader.loadAvatar(activity, avatarView, entity.avatarUrl);
        contentView.setText(entity.content);
        return view;
    }
}
