/*
 * Displays the outcome of an order rating: five image views and a description text. They are bound
 * with ButterKnife when the view is created and released when it is destroyed. It binds no click
 * handlers.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;

public class OrderRateResultFragment extends BaseFragment {
    @BindView(R.id.iv_order_rate_btn1)
    ImageView mIvOrderRateBtn1;
    @BindView(R.id.iv_order_rate_btn2)
    ImageView mIvOrderRateBtn2;
    @BindView(R.id.iv_order_rate_btn3)
    ImageView mIvOrderRateBtn3;
    @BindView(R.id.iv_order_rate_btn4)
    ImageView mIvOrderRateBtn4;
    @BindView(R.id.iv_order_rate_btn5)
    ImageView mIvOrderRateBtn5;
    @BindView(R.id.tv_rate_result_desc)
    TextView mTvRateResultDesc;
    /**
     * Holds the binding from onCreateView; onDestroyView unbinds it once, after the base class
     * teardown.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_order_rate_result);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the six view fields are null until onCreateView runs again.
        unbinder.unbind();
    }
}
