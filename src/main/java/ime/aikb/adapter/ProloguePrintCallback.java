/*
 * Handles the end of a row's typewriter print in PrologueAnswerAdapter by marking the entity
 * finished, switching the whole adapter to instant text, and then triggering the row's click.
 */
package ime.aikb.adapter;

import android.view.View;

import com.valmetia.imemodule.entity.AiKbPrologueContentEntity;
import com.valmetia.imemodule.view.AiKbPrinterTextView;

/**
 * 开场白列表打印回调
 */
public final class ProloguePrintCallback implements AiKbPrinterTextView.PrintCallback {

    /**
     * 列表适配器
     */
    public final PrologueAnswerAdapter owner;

    /**
     * 开场白实体
     */
    public final AiKbPrologueContentEntity entity;

    /**
     * 列表view
     */
    public final View view;

    /**
     * 位置
     */
    public final int position;

    /**
     * 构造函数
     *
     * @param owner    列表适配器
     * @param entity   开场白实体
     * @param view     列表view
     * @param position 位置
     */
    public ProloguePrintCallback(PrologueAnswerAdapter owner, AiKbPrologueContentEntity entity, View view, int position) {
        this.owner = owner;
        this.entity = entity;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onPrintComplete(final String data) {
        entity.isPrintFinish = true;
        // skipPrint is shared by the owner adapter, so every later bind shows its text instantly,
        // not just this row.
        owner.skipPrint = true;

        // Runs whatever click listener was bound to this view as if the row had been tapped; the
        // printed data is not passed on.
        view.callOnClick();
    }
}
