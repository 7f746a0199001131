/*
 * Stands in for Android-PickerView's com.contrarywind.adapter.WheelAdapter (com.contrarywind:wheelview),
 * which no registry serves.
 */
package com.contrarywind.adapter;

/** The items a {@link com.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
