/*
 * Presents petrol stations in a list dialog and hands the one marked as selected to a listener
 * when the user confirms. onCreate inflates the layout and creates the list adapter. For that
 * reason setData and setTitle work only after the dialog has been shown. The adapter's items carry
 * their own selection flag, and getData reads the selection back by scanning for the first flagged
 * item. The close area and taps outside the dialog dismiss it without a callback.
 */
package com.ralnodor.driver.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.LvDialogSelectPetrolStationAdapter;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.List;

/**
 * 选择加油站dialog
 */
public class SelectPetrolStationDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private View contentView;
    private LvDialogSelectPetrolStationAdapter adapter;
    private TextView titleView;
    private LinearLayout closeLayout;

    private ISelectPetrolStationListener listener;

    public   SelectPetrolStationDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.dialog_petrol_station, null);
        setContentView(contentView);
        listView = contentView.findViewById(R.id.listview);
        // The adapter is created here, so setData before onCreate has no adapter to write to.
        adapter = new LvDialogSelectPetrolStationAdapter(context);
        listView.setAdapter(adapter);
        titleView = contentView.findViewById(R.id.tv_title);
        closeLayout = contentView.findViewById(R.id.linear_close);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView exists only after onCreate, so the title must be set after show().
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (getData() == null) {
                    // Breaks without dismissing, so the user can still pick a station.
                    Toast.makeText(context, "请先选择加油站！", Toast.LENGTH_LONG).show();
                    break;
                }
                if (listener != null) {
                    listener.getPetrolStation(getData());
                }
                // Dismisses after confirming even when no listener is set.
                dismiss();
                break;
            case R.id.linear_close:
                dismiss();
                break;
        }
    }

    public void setData(List<ServiceInfo> data) {
        adapter.setData(data);
    }

    /**
     * Returns the first ServiceInfo whose isSelect flag is true, or null when none is flagged,
     * including on an empty list.
     */
    public ServiceInfo getData() {
        List<ServiceInfo> serviceInfos = adapter.getData();
        for (int i = 0; i < serviceInfos.size(); i++) {
            if (serviceInfos.get(i).isSelect()) {
                return serviceInfos.get(i);
            }
        }
        return null;
    }

    public static interface ISelectPetrolStationListener {
        void getPetrolStation(ServiceInfo serviceInfo);
    }

    public void setPetrolStationClickListener(ISelectPetrolStationListener listener) {
        this.listener = listener;
    }
}
