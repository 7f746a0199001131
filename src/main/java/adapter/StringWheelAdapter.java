/*
 * Backs a wheel picker with a list of strings: the picker reads the count and the items by index,
 * and maps a selected item back to its index.
 */
package adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over a list of texts, such as "2000年" or "1月".
 */
public class StringWheelAdapter implements WheelAdapter<Object> {

    private final List<String> items;

    public StringWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * The text at the index, or "" when the index is outside the list.
     */
    @Override
    public Object getItem(int index) {
        // An out-of-range index yields an empty string instead of throwing; for example, index 5
        // of a three-item list gives "".
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object item) {
        // Matches by equals and returns -1 when the item is not in the list.
        return items.indexOf(item);
    }
}
