/*
 * Shows history addresses as a list, one item_history row per string, reusing rows through a tag
 * holder. The list starts empty. setData replaces it by reference and redraws, so getData returns
 * that same list.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnodor.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入的历史记录适配器
 */
public class LvHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> addresses;
    private LayoutInflater inflater;

    public LvHistoryAdapter(Context context) {
        this.context = context;
        // The non-null start lets getCount return zero before setData. A null passed to setData
        // would make getCount throw.
        addresses = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder = null;
        // Only a new row is inflated and has its text view cached in the tag; reused rows take the
        // cached holder.
        if (view == null) {
            holder = new HistoryViewHolder();
            view = this.inflater.inflate(R.layout.item_history, null);
            holder.textView = view.findViewById(R.id.tv_address);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        // Appending "" shows a null entry as the text null instead of throwing.
        holder.textView.setText(addresses.get(i) + "");
        return view;
    }

    public void setData(List<String> data) {
        this.addresses = data;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return this.addresses;
    }

    class HistoryViewHolder {
        private TextView textView;
    }
}
