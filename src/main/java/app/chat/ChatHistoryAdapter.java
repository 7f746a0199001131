/*
 * Binds chat entries into rows of one layout. Each entry's askOrAnswer value picks either a reply
 * view, with avatar, loading animation and tip label, or a plain second bubble. Each bind attaches
 * new click and long-click relays that read the public listener field when they fire.
 * removeLoadingItems trims the last two entries from the shared item list.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.keybordspeakerforlove.R;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import com.fentedex.baselib.utils.AppConfig;

public final class ChatHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * Set by the host screen. A long click receives the pressed row view and its entry; a plain
     * click receives nothing.
     */
    public interface ChatItemListener {
        void onItemLongClick(View v, ChatHistoryEntity entity);
        void onItemClick();
    }

    public ChatHistoryAdapter.ChatItemListener listener;

    public ChatHistoryAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.item_chat;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {
        ChatHistoryEntity chatHistoryEntity = (ChatHistoryEntity) item;
        Group groupGone = (Group) holder.getView(R.id.group_gone);
        LinearLayoutCompat linearGoneTwo = (LinearLayoutCompat) holder.getView(R.id.linear_gone_two);
        TextView tvGone2 = (TextView) holder.getView(R.id.tv_gone2);
        TextView tvGone = (TextView) holder.getView(R.id.tv_gone);
        ImageView imgPhoto = (ImageView) holder.getView(R.id.img_photo);
        TextView textQing = (TextView) holder.getView(R.id.textQing);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) holder.getView(R.id.lottieAnimationView);

        // Only the value 2 selects the reply view; any other value takes the else branch.
        if (chatHistoryEntity.askOrAnswer == 2) {
            linearGoneTwo.setVisibility(View.GONE);
            groupGone.setVisibility(View.VISIBLE);
            int gender = AppConfig.getGender();
            // The avatar update is posted, so it runs on the view's message queue after this bind,
            // using the gender read now.
            imgPhoto.post(new GenderIconRunnable(gender, imgPhoto));

            // While loading, the text is blanked, the animation plays and the tip label stays
            // hidden.
            if (chatHistoryEntity.isShowLoading) {
                tvGone.setText("");
                lottieAnimationView.playAnimation(); // 启动动画
                lottieAnimationView.setVisibility(View.VISIBLE);
                textQing.setVisibility(View.GONE);
            } else {
                lottieAnimationView.setVisibility(View.GONE);
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.clearAnimation();
                tvGone.setText(chatHistoryEntity.chatContent);

                // The tip label appears only on the last row: for VIP users always, for others
                // when the free count is 0 or below, or when tips are enabled.
                if (AppConfig.isVip()) {
                    if (position == getItemCount() - 1) {
                        textQing.setVisibility(View.VISIBLE);
                    } else {
                        textQing.setVisibility(View.GONE);
                    }
                } else if (AppConfig.getFreeCount() <= 0 && position == getItemCount() - 1) {
                    textQing.setVisibility(View.VISIBLE);
                } else if (AppConfig.isTipEnabled() && position == getItemCount() - 1) {
                    if (AppConfig.isTipEnabled()) {
                        textQing.setVisibility(View.VISIBLE);
                    }
                } else {
                    textQing.setVisibility(View.GONE);
                }
            }
        } else {
            // A recycled holder may still carry a running animation from a reply row, so it is
            // stopped here too.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.clearAnimation();
            lottieAnimationView.setVisibility(View.GONE);
            groupGone.setVisibility(View.GONE);
            linearGoneTwo.setVisibility(View.VISIBLE);
            tvGone2.setText(chatHistoryEntity.chatContent);
            textQing.setVisibility(View.GONE);
        }

        // New relay objects are made on each bind, so they refer to the entry now at this
        // position.
        holder.itemView.setOnLongClickListener(new ChatLongClickListener(this, chatHistoryEntity));
        holder.itemView.setOnClickListener(new ChatClickListener(this, chatHistoryEntity));
    }

    // 移除列表末尾的两项
    public final void removeLoadingItems() {
        // Needs at least two items. For size 5, indices 3 and 4 are cleared through the subList
        // view, which removes them from items, and two removals from 3 are announced. With fewer
        // than two items startIndex is negative and subList throws.
        int startIndex = items.size() - 2;
        int endIndex = items.size();
        items.subList(startIndex, endIndex).clear();
        notifyItemRangeRemoved(startIndex, 2);
    }
}
