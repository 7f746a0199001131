/*
 * Abstract source of tag views for a TagFlowLayout: subclasses build each view from one item, and
 * setData swaps dataList then refreshes.
 */
package picker;

import android.view.View;

import com.fentedex.baselib.widgets.TagFlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {

    public List<T> dataList;
    public OnDataChangedListener adapter;

    @Deprecated
    public final HashSet<Integer> selectedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        dataList = datas;
    }

    public TagAdapter() {
    }

    public abstract android.view.View getView(T unit);

    public final void setData(List<T> ds) {
        this.dataList = ds;
        refresh();
    }

    public final void refresh() {
        if (adapter != null) {
            // The adapter field must hold a TagFlowLayout, or this cast throws ClassCastException.
            // Each refresh also clears the layout's selection.
            TagFlowLayout layout = (TagFlowLayout) adapter;
            layout.selectedSet.clear();
            layout.refreshViews();
        }
    }

    public interface OnDataChangedListener {
    }
}
