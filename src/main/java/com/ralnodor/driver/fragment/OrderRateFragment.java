/*
 * Shows an order rating form with five image buttons, a text box and two tag labels. On submit it
 * opens OrderRateResultActivity and finishes the hosting activity. Views are bound by ButterKnife
 * in onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.OrderRateResultActivity;

public class OrderRateFragment extends BaseFragment {

    @BindView(R.id.ib_order_rate_btn1)
    ImageButton mIbOrderRateBtn1;
    @BindView(R.id.ib_order_rate_btn2)
    ImageButton mIbOrderRateBtn2;
    @BindView(R.id.ib_order_rate_btn3)
    ImageButton mIbOrderRateBtn3;
    @BindView(R.id.ib_order_rate_btn4)
    ImageButton mIbOrderRateBtn4;
    @BindView(R.id.ib_order_rate_btn5)
    ImageButton mIbOrderRateBtn5;
    @BindView(R.id.et_rate_desc)
    EditText mEtRateDesc;
    @BindView(R.id.tv_tag_clean)
    TextView mTvTagClean;
    @BindView(R.id.tv_tag_accuracy)
    TextView mTvTagAccuracy;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView must follow a completed
     * onCreateView or this is null.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_order_rate);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the base teardown; the view fields stay null from here until
        // the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Clicks on both tags and on submit all arrive here. Only tv_submit has a case; the other two
     * reach default and return.
     */
    @OnClick({R.id.tv_tag_clean, R.id.tv_tag_accuracy, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                openActivity(OrderRateResultActivity.class);
                // Runs after openActivity, so the result screen is started before the hosting
                // activity closes.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
