/*
 * Wraps a WheelAdapter so it can serve as an AbstractWheelTextAdapter: each item's text and the
 * item count are read straight from the wrapped adapter on every call, so changes there show on
 * the next read.
 */
package com.ralnodor.driver.common.widgets.wheelview.adapter;

import android.content.Context;

import com.ralnodor.driver.common.widgets.wheelview.WheelAdapter;

/**
 * 数值类型循环转轮配适器类
 */
public class AdapterWheel extends AbstractWheelTextAdapter {
	/**
	 * 循环转轮配适器对象
	 */
	private WheelAdapter wheelAdapter;

	public AdapterWheel(Context context, WheelAdapter wheelAdapter) {
		super(context);

		this.wheelAdapter = wheelAdapter;
	}

	/**
	 * Returns the wrapped adapter passed to the constructor.
	 */
	public WheelAdapter getAdapter() {
		return wheelAdapter;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return wheelAdapter.getItem(index);
	}

	@Override
	public int getItemsCount() {
		return wheelAdapter.getItemsCount();
	}
}
