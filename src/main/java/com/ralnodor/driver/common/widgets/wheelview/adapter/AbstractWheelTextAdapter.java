/*
 * Base for wheel adapters whose rows show text. Subclasses supply the item count and getItemText,
 * and this class builds or inflates the row view, finds its TextView and fills it in. A row is
 * either a TextView created in code and styled here with fixed size, padding, centring and the
 * chosen colour, or a layout resource whose inner TextView is found by id. The adapter keeps its
 * own observer list and notifies a snapshot of it when a subclass reports invalidated data.
 */
package com.ralnodor.driver.common.widgets.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本转轮配适器基类：每一行是一个 TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Text size in sp and vertical padding in dp for rows built in code; the padding is turned
     * into pixels on each styling call.
     */
    private static final int TEXT_SIZE_SP = 18;
    private static final int PADDING_DP = 8;

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Layout of a row; -1 means a plain TextView built here.
     */
    protected int itemResourceId;
    /**
     * Id of the TextView inside the row layout; 0 means the row itself is the TextView.
     */
    protected int itemTextResourceId;

    /**
     * Read when a row is styled, so a change affects only rows styled afterwards.
     */
    private int textColor = Color.BLACK;

    /**
     * Filled by WheelView through registerDataSetObserver; notifyDataInvalidatedEvent is the only
     * notification.
     */
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // With the text id left at 0, a default row is its own TextView.
        this.itemResourceId = -1;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null and getItemText is not called.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // A view is built only when none is passed in; a passed view is refilled as it is.
            convertView = getView(itemResourceId, parent);
        }
        // Null when the row has no TextView for the given id, and the row is then returned without
        // text.
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // Null text is shown as an empty string.
            textView.setText(text == null ? "" : text);
            // Only rows built in code are styled here; inflated layouts keep the styling from
            // their resource.
            if (itemResourceId == -1) {
                configureTextView(textView);
            }
        }
        return convertView;
    }

    /**
     * A blank row, used above the first and below the last item.
     */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new empty row is a plain TextView even when a layout resource is set.
            convertView = getView(-1, parent);
        }
        if (convertView instanceof TextView) {
            // Styled like a text row, with one line and the same padding, so it is as tall as the
            // code-built rows.
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    protected void configureTextView(TextView view) {
        // The dp value is scaled by screen density, e.g. 8 dp is 16 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // One line fixes the height even when the text is empty.
        view.setLines(1);
        view.setPadding(0, padding, 0, padding);
    }

    protected TextView getTextView(View view, int textResource) {
        // When the id is 0 but the row is not a TextView, the result is null.
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (textResource != 0) {
            // findViewById gives null when no child has that id.
            return view.findViewById(textResource);
        }
        return null;
    }

    protected View getView(int resource, ViewGroup parent) {
        // -1 marks a TextView made in code. Any other value is inflated without attaching to the
        // parent, so the caller adds it with its own layout params.
        if (resource == -1) {
            return new TextView(context);
        }
        return inflater.inflate(resource, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataInvalidatedEvent() {
        // A copy is iterated, so an observer can unregister itself during the callback without a
        // ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
