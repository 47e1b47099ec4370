/*
 * Stand-in for Android-PickerView 3.2's com.bigkoo.pickerview.OptionsPickerView. The library was
 * published only on jcenter, which no registry here serves. Up to three NumberPicker columns:
 * linked (setPicker: column 2 depends on column 1, column 3 on both) or independent (setNPicker).
 * A column given null is hidden and reports index 0.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic;
    private final int[] selected;
    private boolean linked;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2;
    private List<T> nItems3;

    public OptionsPickerView(Builder builder) {
        super(builder.context, builder.title);
        listener = builder.listener;
        cyclic = builder.cyclic;
        selected = builder.selectOptions.clone();
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel();
            final int column = i;
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    refresh();
                }
            });
        }
        refresh();
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refresh();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private void refresh() {
        fill(0, items1);
        if (linked) {
            List<T> column2 = items2 == null || items2.isEmpty() ? null : items2.get(selected[0]);
            fill(1, column2);
            List<T> column3 = items3 == null || items3.isEmpty() || items3.get(selected[0]).isEmpty()
                    ? null : items3.get(selected[0]).get(selected[1]);
            fill(2, column3);
        } else {
            fill(1, nItems2);
            fill(2, nItems3);
        }
    }

    /**
     * Shows the list in the column and keeps its selection inside it.
     */
    private void fill(int column, List<T> items) {
        NumberPicker wheel = wheels[column];
        if (items == null) {
            wheel.setVisibility(View.GONE);
            selected[column] = 0;
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        selected[column] = Math.max(0, Math.min(selected[column], labels.length - 1));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected[column]);
        wheel.setWrapSelectorWheel(cyclic[column]);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private boolean[] cyclic = new boolean[3];
        private int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions = new int[]{option1, option2, option3};
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
