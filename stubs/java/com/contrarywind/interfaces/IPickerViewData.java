/*
 * Stands in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData
 * (com.contrarywind:wheelview), which no registry serves.
 */
package com.contrarywind.interfaces;

/** An item that gives the text a wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
