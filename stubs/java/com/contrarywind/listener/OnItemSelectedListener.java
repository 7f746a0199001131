/*
 * Stands in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener
 * (com.contrarywind:wheelview), which no registry serves.
 */
package com.contrarywind.listener;

/** Told the index of the item a wheel settles on after the user scrolled it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
