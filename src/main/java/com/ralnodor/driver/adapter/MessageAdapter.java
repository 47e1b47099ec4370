/*
 * Fills a ListView with one row per MessageInfo, showing its title and send time. A row is
 * inflated only when the list offers none to recycle. Its TextViews are cached in a
 * MessageViewHolder kept as the view's tag, so recycled rows skip findViewById.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.datasource.bean.MessageInfo;

import java.util.List;

/**
 * 消息列表适配器: title and send time per row. The caller's list is kept, so pages it appends
 * show after notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * The list is kept by reference and getCount reads its size on every call, so it must not be
     * null.
     */
    private List<MessageInfo> messages;
    private LayoutInflater inflater;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageViewHolder holder;
        if (view == null) {
            // parent supplies the layout params, and attachToRoot is false because the ListView
            // attaches the row itself.
            view = inflater.inflate(R.layout.item_message, parent, false);
            holder = new MessageViewHolder();
            holder.title = view.findViewById(R.id.tv_title);
            holder.time = view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            // Every row here was inflated by this method, so its tag is always a
            // MessageViewHolder.
            holder = (MessageViewHolder) view.getTag();
        }
        MessageInfo message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.time.setText(message.getSend_time());
        return view;
    }

    class MessageViewHolder {
        private TextView title;
        private TextView time;
    }
}
