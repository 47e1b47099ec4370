/*
 * Supplies a wheel with text items from a String list and builds each item's view itself, adding a
 * label suffix to every item. Replacing the list through setData notifies registered observers so
 * the wheel redraws. The inherited itemResourceId, itemTextResourceId, getView, getTextView and
 * configureTextView decide which layout and text view are used.
 */
package com.ralnodor.driver.common.widgets.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本循环转轮配适器类
 */
public class TextWheelAdapter extends AbstractWheelTextAdapter {
	public static final int DEFAULT_MAX_VALUE = 9;
	/**
	 * Suffix added to every item's text; empty by default, so nothing is added.
	 */
	private String label = "";
	private List<String> data = new ArrayList<>();
	private String tag;


	/**
	 * 设置数据集
	 *
	 * @param context
	 * @param data    设置所用的数据集
	 */
	public TextWheelAdapter(Context context, List<String> data, String tag) {
		super(context);
		// The list is kept by reference, so the caller's later edits change what the wheel shows.
		this.data = data;
		this.tag = tag;
	}

	/**
	 * 设置数据集
	 *
	 * @param context
	 */
	public TextWheelAdapter(Context context) {
		// Starts with an empty list and a null tag.
		this(context, new ArrayList<>());
	}

	/**
	 * 设置数据集
	 *
	 * @param context
	 * @param data    设置所用的数据集
	 */
	public TextWheelAdapter(Context context, List<String> data) {
		this(context, data, null);
	}

	@Override
	public CharSequence getItemText(int position) {
		// No range check here, so an out-of-range position throws; getItem checks the range before
		// calling it.
		return data.get(position);
	}

	@Override
	public int getItemsCount() {
		return data.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				// Inflates a new view only when there is none to reuse.
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					// A null entry shows as an empty string before the label is added.
					text = "";
				}
				// With label "km" and item "5", the view shows "5km".
				textView.setText(String.valueOf(text) + label);
				// -1 表示使用默认的文本视图
				if (itemResourceId == -1) {
					configureTextView(textView);
				}

				// The check runs on the text after the label is added, so the load_more string
				// only matches when the label adds nothing. On a match the size is set to 16, in
				// sp by default.
				if (MyApplication.getContext().getResources().getString(R.string.load_more).equals(textView.getText().toString())) {
					textView.setTextSize(16);
				}
			}
			return convertView;
		}
		return null;
	}


	public void setData(List<String> data) {
		this.data = data;
		// Observers are told only here; setLabel notifies no one, so a new label shows only when
		// items are next built.
		notifyDataInvalidatedEvent();
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
