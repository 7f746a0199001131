/*
 * Binds LocalPictureVideoResult items into a single-choice picture list. A row's radio button is
 * checked only when its position equals selectedPosition, and clicks on the overlay view go
 * through bindItemClick.
 */
package picker;

import app.locale.ImageLoader;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.entities.LocalPictureVideoResult;

public final class LocalPictureAdapter extends BaseRecyclerAdapter {

    public int selectedPosition = -1;

    public LocalPictureAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int[] getItemMargins() {
        return new int[]{};
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_picture;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, Object _item, int position) {
        final LocalPictureVideoResult item = (LocalPictureVideoResult) _item;
        ImageView image = (ImageView) holder.findView(R.id.img_local_picture);
        RadioButton radioButton = (RadioButton) holder.findView(R.id.rb_select_picture);
        View clickView = holder.findView(R.id.view_click_check);
        TextView tvTip = (TextView) holder.findView(R.id.tv_example_tip);

        // Rows are recycled, so the tip is hidden first. Otherwise a tip shown for a filePath item
        // would stay on a uri item bound later to the same view.
        tvTip.setVisibility(View.GONE);
        boolean isCheck = selectedPosition == position;
        radioButton.setChecked(isCheck);

        // 点击事件
        bindItemClick(holder, clickView, item, position);

        // A non-null uri wins over filePath, and only the filePath case shows the tip. If the item
        // is null or has neither, the image view is left untouched and keeps its old picture.
        if (item != null) {
            if (item.uri != null) {
                ImageLoader.load(context, image, item.uri);
            }

            else if (!TextUtils.isEmpty(item.filePath)) {
                tvTip.setVisibility(View.VISIBLE);
                ImageLoader.load(context, image, item.filePath);
            }
        }

        // 手动触发GC
        System.gc();
    }

}
