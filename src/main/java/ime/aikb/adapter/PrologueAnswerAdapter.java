/*
 * Lists prologue answers and plays each one as a typewriter-style print the first time it is
 * bound, unless skipPrint is set, in which case the text is shown at once. Printing is started
 * here by computing a per-character interval and posting a PrintTask to the text view's handler.
 * When the print ends, ProloguePrintCallback marks the entity finished and sets skipPrint, so
 * later binds take the instant path. Rows also show a highlight for selectedPosition and a lock
 * for VIP entries, and the lock is hidden whenever AppConfig reports the feature enabled.
 */
package ime.aikb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbPrologueContentEntity;
import com.valmetia.imemodule.view.AiKbPrinterTextView;
import com.valmetia.imemodule.view.PrintTask;
import com.fentedex.baselib.utils.AppConfig;

import java.util.List;

public final class PrologueAnswerAdapter extends BaseRecyclerAdapter {

    /**
     * 是否跳过打印效果
     */
    public boolean skipPrint;

    public List<AiKbPrologueContentEntity> entities;

    /**
     * -1 matches no position, so no row is highlighted until a caller sets it.
     */
    public int selectedPosition = -1;

    /**
     * Maps each position to the text view it was last bound to, and is overwritten on every bind.
     */
    public final SparseArray<AiKbPrinterTextView> printViews = new SparseArray<>();

    /**
     * 构造函数
     *
     * @param context 框架上下文
     */
    public PrologueAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        return R.layout.item_ai_prologue_answer_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[] {
                1,
                getDimensionPixels(com.fentedex.baselib.R.dimen.dp_6),
                getDimensionPixels(com.fentedex.baselib.R.dimen.dp_5)
        };
    }

    @Override
    public final void onBindItem(BaseViewHolder holder, Object item, int position) {
        AiKbPrologueContentEntity contentEntity = (AiKbPrologueContentEntity) item;

        ConstraintLayout container_data = (ConstraintLayout) holder.findView(R.id.container_data);
        Group group_lock = (Group) holder.findView(R.id.group_lock);
        View view_click = (View) holder.findView(R.id.view_click);
        View view_mask = holder.findView(R.id.view_mask);
        AiKbPrinterTextView tv_reply_content = (AiKbPrinterTextView) holder.findView(R.id.tv_reply_content);

        boolean isSelected = selectedPosition == position;

        if (isSelected) {
            container_data.setBackgroundResource(R.drawable.shape_corner_solid_stroke_blue_4dp);
        } else {
            container_data.setBackgroundResource(R.drawable.shape_corner_solid_stroke_4dp);
        }

         if (!skipPrint) {

             tv_reply_content.setTextNeedPrint(contentEntity.answer);

             // Printing starts only when this view is not already printing and the entity has not
             // finished; isPrintFinish lives on the entity, so it persists when the row is bound
             // again.
             final boolean printing = tv_reply_content.printing;
             final boolean printFinish = contentEntity.isPrintFinish;

             if (!printing && !printFinish) {

             AiKbPrinterTextView.PrintCallback printCallback = new ProloguePrintCallback(this, contentEntity, view_click, position);
             tv_reply_content.setOnPrintCallback(printCallback);

             // 启动逐字打印
             if (TextUtils.isEmpty(tv_reply_content.textNeedPrint)) {
                 // An empty or null answer ends binding with this exception, because there is
                 // nothing to print.
                 throw new NullPointerException("请使用 setTextNeedPrint 方法设置需要打印的文本");
             }
             char[] chars = tv_reply_content.textNeedPrint.toCharArray();
             int length = chars.length;
             tv_reply_content.printBuffer = new StringBuilder();
             int duration = tv_reply_content.printTotalTime;
             if (duration > 0) {
                 // The total time is split evenly across the characters, for example 1000 ms over
                 // 40 characters gives 25 ms; with 2000 characters the integer division gives 0,
                 // which is raised to 10 ms.
                 tv_reply_content.printTimeInterval = duration / length;
                 if (tv_reply_content.printTimeInterval == 0) {
                     tv_reply_content.printTimeInterval = 10;
                 }
             }
             PrintTask printTask = new PrintTask(tv_reply_content, chars, length);
             // Posting to the view's handler means the characters are printed later by that
             // handler, not during binding.
             tv_reply_content.handler.post(printTask);
             }
         } else {
             // A row bound without printing still shows its line.
             tv_reply_content.setTextNow(contentEntity.answer);
         }

        boolean aiKbEnable = AppConfig.isEnabled();

        if (contentEntity.isVip) {
            group_lock.setVisibility(View.VISIBLE);
        } else {
            group_lock.setVisibility(View.GONE);
        }

        // An enabled AppConfig overrides the VIP flag and hides the lock even on VIP entries.
        if (aiKbEnable) {
            group_lock.setVisibility(View.GONE);
        }

        printViews.put(position, tv_reply_content);
        // The click area and the mask both route to the same click handler with this entity and
        // position.
        bindItemClick(holder, view_click, contentEntity, position);
        bindItemClick(holder, view_mask, contentEntity, position);

    }

}
