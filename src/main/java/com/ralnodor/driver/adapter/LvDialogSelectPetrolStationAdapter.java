/*
 * Lists service stations in a dialog with a single selection. getView fills a reused row from the
 * ServiceInfo at its position, showing the check icon and the primary colour on the selected one.
 * Tapping a row clears every select flag, sets that row's flag and redraws. Callers read the
 * choice back through getData, which returns the same list the adapter changes.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择加油站对话框适配器
 */
public class LvDialogSelectPetrolStationAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty; setData replaces it by reference, so the selection flags are written into the
     * caller's list.
     */
    private List<ServiceInfo> services;

    public LvDialogSelectPetrolStationAdapter(Context context) {
        this.context = context;
        services = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.services.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PetrolStationViewHolder holder = null;
        // A null view means there is no row to reuse, so one is inflated and its subviews are
        // cached in a tag holder; otherwise the cached holder is reused.
        if (view == null) {
            holder = new PetrolStationViewHolder();
            view = this.inflater.inflate(R.layout.item_dialog_petrol_station, null);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.checkIcon = view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (PetrolStationViewHolder) view.getTag();
        }
        // String concatenation makes a null name show as the text null instead of throwing.
        holder.nameView.setText(services.get(position).getService_name() + "");
        if (services.get(position).isSelect()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_title_color));
        }

        // The listener is rebuilt on every bind so that it captures this row's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags first keeps at most one station selected.
                for (int i = 0; i < services.size(); i++) {
                    services.get(i).setSelect(false);
                }
                services.get(position).setSelect(true);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public void setData(List<ServiceInfo> data) {
        this.services = data;
        notifyDataSetChanged();
    }

    public List<ServiceInfo> getData() {
        return this.services;
    }

    class PetrolStationViewHolder {
        private TextView nameView;
        private ImageView checkIcon;
    }
}
