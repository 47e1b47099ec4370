/*
 * Stand-in for Android-PickerView 3.2's com.bigkoo.pickerview.TimePickerView. The library was
 * published only on jcenter, which no registry here serves. One NumberPicker per shown field
 * (year, month, day, hour, minute, second, chosen by setType); any change is kept inside the
 * range given to setRangDate, so a date outside it cannot be picked.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date;

    public TimePickerView(Builder builder) {
        // The title is fixed empty here, while the real Builder also takes a title text.
        super(builder.context, "");
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(onChange);
        }
        wheels[0].setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : 2100);
        wheels[0].setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : 1900);
        // Month, day and time wheels keep their full spans even at the ends of setRangDate. A pick
        // beyond a bound is taken and then snapped to that bound by setDate, whereas the real
        // picker narrows these wheels in the range's first and last year.
        wheels[1].setMaxValue(12);
        wheels[1].setMinValue(1);
        wheels[2].setMaxValue(31);
        wheels[2].setMinValue(1);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /**
     * Selects the given date, moved inside the range if it lies outside.
     */
    public void setDate(Calendar calendar) {
        date = (Calendar) calendar.clone();
        if (startDate != null && date.before(startDate)) {
            date = (Calendar) startDate.clone();
        }
        if (endDate != null && date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }
        wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private void readWheels() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, wheels[0].getValue());
        calendar.set(Calendar.MONTH, wheels[1].getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], wheels[i].getValue());
        }
        setDate(calendar);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(date.getTime(), v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Either end may be null, leaving that side open.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }
    }
}
