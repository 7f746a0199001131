/*
 * One callback that receives the GoodsEntity of the goods item that was selected.
 */
package listener;

import com.fentedex.baselib.entities.GoodsEntity;

/**
 * Told which goods item a pay page's goods list has selected.
 */
public interface OnGoodsSelectListener {

    void onGoodsSelected(GoodsEntity goodsEntity);
}
