/*
 * Builds a wheel text adapter over a fixed array, turning each element into item text.
 */
package com.ralnodor.driver.common.widgets.wheelview.adapter;

import android.content.Context;

/**
 * 数组类型循环转轮配适器类
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	/**
	 * 数据数组
	 */
	private T[] items;


	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}


	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside the array give null, not an exception.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			// CharSequence elements are returned as they are, keeping any styling; other types go
			// through toString, so an Integer 5 shows as "5".
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}
	
	@Override
	public int getItemsCount() {
		return items.length;
	}
}
