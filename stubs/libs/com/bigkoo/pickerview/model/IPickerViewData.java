/*
 * Stand-in for Android-PickerView 3.2's com.bigkoo.pickerview.model.IPickerViewData. The library
 * was published only on jcenter, which no registry here serves.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
