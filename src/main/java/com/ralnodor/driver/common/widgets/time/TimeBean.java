/*
 * Wraps one label string as IPickerViewData so the picker library can show it; the text is fixed
 * at construction and returned unchanged.
 */
package com.ralnodor.driver.common.widgets.time;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One entry of the time picker columns (day, hour, minute); the picker shows its text.
 */
public class TimeBean implements IPickerViewData {
    private String text;

    public TimeBean(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
