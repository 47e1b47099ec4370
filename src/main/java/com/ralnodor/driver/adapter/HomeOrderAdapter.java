/*
 * Shows a list of NewOrderInfo orders in a RecyclerView, one item_order_home row each.
 * onCreateViewHolder inflates a row and makes the adapter its click listener. onBindViewHolder
 * fills the row from its order and tags the row view with that order, and onClick reads the tag
 * back to report a whole-row click. The receive and copy buttons report through a second listener.
 * Both listeners are static fields, so setting one on any adapter changes it for every instance.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.util.List;

/**
 * 首页订单适配器
 */
public class HomeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * Used only to resolve the status strings while binding.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<NewOrderInfo> orders;
    /**
     * Static, so the last listener set through any instance handles row clicks for all instances.
     */
    private static OnRecyclerViewItemClickListener itemClickListener;
    private static OnClickListener clickListener;

    public void setOnItemClickListener(
            OnRecyclerViewItemClickListener onItemClickListener) {
        HomeOrderAdapter.itemClickListener = onItemClickListener;
    }

    public void setOnClickListener(
            OnClickListener listener) {
        HomeOrderAdapter.clickListener = listener;
    }

    /**
     * The list is stored by reference, so changes made to it show up only after a notify call.
     */
    public HomeOrderAdapter(Context context, List<NewOrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setData(List<NewOrderInfo> data) {
        // Replaces the whole list; notifyDataSetChanged then redraws every visible row.
        this.orders = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_home, parent, false);
        // One listener serves every row; which order was clicked comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final NewOrderInfo order = this.orders.get(position);

        // A null appointment time is shown as an empty string.
        String time = order.getAppointment_time() == null ? "" : order.getAppointment_time();
        //去出后缀的秒
        if (!TextUtils.isEmpty(time) && time.endsWith(":00")) {
            // Drops the last three characters, so "09:30:00" becomes "09:30".
            time = time.substring(0, time.length() - 3);
        }
        viewHolder.mTvTime.setText(time);

        viewHolder.mOrderSn.setText(order.getOrder_sn());
        // getGps, getPlus and getCar are used without null checks, so every order must carry them.
        viewHolder.mTvStart.setText(order.getGps().getFrom_addr());
        viewHolder.mTvEnd.setText(order.getGps().getTo_addr());

        //状态
        viewHolder.tvReceive.setVisibility(View.GONE);
        // The receive button was hidden just above, so a recycled row never keeps it. Only a
        // dispatched order with no receiving time shows it again.
        switch (order.getOrder_state()) {
            case Constant.ORDERSTATU_SENDCAR:
                // A null receiving time and an empty one both count as not yet received.
                if (order.getReceiving_time() == null || TextUtils.isEmpty(order.getReceiving_time())) {
                    //未接单时显示接单按钮
                    viewHolder.tvReceive.setVisibility(View.VISIBLE);
                    viewHolder.mTvStatus.setText(context.getString(R.string.order_state_wait_receive));
                } else {
                    viewHolder.mTvStatus.setText(context.getString(R.string.order_state_received));
                }
                break;
            case Constant.ORDERSTATU_ARRIVESTART:
                // Once a go time is recorded, the order reads as driving instead of its plain
                // state label.
                if (!TextUtils.isEmpty(order.getGps().getGo_time())) {
                    viewHolder.mTvStatus.setText(context.getString(R.string.order_state_driving));
                } else {
                    // The fallback label is the entry at index order_state in Constant.orderStatu,
                    // so every state value must be a valid index there.
                    viewHolder.mTvStatus.setText(Constant.orderStatu[order.getOrder_state()]);
                }
                break;
            case Constant.ORDERSTATU_ARRIVEEND:
                // Once an end time is recorded, the label switches to the fee string.
                if (!TextUtils.isEmpty(order.getGps().getEnd_time())) {
                    viewHolder.mTvStatus.setText(context.getString(R.string.order_state_fee));
                } else {
                    viewHolder.mTvStatus.setText(Constant.orderStatu[order.getOrder_state()]);
                }
                break;
            default:
                viewHolder.mTvStatus.setText(Constant.orderStatu[order.getOrder_state()]);
                break;
        }
        // A count of zero or less hides the whole passenger row; a count of 3 shows "3人".
        if (order.getPlus().getPassenger_num() > 0) {
            viewHolder.linear_passenger_num.setVisibility(View.VISIBLE);
            viewHolder.tv_passenger_num.setText(order.getPlus().getPassenger_num() + "人");
        } else
            viewHolder.linear_passenger_num.setVisibility(View.GONE);
        // order_type is also used directly as an array index.
        viewHolder.mTvType.setText(Constant.orderType[order.getOrder_type()]);

        //车型等级
        String carKindTip = Constant.getCarTypeTip(order.getCar().getCar_kind_id() + "");
        if (!TextUtils.isEmpty(carKindTip)) {
            viewHolder.mTvType2.setVisibility(View.VISIBLE);
            viewHolder.mTvType2.setText(carKindTip);
        } else {
            viewHolder.mTvType2.setVisibility(View.GONE);
        }

        //远程单
        if (order.getIs_remote() == 1) {
            viewHolder.tvRemote.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRemote.setVisibility(View.GONE);
        }

        //普通单，包车模式
        if ("1".equals(order.getBooking_type())) {
            viewHolder.linear_chartered.setVisibility(View.GONE);
            viewHolder.ll_end_info.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linear_chartered.setVisibility(View.VISIBLE);
            viewHolder.tvChartered.setText(order.getBookingDesc());
            viewHolder.ll_end_info.setVisibility(View.GONE);
        }

        //使用类型
        viewHolder.mTvType1.setText(Constant.getUseType(order.getUse_type()));

        // onClick casts this tag back to NewOrderInfo.
        viewHolder.itemView.setTag(order);
        // New listeners are set on each bind, replacing those of the row's previous order.
        // position is captured at bind time, and clickListener is read at click time, which is why
        // the null check sits inside.
        viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onReceiveListener(position, order);
                }
            }
        });
        viewHolder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCopyOrderSnListener(position, order);
                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its order if the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.orders != null ? this.orders.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if no row listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (NewOrderInfo) v.getTag());
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class, which uses the same ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_type1)
        TextView mTvType1;
        @BindView(R.id.tv_type2)
        TextView mTvType2;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_copy)
        TextView tvCopy;
        @BindView(R.id.tv_order_sn)
        TextView mOrderSn;
        @BindView(R.id.tv_start)
        TextView mTvStart;
        @BindView(R.id.tv_end)
        TextView mTvEnd;
        @BindView(R.id.tv_chartered)
        TextView tvChartered;
        @BindView(R.id.tv_passenger_num)
        TextView tv_passenger_num;
        @BindView(R.id.tv_remote)
        TextView tvRemote;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.ll_end_info)
        LinearLayout ll_end_info;
        @BindView(R.id.linear_passenger_num)
        LinearLayout linear_passenger_num;
        @BindView(R.id.linear_chartered)
        LinearLayout linear_chartered;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * recycleview 子item点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * view is the clicked row and order is the one bound to it.
         */
        void onItemClick(View view, NewOrderInfo order);
    }

    /**
     * 接单、复制订单号监听
     */
    public interface OnClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        void onReceiveListener(int position, NewOrderInfo order);

        void onCopyOrderSnListener(int position, NewOrderInfo order);
    }
}
