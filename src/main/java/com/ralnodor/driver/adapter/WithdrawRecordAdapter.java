/*
 * Shows a list of WithdrawInfo records, one row each, giving the apply date, number, amount and a
 * state label. getView inflates a row or reuses a recycled one, reaches its four labels through a
 * tagged ViewHolder, and fills them from the record at that position. The list from the
 * constructor is the only data source, and no setter is shown for it.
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
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.List;

/**
 * @Describetion : 提现记录 适配器
 */
public class WithdrawRecordAdapter extends BaseAdapter {

    private Context context;
    private List<WithdrawInfo> withdrawRecords;

    public WithdrawRecordAdapter(Context context, List<WithdrawInfo> withdrawRecords) {
        this.context = context;
        this.withdrawRecords = withdrawRecords;
    }

    @Override
    public int getCount() {
        return withdrawRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return withdrawRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder is stored as its tag
        // for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_withdraw_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WithdrawInfo info = withdrawRecords.get(position);
        holder.mTvDate.setText(info.getApply_date());
        holder.mTvNum.setText(info.getNumber());
        holder.mTvMoney.setText(info.getPrice());
        // The withdrawal state is used as an index into Constant.withdrawStatu, so it must fall
        // within that array.
        holder.mTvState.setText(Constant.withdrawStatu[info.getWithdrawals_state()]);

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_state)
        TextView mTvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
