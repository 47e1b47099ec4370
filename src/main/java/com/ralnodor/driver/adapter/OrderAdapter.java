/*
 * Shows a list of NewOrderInfo records, one row per order. getView inflates a row or reuses a
 * recycled one, reaches its widgets through a ViewHolder, and fills them from the order at that
 * position. It sets the time, order number, start and end addresses, a status label chosen by
 * order state, the passenger count, type tags, a remote marker and a section that depends on
 * booking type. getCount, getItem and getView all read the list given to the constructor or to
 * setData. Taps on a row's receive and copy views go to the listener set with setOnClickListener,
 * if there is one.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.util.List;

/**
 * @Describetion : 底单 适配器
 */
public class OrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared list read on every call. It is not copied, so changes made by the caller show up at
     * the next redraw.
     */
    private List<NewOrderInfo> orderList;
    /**
     * Optional receiver of row taps. While it is null, taps are ignored.
     */
    private OnClickListener clickListener;


    public OrderAdapter(Context context, List<NewOrderInfo> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    /**
     * Swaps in the caller's list and asks the attached view to redraw. A null list makes the next
     * getCount throw.
     */
    public void setData(List<NewOrderInfo> history) {
        this.orderList = history;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id names a position, not a particular order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag, so a reused row gets its bound widgets back without another lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewOrderInfo info = orderList.get(position);
        // A missing appointment time is shown as empty text.
        String time = info.getAppointment_time() == null ? "" : info.getAppointment_time();

        // Zero seconds are trimmed: "08:30:00" becomes "08:30". "08:30:15" is shown unchanged.
        if (!TextUtils.isEmpty(time) && time.endsWith(":00")) {
            time = time.substring(0,time.length() - 3);
        }

        holder.mTvTime.setText(time);
        holder.mOrderSn.setText(info.getOrder_sn());
        holder.mTvStart.setText(info.getGps().getFrom_addr());
        holder.mTvEnd.setText(info.getGps().getTo_addr());
        // Hidden on every bind because rows are recycled. Only the send-car case with no receiving
        // time shows it again.
        holder.tvReceive.setVisibility(View.GONE);
        // Three states pick their label from extra fields. Every other state indexes
        // Constant.orderStatu directly, so the state value must be a valid index into that array.
        switch (info.getOrder_state()) {
            case Constant.ORDERSTATU_SENDCAR:
                // A null or empty receiving time means the order is not yet accepted. The row then
                // offers the receive action and shows the waiting label.
                if (info.getReceiving_time() == null || TextUtils.isEmpty(info.getReceiving_time())) {
                    holder.tvReceive.setVisibility(View.VISIBLE);
                    holder.mTvStatus.setText(context.getString(R.string.order_state_wait_receive));
                } else {
                    holder.mTvStatus.setText(context.getString(R.string.order_state_received));
                }
                break;
            case Constant.ORDERSTATU_ARRIVESTART:
                // Once the GPS go time is set, the driving label replaces the state's default
                // label.
                if (!TextUtils.isEmpty(info.getGps().getGo_time())) {
                    holder.mTvStatus.setText(context.getString(R.string.order_state_driving));
                } else {
                    holder.mTvStatus.setText(Constant.orderStatu[info.getOrder_state()]);
                }
                break;
            case Constant.ORDERSTATU_ARRIVEEND:
                // Once the GPS end time is set, the fee label replaces the state's default label.
                if (!TextUtils.isEmpty(info.getGps().getEnd_time())) {
                    holder.mTvStatus.setText(context.getString(R.string.order_state_fee));
                } else {
                    holder.mTvStatus.setText(Constant.orderStatu[info.getOrder_state()]);
                }
                break;
            default:
                holder.mTvStatus.setText(Constant.orderStatu[info.getOrder_state()]);
                break;
        }

        // The passenger line appears only for counts above zero. For example, 3 shows as "3人".
        if(info.getPlus().getPassenger_num()>0){
            holder.linear_passenger_num.setVisibility(View.VISIBLE);
            holder.tv_passenger_num.setText(info.getPlus().getPassenger_num()+"人") ;
        }else{
            holder.linear_passenger_num.setVisibility(View.GONE);
        }

        // The order type must be a valid index into Constant.orderType.
        holder.mTvType.setText(Constant.orderType[info.getOrder_type()]);
        holder.mTvType1.setText(Constant.getUseType(info.getUse_type()));

        // The car kind id is passed as a string. An empty tip hides the third type label.
        String kind_tip = Constant.getCarTypeTip("" + info.getCar().getCar_kind_id());

        if (!TextUtils.isEmpty(kind_tip)) {
            holder.mTvType2.setVisibility(View.VISIBLE);
            holder.mTvType2.setText(kind_tip);
        } else {
            holder.mTvType2.setVisibility(View.GONE);
        }
        // Only the value 1 shows the remote marker. Any other value hides it.
        if (info.getIs_remote() == 1) {
            holder.tvRemote.setVisibility(View.VISIBLE);
        } else {
            holder.tvRemote.setVisibility(View.GONE);
        }
        // Booking type "1" shows the end-address section and hides the chartered description. Any
        // other value, including null, does the reverse.
        if("1".equals(info.getBooking_type())){
            holder.linear_chartered.setVisibility(View.GONE);
            holder.ll_end_info.setVisibility(View.VISIBLE);
        }else {
            holder.linear_chartered.setVisibility(View.VISIBLE);
            holder.tvChartered.setText(info.getBookingDesc());
            holder.ll_end_info.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position and order, not the ones it was first built for.
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onReceiveListener(position, info);
                }
            }
        });

        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCopyOrderSnListener(position, info);
                }
            }
        });

        return convertView;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Callbacks for the two tappable views in a row. Each receives the row position and the order
     * bound there.
     */
    public interface OnClickListener {
        void onReceiveListener(final int position, final NewOrderInfo orderInfo);

        void onCopyOrderSnListener(final int position, final NewOrderInfo orderInfo);
    }

    class ViewHolder {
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
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
