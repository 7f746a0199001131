/*
 * Binds comment entities into list rows, loading the avatar from its URL and showing a masked name
 * next to the comment text.
 */
package vip.list;

import app.locale.ImageLoader;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.VipCommentEntity;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

public final class VipCommentAdapter extends BaseRecyclerAdapter {
    public VipCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public final int[] getItemMargins() {
        // Three dp values, 0, 16 and 8, are converted to pixels for the base adapter to apply.
        return new int[]{0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(8)};
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object obj, int position) {
        VipCommentEntity entity = (VipCommentEntity) obj;
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        ImageLoader.loadImage(context, iv_icon, entity.imgUrl);
        String name = entity.name;
        // The name keeps only its first and last characters around three asterisks, so abcde
        // becomes a***e. A one-character name shows that character twice, and an empty name makes
        // substring throw.
        String start = name.substring(0, 1);
        String last = name.substring(name.length() - 1);
        name = start.concat("***").concat(last);
        tv_name.setText(name);
        tv_comment.setText(entity.comment);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.item_vip_comment;
    }
}
