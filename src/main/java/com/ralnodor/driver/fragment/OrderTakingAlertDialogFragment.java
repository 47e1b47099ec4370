/*
 * Dialog for an incoming order that shows its departure, destination and straight-line distance
 * from the driver, plus a fixed start-time text. newInstance stores the order in the arguments,
 * and onCreateView reads it back, inflates the layout, wires the buttons and fills the views. Once
 * shown, a Handler opens the order details after five seconds, the same way the taking button
 * does. The navigated flag makes that happen at most once. The return button cancels the timer,
 * asks MainActivity to cancel the order and closes the dialog. Both exits clear the static
 * reference held in MessageManager.
 */
package com.ralnodor.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.TTSUtils;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.push.MessageManager;

/**
 * 弹出即将接到订单弹出框
 */
public class OrderTakingAlertDialogFragment extends DialogFragment {

    /**
     * Read back from the arguments in onCreateView, and stays null if there are no arguments.
     */
    private OrderInfo orderInfo;

    /**
     * The order travels in the arguments Bundle under "ORDER_INFO_KEY" rather than a field,
     * because the framework keeps arguments when it re-creates the fragment.
     */
    public static OrderTakingAlertDialogFragment newInstance(OrderInfo orderInfo) {
        OrderTakingAlertDialogFragment orderTakingAlertDialogFragment = new OrderTakingAlertDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("ORDER_INFO_KEY", orderInfo);
        orderTakingAlertDialogFragment.setArguments(args);
        return orderTakingAlertDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            orderInfo = (OrderInfo) args.getSerializable("ORDER_INFO_KEY");
        }

        View view = inflater.inflate(R.layout.fragment_alert_order_taking, container);
        // The dialog cannot be dismissed with back or an outside tap, so only the two buttons or
        // the timer close it.
        setCancelable(false);
        ViewHolder viewHolder = new ViewHolder(view);
        bindListeners(viewHolder);
        fillViews(viewHolder);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        LogUtil.i("orderTakingDialog FragmentManager show");
        // Five seconds after showing, the order details open, the same as tapping the taking button.
        timer.postDelayed(new Runnable() {
            @Override
            public void run() {
                openOrderDetail();
            }
        }, 5 * 1000);
    }

    /**
     * A Handler built with no Looper posts to the thread that creates the fragment. Only the
     * return button removes its pending callbacks.
     */
    private final Handler timer = new Handler();

    private void fillViews(ViewHolder viewHolder) {
        viewHolder.mTvStartPostion.setText(orderInfo.getDeparture());
        viewHolder.mTvEndPostion.setText(orderInfo.getDestination());
        locationInfo = MyApplication.getInstance().getLocationInfo();
        // The distance row appears only when the application has a last known location. Otherwise
        // it is hidden and locationInfo stays null.
        if (locationInfo != null) {
            viewHolder.linear_distance.setVisibility(View.VISIBLE);
            LatLng driverLatlng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
            LatLng orderLatlng = new LatLng(orderInfo.getFrom_lat(), orderInfo.getFrom_lon());
            distance = AMapUtils.calculateLineDistance(driverLatlng, orderLatlng);
            // Metres are turned into kilometres rounded to one decimal. For example, 2345 m gives
            // 2345/100 = 23.45, which rounds to 23 and then divides to 2.3.
            distance = (float) ((Math.round(distance / 100.0)) / 10.0);
            viewHolder.mTvDistance.setText(String.valueOf(distance));
        } else {
            viewHolder.linear_distance.setVisibility(View.GONE);
        }

        // The start time is always this fixed text and is not taken from the order.
        viewHolder.textStartTime.setText("即走");
    }

    private LocationInfo locationInfo;
    private float distance;

    private void bindListeners(ViewHolder viewHolder) {
        viewHolder.mTvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drop the pending five-second auto-open so the details screen does not appear
                // after the order is declined.
                timer.removeCallbacksAndMessages(null);
                MessageManager.orderTakingAlertDialogFragment = null;
                ((MainActivity) getActivity()).cancelOrder(orderInfo);
                OrderTakingAlertDialogFragment.this.dismiss();
                TTSUtils.getInstance().stop();
            }
        });

        viewHolder.mTvOrderTaking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderDetail();
            }
        });
    }

    /**
     * Guards openOrderDetail so that a tap and the timer together start the details screen at most
     * once.
     */
    private boolean navigated = false;

    private void openOrderDetail() {
        if (!navigated) {
            navigated = true;
            // 进入订单详情页
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("ORDER_ID_KEY", orderInfo.getOrder_id());
            // Holds the location read in fillViews, which may be null when none was known.
            intent.putExtra("LOCATION_INFO_KEY", locationInfo);
            startActivity(intent);
            this.dismiss();
            // The same static reference is cleared on the return path, so MessageManager sees no
            // dialog after either exit.
            MessageManager.orderTakingAlertDialogFragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Its fields are filled and cleared by the generated binding class, through ButterKnife.bind
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.linear_distance)
        LinearLayout linear_distance;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_start_postion)
        TextView mTvStartPostion;
        @BindView(R.id.tv_end_postion)
        TextView mTvEndPostion;
        @BindView(R.id.tv_order_taking)
        TextView mTvOrderTaking;
        @BindView(R.id.tv_return)
        TextView mTvReturn;
        @BindView(R.id.text_start_time)
        TextView textStartTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
