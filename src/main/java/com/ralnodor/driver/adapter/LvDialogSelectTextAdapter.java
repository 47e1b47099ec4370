/*
 * Shows a list of plain strings in a dialog, one item_dialog_select_text row each, reusing rows
 * through a tag holder. setData swaps the list and redraws all rows. getData returns the list
 * currently held.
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
 * 单纯文字弹框适配器
 */
public class LvDialogSelectTextAdapter extends BaseAdapter  {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public LvDialogSelectTextAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getCount return zero before setData. setData must not
        // be given null, since getCount calls size on the list.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        TextViewHolder holder = null;
        // Only a new row is inflated and has its text view cached; a reused row already carries
        // its holder in the tag.
        if (view == null) {
            holder = new TextViewHolder();
            view = this.inflater.inflate(R.layout.item_dialog_select_text, null);
            holder.textView = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (TextViewHolder) view.getTag();
        }
        holder.textView.setText(items.get(i));
        return view;
    }

    public void setData(List<String> data) {
        // Stored by reference, so getData returns the caller's own list.
        this.items = data;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return this.items;
    }

    class TextViewHolder {
        private TextView textView;
    }
}
