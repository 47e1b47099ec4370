/*
 * Shows fuel-up records in item_fuel_up rows, one row per NewFuelUpInfo, with its number, charge
 * and datetime. Rows reuse a ViewHolder kept in the view's tag. setData swaps in a new list and
 * redraws; because getCount and getView read the current list on each call, that is how the
 * display is refreshed.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;

import java.util.List;

/**
 * 加油适配器
 */

public class FuelUpAdapter extends BaseAdapter {

    private Context context;
    private List<NewFuelUpInfo> fuelUpInfos;

    public FuelUpAdapter(Context context, List<NewFuelUpInfo> fuelUpInfos) {
        this.context = context;
        this.fuelUpInfos = fuelUpInfos;
    }

    @Override
    public int getCount() {
        return fuelUpInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fuelUpInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder saved in the tag; a recycled row takes its holder
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fuel_up, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        NewFuelUpInfo newFuelUpInfo = fuelUpInfos.get(position);
        holder.mTvCarNo.setText(newFuelUpInfo.getNumber());
        // The charge is shown with a plus sign and the 元 suffix: a charge of 50 shows "+50元".
        holder.mTvFee.setText("+" + newFuelUpInfo.getCharge() + "元");
        holder.mTvTime.setText(newFuelUpInfo.getDatetime());
        return convertView;
    }

    /**
     * Keeps the given list itself. notifyDataSetChanged makes the list view ask again for the
     * count and for each visible row.
     */
    public void setData(List<NewFuelUpInfo> newFuelUpInfos) {
        this.fuelUpInfos = newFuelUpInfos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_fee)
        TextView mTvFee;
        @BindView(R.id.tv_car_no)
        TextView mTvCarNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
