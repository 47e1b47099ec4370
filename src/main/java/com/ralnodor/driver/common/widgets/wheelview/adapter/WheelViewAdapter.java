/*
 * Declares what a wheel needs from its data source: a view per index, with convertView for reuse,
 * an empty-slot view, an item count, and observer registration for data changes.
 */
package com.ralnodor.driver.common.widgets.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环转轮配适器接口
 */
public interface WheelViewAdapter {

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getItemsCount();
}
