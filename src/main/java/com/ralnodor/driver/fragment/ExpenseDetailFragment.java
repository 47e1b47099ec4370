/*
 * Shows the cost breakdown of one order and lets the driver report named extra fees before the
 * passenger confirms. onCreateView reads the order, picks one of two layouts, builds the extra-fee
 * adapter and requests the confirmed cost. A successful response stores confirmCostData, which
 * showCostDetail renders and which the fee listener reuses for the running total. The confirm
 * button opens a dialog whose right button calls reportOtherCost, which posts every named fee as
 * one JSON object. Success broadcasts two refresh messages and finishes the activity, while
 * isGoingRoport keeps two reports from overlapping.
 */
package com.ralnodor.driver.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.OtherFeeAdapter;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.OrderClient;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.AMapUtil;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.TimeFilterUtils;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.common.widgets.NoScrollListView;
import com.ralnodor.driver.contract.ExpenseContract;
import com.ralnodor.driver.datasource.bean.CarTypeInfo;
import com.ralnodor.driver.datasource.bean.ConfirmCostInfo;
import com.ralnodor.driver.datasource.bean.CostInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OtherFeeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc 功能描述:　费用详情页
 */
public class ExpenseDetailFragment extends BaseFragment implements ExpenseContract.View {
    /**
     * Total shown to the driver: first set from driver_money in showCostDetail, then rewritten by
     * the fee listener whenever extra fees change.
     */
    @BindView(R.id.tv_fee_all)
    TextView mTvFee;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * Exactly one of these two containers is visible, chosen by switchLayoutByBookingType; the
     * fields below each belong to one of them.
     */
    @BindView(R.id.linear_common)
    LinearLayout linear_common;
    @BindView(R.id.linear_booking)
    LinearLayout linear_booking;
    /**
     * Fields filled only by the else branch of showCostDetail, inside linear_common.
     */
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

    /**
     * Fields filled only by the booking branch of showCostDetail, inside linear_booking.
     */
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

    @BindView(R.id.tv_tag_food_fee)
    TextView mTvTagFoodFee;
    @BindView(R.id.tv_tag_hotel_fee)
    TextView mTvTagHotelFee;


    /**
     * Made visible by showCostDetail once at least one non-empty extra-fee name arrives; nothing
     * here hides it again.
     */
    @BindView(R.id.view_other_fee)
    View view_other_fee;
    @BindView(R.id.list_other_fee)
    NoScrollListView listOtherFee;
    /**
     * Disabled at the start of getConfirmCost and re-enabled only on a success code, so reporting
     * waits for the cost to load.
     */
    @BindView(R.id.tv_apply_confirm_order)
    TextView mTvApplyConfirmOrder;

    private NewOrderInfo orderInfo;
    private ExpenseContract.Presenter presenter;
    /**
     * Null until a successful response carries data; showCostDetail and the fee listener both read
     * it.
     */
    private ConfirmCostInfo.DataBean confirmCostData;
    private OtherFeeAdapter otherFeeAdapter;
    /**
     * The one list instance handed to the adapter and refilled by showCostDetail.
     */
    private List<OtherFeeData> otherFeeList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_expense_detail);
        unbinder = ButterKnife.bind(this, view);

        // The order comes from the arguments of whatever fragment sits in R.id.main_content, under
        // "ORDER_KEY", not from this fragment's own arguments.
        orderInfo = (NewOrderInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).
                getArguments().getSerializable("ORDER_KEY");
        // Without an order nothing can be shown, so the activity is finished and the view returned
        // before any layout choice or request.
        if (orderInfo == null) {
            ToastUtil.showToast("数据传输异常！");
            getActivity().finish();
            return view;
        }
        // Order matters: the adapter must exist before the request, because showCostDetail calls
        // otherFeeAdapter.setData when the response lands.
        switchLayoutByBookingType();
        initOtherFeeList();
        getConfirmCost(orderInfo.getOrder_id());
        return view;
    }


    //是否是预约单
    private void switchLayoutByBookingType() {
        // Booking layout only when booking_type is "2" and is_remote is not 1; for example "2"
        // with is_remote 1 gets the common layout. showCostDetail repeats this test and must stay
        // in step with it.
        if ("2".equals(orderInfo.getBooking_type()) && orderInfo.getIs_remote() != 1) {
            //预约
            linear_common.setVisibility(View.GONE);
            linear_booking.setVisibility(View.VISIBLE);
        } else {
            //普通单
            linear_common.setVisibility(View.VISIBLE);
            linear_booking.setVisibility(View.GONE);
        }
    }


    private void initOtherFeeList(){
        // Whenever the extra fees change, the total becomes driver_money plus their sum, e.g.
        // "35.5" + 12.0 shows "47.50元". This needs confirmCostData loaded; an empty driver_money
        // counts as "0", as in showCostDetail.
        otherFeeAdapter=new OtherFeeAdapter(getContext(), otherFeeList, true, new OtherFeeAdapter.OtherFeeListener() {
            @Override
            public void getOtherFee(double totalOtherFee) {
                mTvFee.setText(String.format("%.2f", Double.parseDouble(TextUtils.isEmpty(confirmCostData.getDriver_money()) ? "0" : confirmCostData.getDriver_money())+totalOtherFee)+ "元");
            }
        });
        listOtherFee.setAdapter(otherFeeAdapter);
    }


    /**
     * 获取确认费用
     */
    public void getConfirmCost(int orderId) {
        // Stays disabled if the request fails, returns an error code or has no body.
        mTvApplyConfirmOrder.setEnabled(false);
        setLoadingVisible(true);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // The request carries only order_id.
        Call<ConfirmCostInfo> confirmCost = ServiceGenerator.createService(getContext(), OrderClient.class).getConfirmCost(map);
        confirmCost.enqueue(new Callback<ConfirmCostInfo>() {
            @Override
            public void onResponse(Call<ConfirmCostInfo> call, Response<ConfirmCostInfo> response) {
                setLoadingVisible(false);
                // Drops the entry that the addCall below registered under className and this
                // call's hash code.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                ConfirmCostInfo confirmCostInfo = response.body();
                // A null body, which Retrofit gives for unsuccessful HTTP responses, only hides
                // the loading indicator.
                if (confirmCostInfo != null) {
                    if (confirmCostInfo.getCode() == Constant.RESPONSE_SUCCESS) {
                        mTvApplyConfirmOrder.setEnabled(true);
                        mTvApplyConfirmOrder.setBackgroundResource(R.drawable.shape_tv_radius_selected);
                        // If data is null the button is still enabled, but nothing is rendered and
                        // confirmCostData stays null.
                        confirmCostData = confirmCostInfo.getData();
                        if (confirmCostData != null) {
                            showCostDetail();
                        }
                    } else if (confirmCostInfo.getCode() == Constant.RESPONSE_TIMEOUT || confirmCostInfo.getCode() == Constant.RESPONSE_OTHER_LOGIN || confirmCostInfo.getCode() == Constant.RESPONSE_NOT_LOGIN) {
                        loginTimeOut();
                    } else {
                        ToastUtil.showToast(confirmCostInfo.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<ConfirmCostInfo> call, Throwable t) {
                // A network failure only logs and hides loading; the button stays disabled.
                LogUtil.e(t.toString());
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                setLoadingVisible(false);
            }
        });
        // Registered after enqueue, keyed by the hash code as a string, so the callbacks can
        // remove the same entry.
        Retrofit2CallHelper.getInstance().addCall(className, confirmCost.hashCode() + "", confirmCost);
    }

    /**
     * Set when a report starts and cleared in both callbacks; a call in between shows a toast and
     * returns.
     */
    public boolean isGoingRoport=false;

    /**
     * 上报其他费用
     */
    public void reportOtherCost(int orderId) {
        if (isGoingRoport) {
            ToastUtil.showToast("正在上报费用，请稍后！");
            return;
        }
        isGoingRoport = true;
        Map<String, Object> param = new HashMap<>();
        // other_cost maps each fee name to its value, e.g. {"name": value}. Items with empty names
        // are skipped, and addProperty replaces an existing key, so with duplicate names the last
        // value wins.
        JsonObject costJson = new JsonObject();
        if (otherFeeAdapter.getData() != null) {
            for (OtherFeeData item : otherFeeAdapter.getData()) {
                if (!TextUtils.isEmpty(item.getOtherFeeName())) {
                    costJson.addProperty(item.getOtherFeeName(), item.getOtherFeeValue());
                }
            }
        }
        param.put("order_id", orderId);
        // Sent as a JSON string inside the form map, not as a nested object.
        param.put("other_cost", costJson.toString());
        Call<JsonObject> call = ServiceGenerator.createService(getContext(), OrderClient.class).reportOtherCost(param);
        setLoadingNoTextVisible(true);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                setLoadingNoTextVisible(false);
                isGoingRoport = false;
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject reportResult = response.body();
                if (reportResult != null) {
                    // Stays -1 when "code" is missing or not an int (the NullPointerException from
                    // get("code") is caught), so that case falls to the msg branch.
                    int code = -1;
                    try {
                        code = reportResult.get("code").getAsInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (code == Constant.RESPONSE_SUCCESS) {
                        ToastUtil.showToast("费用上报成功，等待乘客确认！");
                        // Two refresh messages go out as plain strings before the activity
                        // finishes.
                        EventBus.getDefault().post("msg_refresh_order");
                        EventBus.getDefault().post("msg_refresh_order_detail");
                        getActivity().finish();
                    } else if (code == Constant.RESPONSE_TIMEOUT || code == Constant.RESPONSE_OTHER_LOGIN || code == Constant.RESPONSE_NOT_LOGIN) {
                        loginTimeOut();
                    } else {
                        // With no "msg" field the failure is silent.
                        if (reportResult.get("msg") != null) {
                            ToastUtil.showToast(reportResult.get("msg").getAsString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                setLoadingNoTextVisible(false);
                isGoingRoport = false;
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
            }
        });


        // Tracked the same way as in getConfirmCost.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    private void showCostDetail() {


        // Each empty field becomes "0" so the parseDouble calls below get a number.
        String driver_money = TextUtils.isEmpty(confirmCostData.getDriver_money()) ? "0" : confirmCostData.getDriver_money();
        String meter = TextUtils.isEmpty(confirmCostData.getMeter()) ? "0" : confirmCostData.getMeter();
        String base_meter = TextUtils.isEmpty(confirmCostData.getBase_meter()) ? "0" : confirmCostData.getBase_meter();
        String start_fee = TextUtils.isEmpty(confirmCostData.getStart_fee()) ? "0" : confirmCostData.getStart_fee();
        String time_fee = TextUtils.isEmpty(confirmCostData.getTime_fee()) ? "0" : confirmCostData.getTime_fee();
        String travel_fee = TextUtils.isEmpty(confirmCostData.getTravel_fee()) ? "0" : confirmCostData.getTravel_fee();

        // e.g. driver_money "35.5" shows "35.50元"; extra fees are added later by the listener.
        mTvFee.setText(String.format("%.2f", Double.parseDouble(driver_money)) + "元");
        if ("2".equals(orderInfo.getBooking_type()) && orderInfo.getIs_remote() != 1) {
            // Distances are truncated to int, e.g. "1234.9" becomes 1234, before formatting.
            int all_meter = (int) Double.parseDouble(meter);
            int base_mile = (int) Double.parseDouble(base_meter);

            mTvFeeBooking.setText(start_fee);
            mTvTimeBooking.setText(confirmCostData.getBase_time() + "小时");
            mTvMeterBooking.setText(AMapUtil.getFriendlyLength(base_mile));
            mTvMeterAll.setText(AMapUtil.getFriendlyLength(all_meter));

            int overtime = 0;
            // Here base_time is scaled by 3600 to compare with use_time; base_time 2 and use_time
            // 8000 give overtime 8000 - 7200 = 800. When use_time is at most the base, overtime
            // stays 0.
            if (confirmCostData.getUse_time() > confirmCostData.getBase_time() * 60 * 60) {
                overtime = confirmCostData.getUse_time() - confirmCostData.getBase_time() * 60 * 60;
            }
            mTvTimeTimeout.setText(AMapUtil.getFriendlyTime(overtime));//超时时长

            mTvFeeTimeout.setText(String.format("%.2f", Double.parseDouble(time_fee)));

            int meterout = 0;
            // Excess distance counts only when there is a nonzero base; e.g. 15000 over a base of
            // 10000 gives 5000, while a base of 0 always shows 0.
            if (base_mile != 0 && all_meter > base_mile) {
                meterout = all_meter - base_mile;
            }
            mTvMeterMeterout.setText(AMapUtil.getFriendlyLength(meterout));
            mTvFeeMeterout.setText(String.format("%.2f", Double.parseDouble(travel_fee)));
        } else {
            // Common layout: base_time is shown with 分钟 and use_time as-is through
            // getFriendlyTime.
            mTvFeeStart.setText(start_fee);
            mTvMeterBase.setText("起步" + AMapUtil.getFriendlyLength((int) Double.parseDouble(base_meter)));
            mTvTimeBase.setText(confirmCostData.getBase_time() + "分钟");
            mTvTimeUse.setText(AMapUtil.getFriendlyTime(confirmCostData.getUse_time()));
            mTvFeeTime.setText(String.format("%.2f", Double.parseDouble(time_fee)));
            mTvMeterMileage.setText(AMapUtil.getFriendlyLength((int) Double.parseDouble(meter)));
            mTvFeeMileage.setText(String.format("%.2f", Double.parseDouble(travel_fee)));
        }

        // getOtherCostData is parsed as a JSON array of fee names; each non-empty name becomes an
        // OtherFeeData with no value yet.
        if (!TextUtils.isEmpty(confirmCostData.getOtherCostData())) {
            List<String> otherNameList = new Gson().fromJson(confirmCostData.getOtherCostData(), new TypeToken<List<String>>() {
            }.getType());
            // A null or empty array leaves the earlier list and section visibility untouched.
            if (otherNameList!=null&&otherNameList.size()>0) {
                // Cleared first so a second response does not duplicate names in the shared list.
                otherFeeList.clear();
                for(String otherFeeName:otherNameList){
                    if(!TextUtils.isEmpty(otherFeeName)){
                        OtherFeeData feeData=new OtherFeeData();
                        feeData.setOtherFeeName(otherFeeName);
                        otherFeeList.add(feeData);
                    }
                }
                if (otherFeeList.size()>0) {
                    view_other_fee.setVisibility(View.VISIBLE);
                }
                // Called even if every name was empty, which leaves the adapter with an empty
                // list.
                otherFeeAdapter.setData(otherFeeList);
            }
        }
    }


    @OnClick({R.id.tv_tag_food_fee, R.id.tv_tag_hotel_fee, R.id.tv_apply_confirm_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_confirm_order:
                // The left button does nothing; only the right one continues to reportOtherCost.
                DialogUtils.showTipDialog(getActivity(), "提示", "确认上报费用？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
                    @Override
                    public void onLeftOnclick(Dialog dialog) {

                    }

                    @Override
                    public void onRightOnclick(Dialog dialog) {
                        // A tap that falls inside the 500L window of TimeFilterUtils is dropped;
                        // isGoingRoport is a second guard inside reportOtherCost.
                        if (!TimeFilterUtils.getInstance().isInFilterTime(500L)) {
                            reportOtherCost(orderInfo.getOrder_id());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void setPresenter(ExpenseContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void reRequest(String msg) {

    }


    @Override
    public void showRolling(boolean show) {
        // Presenter loading requests use the same indicator as getConfirmCost.
        setLoadingVisible(show);
    }

    @Override
    public void showExpense(CostInfo costInfo) {

    }

    @Override
    public void showFeeInfo(CarTypeInfo carTypeInfo) {

    }

    /**
     * After the presenter confirms the fee, a message is shown and the activity closes.
     */
    @Override
    public void sureFeeSuccess() {
        showMessage("确认成功");
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the bound view fields.
        unbinder.unbind();
    }
}
