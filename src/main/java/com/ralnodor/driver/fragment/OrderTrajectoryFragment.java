/*
 * Screen for a trip's trajectory and fare. It inflates its layout through BaseFragment's
 * setContentView and binds seven views with ButterKnife. It puts no data into them here. The
 * Unbinder returned by bind is kept and released in onDestroyView.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *  行程轨迹界面
 */
public class OrderTrajectoryFragment extends BaseFragment {

    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_taking_time)
    TextView mTvTakingTime;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.rl_fare_info)
    RelativeLayout mRlFareInfo;
    /**
     * Set in onCreateView. It must be unbound once per created view to drop the view references.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_order_trajectory);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. The bound fields are null from then until the next
        // onCreateView.
        unbinder.unbind();
    }
}
