/*
 * Shows a list of strings in a dialog, reports the tapped string and its position to an
 * ISelectTextListener, and then closes. There is no confirm step: one tap selects the item and
 * dismisses the dialog. The dialog keeps its own reference to the list so it can turn the clicked
 * position back into the text. setData and setTitle need the views made in onCreate, so they must
 * be called after the dialog is shown.
 */
package com.ralnodor.driver.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.LvDialogSelectTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTextDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private View contentView;
    private LvDialogSelectTextAdapter adapter;
    private TextView titleView;
    private LinearLayout closeLayout;
    /**
     * Holds the same list given to the adapter, so a clicked position indexes the same text the
     * row shows.
     */
    private List<String> items = new ArrayList<>();

    private ISelectTextListener listener;

    public SelectTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.dialog_select_text, null);
        setContentView(contentView);
        listView = contentView.findViewById(R.id.listview);
        adapter = new LvDialogSelectTextAdapter(context);
        listView.setAdapter(adapter);
        titleView = contentView.findViewById(R.id.tv_title);
        closeLayout = contentView.findViewById(R.id.linear_close);

        setCanceledOnTouchOutside(true);
        closeLayout.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The position comes from the ListView and indexes items directly; this holds only
                // while items and the adapter hold the same list.
                String text = items.get(position);
                if (listener != null) {
                    listener.getSelectText(text,position);
                }
                // The dialog closes after every item tap, with or without a listener.
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Appending an empty string makes a null title show as the text "null".
        titleView.setText(title + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_close:
                dismiss();
                break;
        }
    }

    public void setData(List<String> items) {
        // Stores the list before handing it to the adapter, which is created in onCreate; calling
        // this earlier has no adapter to use.
        this.items = items;
        adapter.setData(items);
    }

    public static interface ISelectTextListener {
         void getSelectText(String text,int position);
    }

    public void setTextClickListener(ISelectTextListener listener) {
        this.listener = listener;
    }
}
