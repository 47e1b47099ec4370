/*
 * Shows the fee breakdown for one order: on creation it reads a NewOrderInfo from the arguments of
 * the fragment in main_content, picks one of two layouts by booking type, and asks the presenter
 * for the order's cost. The presenter answers through the ExpenseContract.View callbacks:
 * showExpense stores the CostInfo and fillCostInfo writes it into the chosen layout and the
 * other-fee list, while showMsg or a null result closes the activity. setPresenter must run before
 * onCreateView, because the cost request goes straight to the presenter. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView.
 */
package com.ralnodor.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.adapter.OtherFeeAdapter;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.AMapUtil;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.common.widgets.NoScrollListView;
import com.ralnodor.driver.contract.ExpenseContract;
import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OtherFeeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseResultFragment extends BaseFragment implements ExpenseContract.View {
    @BindView(R.id.tv_fee_all)
    TextView mTvFee;
    /**
     * Binding returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to
     * drop the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.linear_common)
    LinearLayout linear_common;
    @BindView(R.id.linear_booking)
    LinearLayout linear_booking;

    @BindView(R.id.tv_fee_start)
    TextView mTvFeeStart;
    @BindView(R.id.tv_meter_base)
    TextView mTvMeterBase;
    @BindView(R.id.tv_time_base)
    TextView mTvTimeBase;
    @BindView(R.id.tv_time_use)
    TextView mTvTimeUse;
    @BindView(R.id.tv_fee_time)
    TextView mTvFeeTime;
    @BindView(R.id.tv_meter_mileage)
    TextView mTvMeterMileage;
    @BindView(R.id.tv_fee_mileage)
    TextView mTvFeeMileage;


    @BindView(R.id.tv_fee_booking)
    TextView mTvFeeBooking;
    @BindView(R.id.tv_time_booking)
    TextView mTvTimeBooking;
    @BindView(R.id.tv_meter_booking)
    TextView mTvMeterBooking;
    @BindView(R.id.tv_meter_all)
    TextView mTvMeterAll;
    @BindView(R.id.tv_time_timeout)
    TextView mTvTimeTimeout;
    @BindView(R.id.tv_fee_timeout)
    TextView mTvFeeTimeout;
    @BindView(R.id.tv_meter_meterout)
    TextView mTvMeterMeterout;
    @BindView(R.id.tv_fee_meterout)
    TextView mTvFeeMeterout;


    @BindView(R.id.list_other_fee)
    NoScrollListView listOtherFee;
    @BindView(R.id.view_other_fee)
    View view_other_fee;//其他费用分割线
    @BindView(R.id.view_bottom)
    View view_bottom;//底部分割线

    private OtherFeeAdapter otherFeeAdapter;
    /**
     * The same list instance is handed to the adapter and refilled in place by fillCostInfo, so it
     * is cleared before each refill to avoid repeating rows when the cost is fetched again.
     */
    private List<OtherFeeData> otherFeeList = new ArrayList<>();

    /**
     * Set by showExpense and read only by fillCostInfo, which runs only after this has been
     * checked for null.
     */
    private CostInfo costInfo;
    private ExpenseContract.Presenter presenter;
    private NewOrderInfo orderInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = setContentView(inflater, R.layout.fragment_expense_result);
        unbinder = ButterKnife.bind(this, fragmentView);
        // The arguments come from whatever fragment currently sits in main_content of the
        // activity's fragment manager, not from this fragment's own getArguments.
        orderInfo = (NewOrderInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getSerializable("ORDER_KEY");
        // With no order there is nothing to request, so the activity is closed and the bare view
        // is returned before the layout or adapter is set up.
        if(orderInfo==null){
            ToastUtil.showToast("数据传输异常！");
            getActivity().finish();
            return fragmentView;
        }
        updateLayoutByBookingType();
        initOtherFeeAdapter();
        requestOrderCost(orderInfo.getOrder_id());
        return fragmentView;
    }

    private void updateLayoutByBookingType() {
        // The same condition, booking type "2" and is_remote not 1, is tested again in
        // fillCostInfo; if the two differ, values are written into the hidden layout.
        if ("2".equals(orderInfo.getBooking_type()) && orderInfo.getIs_remote()!=1)
        {
            linear_common.setVisibility(View.GONE);
            linear_booking.setVisibility(View.VISIBLE);
        }
        else
        {//常规单
            linear_common.setVisibility(View.VISIBLE);
            linear_booking.setVisibility(View.GONE);
        }
    }
    private void initOtherFeeAdapter() {
        // The adapter wraps otherFeeList itself, so later changes to that list show up once
        // setData is called.
        otherFeeAdapter = new OtherFeeAdapter(getContext(), otherFeeList, false);
        listOtherFee.setAdapter(otherFeeAdapter);
    }

    private void fillCostInfo() {
        // Each blank or null string from the server becomes "0", so the Double.parseDouble calls
        // below get a number instead of an empty string.
        String driverFee = !TextUtils.isEmpty(costInfo.getDriver_money())?costInfo.getDriver_money():"0";//司机费用
        String useMeter=!TextUtils.isEmpty(costInfo.getMeter())?costInfo.getMeter():"0";//使用里程
        String baseMeter=!TextUtils.isEmpty(costInfo.getBase_meter())?costInfo.getBase_meter():"0";//包含里程
        String startFee=!TextUtils.isEmpty(costInfo.getStart_fee())?costInfo.getStart_fee():"0";//起步价
        String timeFee=!TextUtils.isEmpty(costInfo.getTime_fee())?costInfo.getTime_fee():"0";//时长费
        String meterFee=!TextUtils.isEmpty(costInfo.getTravel_fee())?costInfo.getTravel_fee():"0";//里程费
        // The total is shown with two decimals, e.g. "12.5" becomes "12.50" followed by the unit
        // suffix.
        mTvFee.setText(String.format("%.2f", Double.parseDouble(driverFee)) + "元");
        if ("2".equals(orderInfo.getBooking_type()) && orderInfo.getIs_remote()!=1)//预约单
        {
            // The cast truncates rather than rounds: "1234.9" gives 1234, the int that
            // AMapUtil.getFriendlyLength takes.
            int useMeterM = (int) Double.parseDouble(useMeter);
            int baseMeterM = (int) Double.parseDouble(baseMeter);
            mTvFeeBooking.setText(startFee);
            mTvTimeBooking.setText(costInfo.getBase_time() + "小时");
            mTvMeterBooking.setText(AMapUtil.getFriendlyLength(baseMeterM));
            mTvMeterAll.setText(AMapUtil.getFriendlyLength(useMeterM));
            int out_time=0;
            // base_time is multiplied by 3600 to compare it with use_time in the same unit; with
            // base_time 2 and use_time 9000, out_time is 9000 - 7200 = 1800, and when use_time is
            // at or under the included amount out_time stays 0.
            if(costInfo.getUse_time()>costInfo.getBase_time()*60*60)
            {//使用超过包含
                out_time=costInfo.getUse_time()-costInfo.getBase_time()*60*60;
            }
            mTvTimeTimeout.setText(AMapUtil.getFriendlyTime(out_time));
            mTvFeeTimeout.setText(String.format("%.2f", Double.parseDouble(timeFee)));
            int out_meter=0;
            // A base of 0 is the unlimited case, so no overage is shown however far the car went;
            // otherwise the overage is use minus base, e.g. 62000 - 50000 = 12000, and 0 when use
            // does not exceed base.
            if(baseMeterM==0){//不限里程
                out_meter=0;
            }else if(useMeterM>baseMeterM){//使用超过包含
                out_meter=useMeterM-baseMeterM;
            }
            mTvMeterMeterout.setText(AMapUtil.getFriendlyLength(out_meter));
            mTvFeeMeterout.setText(String.format("%.2f", Double.parseDouble(meterFee)));
        }
        else
        {
            // Regular orders show the raw start fee, the base and used amounts, and the time and
            // mileage fees formatted to two decimals.
            mTvFeeStart.setText(startFee);
            mTvMeterBase.setText(AMapUtil.getFriendlyLength((int) Double.parseDouble(baseMeter)));
            mTvTimeBase.setText(costInfo.getBase_time() + "分钟");
            mTvTimeUse.setText(AMapUtil.getFriendlyTime(costInfo.getUse_time()));
            mTvFeeTime.setText(String.format("%.2f", Double.parseDouble(timeFee)));
            mTvMeterMileage.setText(AMapUtil.getFriendlyLength((int) Double.parseDouble(useMeter)));
            mTvFeeMileage.setText(String.format("%.2f", Double.parseDouble(meterFee)));
        }
        // Other fees come as two parallel comma-separated strings, names and amounts, matched by
        // position.
        if (!TextUtils.isEmpty(costInfo.getOther_cost_key())) {
            String[] key = costInfo.getOther_cost_key().split(",");
            String[] value = costInfo.getOther_cost_value().split(",");
            // String.split drops trailing empty pieces, so a key string made only of commas yields
            // an empty array and leaves the previous list in place.
            if (key.length > 0) {
                otherFeeList.clear();
                for (int i = 0; i < key.length; i++) {
                    OtherFeeData one = new OtherFeeData();
                    one.setOtherFeeName(key[i]);
                    // When there are fewer amounts than names, the missing ones show "0": keys
                    // "a,b,c" with values "1,2" give a=1, b=2, c=0.
                    one.setOtherFeeValue(value.length > i ? value[i] : "0");
                    otherFeeList.add(one);
                }
                if (otherFeeList.size() > 0) {
                    // The separator is only ever turned visible here, never hidden again.
                    view_other_fee.setVisibility(View.VISIBLE);
                }
                otherFeeAdapter.setData(otherFeeList);
            }
        }
    }

    /**
     * Sends the order id under "order_id"; the result arrives later through showExpense or
     * showMsg.
     */
    private void requestOrderCost(int order_id){
        Map<String,Object> params = new HashMap<>();
        params.put("order_id",order_id);
        presenter.fetchOrderCost(params);
    }
    private void openCalculateWeb(){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // WebActivity picks its page from the "webview_key" extra, here Constant.FEERULE.
        intent.putExtra("webview_key", Constant.FEERULE);
        startActivity(intent);
    }
    @OnClick(R.id.tv_calculate)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calculate://费用计算
                openCalculateWeb();
                break;
        }
    }

    @Override
    public void setPresenter(ExpenseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only "order_fetch_order_expense" triggers a new cost request for the same order; any other
     * method name is ignored.
     */
    @Override
    public void reRequest(String method) {
        switch (method) {
            case "order_fetch_order_expense":
                requestOrderCost(orderInfo.getOrder_id());
                break;
        }
    }

    @Override
    public void showRolling(boolean isRolling) {
        // Shows or hides BaseFragment's loading indicator while the presenter's request is in
        // flight.
        setLoadingVisible(isRolling);
    }

    @Override
    public void showExpense(CostInfo costInfo) {
        this.costInfo = costInfo;
        // A null result counts as "no fee details": a long toast is shown and the activity is
        // closed instead of filling the views.
        if (this.costInfo == null) {
            ToastUtil.showToast("暂无费用明细！", Toast.LENGTH_LONG);
            getActivity().finish();
            return;
        }
        fillCostInfo();
    }

    @Override
    public void showFeeInfo(CarTypeInfo carTypeInfo) {

    }


    @Override
    public void sureFeeSuccess() {

    }

    /**
     * Ignores both text and isShow: any message from the presenter shows the same fixed toast and
     * closes the activity.
     */
    @Override
    public void showMsg(String text, boolean isShow) {
        ToastUtil.showToast("暂无费用明细！", Toast.LENGTH_LONG);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so callbacks arriving after this point find no views to
        // write to.
        unbinder.unbind();
    }

}
