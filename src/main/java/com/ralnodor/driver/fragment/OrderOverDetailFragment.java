/*
 * Shows the details of one order and lets the driver copy its number, open its costs, or call the
 * approver or the passenger. onCreateView reads the order id, and loadOrderDetail asks the
 * presenter for that single order with its car, plus, fee and gps parts. getOrderListSuccess takes
 * the first row, starts two Retrofit lookups (the approver and the passenger's company) and fills
 * the views. Each lookup is registered in Retrofit2CallHelper under className and the call's hash
 * code and removed again in its callbacks. order and checkMan stay null until their answers
 * arrive, the click handlers depend on them, and setPresenter has to run before onCreateView.
 */
package com.ralnodor.driver.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.ExpenseResultActivity;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.OrderClient;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.OrderStatus;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.contract.OrderContract;
import com.ralnodor.driver.datasource.bean.CheckManBean;
import com.ralnodor.driver.datasource.bean.CompanyBean;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderOverDetailFragment extends BaseFragment implements OrderContract.View {
    @BindView(R.id.text_plan_time)
    TextView textPlanTime;
    @BindView(R.id.text_check_time)
    TextView textCheckTime;
    @BindView(R.id.text_car_type)
    TextView textCarType;
    @BindView(R.id.text_check_name)
    TextView textCheckName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_usetype)
    TextView tvUsetype;
    @BindView(R.id.tv_useexplain)
    TextView tvUseexplain;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_chartered)
    TextView tvChartered;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_addstart)
    TextView tvAddstart;
    @BindView(R.id.tv_addend)
    TextView tvAddend;
    @BindView(R.id.tv_cost_tip)
    TextView tvCostTip;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.linear_addend)
    LinearLayout linearAddEnd;
    @BindView(R.id.linear_contactus)
    LinearLayout linearContactus;
    @BindView(R.id.linear_chartered)
    LinearLayout linear_chartered;
    @BindView(R.id.tv_use_company)
    TextView tv_use_company;
    @BindView(R.id.linear_use_company)
    LinearLayout linear_use_company;
    @BindView(R.id.view_use_company)
    View view_use_company;
    @BindView(R.id.linear_passenger_num)
    LinearLayout linear_passenger_num;
    @BindView(R.id.tv_passenger_num)
    TextView tv_passenger_num;
    private Unbinder binding;
    /**
     * Read from fragment arguments in onCreateView; Bundle.getInt gives 0 when the key is missing.
     */
    private int orderId;
    /**
     * Null until getOrderListSuccess runs; loadCompany and loadCheckMan dereference it, so they
     * can only run after that.
     */
    private NewOrderInfo order;
    /**
     * Set by loadCheckMan's response; the approver call button fetches it again while it is still
     * null.
     */
    private CheckManBean.CheckManInfo checkMan;
    private OrderContract.Presenter presenter;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_order_over_detail);
        binding = ButterKnife.bind(this, view);
        // Reads the arguments of whichever fragment sits in main_content, not necessarily this
        // fragment's own; a missing fragment or missing arguments throw NullPointerException.
        orderId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("ORDER_ID_KEY");
        loadOrderDetail();
        return view;
    }

    /**
     * Builds {"where_json":"{\"order_id\":\"42\"}","joins":["car","plus","fee","gps"]} with no
     * page fields and reuses the presenter's list request; the order id is sent as a string.
     */
    private void loadOrderDetail(){
        Map<String, String> paramMap = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("order_id", "" + orderId);
            paramMap.put("where_json", json.toString());
            JSONObject JsonParam = new JSONObject(paramMap);
            JSONArray array = new JSONArray();
            array.put("car").put("plus").put("fee").put("gps");
            JsonParam.put("joins", array);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("application/json"), JsonParam.toString());
            presenter.getOrderList(requestBody,getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the company by the order's passenger company id and writes its name into
     * tv_use_company.
     */
    private void loadCompany(){
        OrderClient client = ServiceGenerator.openCreateService(getContext(),OrderClient.class);
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("company_id", order.getPassenger_company_id());
            params.put("where_json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<CompanyBean> call =  client.getCompany(params);
        call.enqueue(new Callback<CompanyBean>() {
            @Override
            public void onResponse(Call<CompanyBean> call, Response<CompanyBean> response) {
                // Unregisters the call under the same className and hash-code key that addCall
                // used.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode()+"");
                CompanyBean res = response.body();
                // Only a success code with at least one row changes the view; otherwise the
                // company row keeps its layout default.
                if(res!=null && res.getCode() == Constant.RESPONSE_SUCCESS){
                    if(res.getData()!=null && res.getData().size()>0){
                        CompanyBean.CompanyInfo info = res.getData().get(0);
                        if(info!=null && !TextUtils.isEmpty(info.getCompany_name())){
                            tv_use_company.setText(info.getCompany_name());
                        }else{
                            view_use_company.setVisibility(View.GONE);
                            linear_use_company.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //接口调用失败
            @Override
            public void onFailure(Call<CompanyBean> call, Throwable t) {
                // A cancelled call, or one failing after the fragment has left its activity, is
                // not removed here.
                if (!call.isCanceled()
                        && getActivity() != null) {
                    Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                }
            }

        });
        //管理接口调用
        Retrofit2CallHelper.getInstance().addCall(className,call.hashCode()+"",call);
    }


    /**
     * Looks up the approver as a passenger record by the order's approval_id and keeps the first
     * row in checkMan for the call button.
     */
    private void loadCheckMan(){
        OrderClient client = ServiceGenerator.openCreateService(getContext(),OrderClient.class);
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject();
            json.put("passenger_id", order.getApproval_id());
            params.put("where_json", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<CheckManBean> call =  client.getPassenger(params);
        call.enqueue(new Callback<CheckManBean>() {
            @Override
            public void onResponse(Call<CheckManBean> call, Response<CheckManBean> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode()+"");
                CheckManBean res = response.body();
                if(res!=null && res.getCode() == Constant.RESPONSE_SUCCESS){
                    if(res.getData()!=null && res.getData().size()>0){
                        checkMan = res.getData().get(0);
                        // When this answer arrives, the looked-up name replaces the approval_name
                        // written by getOrderListSuccess.
                        if(checkMan!=null && !TextUtils.isEmpty(checkMan.getName())){
                            textCheckName.setText(checkMan.getName());
                        }
                    }
                }
            }

            //接口调用失败
            @Override
            public void onFailure(Call<CheckManBean> call, Throwable t) {
                if (!call.isCanceled()
                        && getActivity() != null) {
                    Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                }
            }

        });
        //管理接口调用
        Retrofit2CallHelper.getInstance().addCall(className,call.hashCode()+"",call);
    }



    @Override
    public void showRolling(boolean visible) {
        setLoadingVisible(visible);
    }

    /**
     * Only the first row is used; an empty list makes get(0) throw IndexOutOfBoundsException. The
     * two lookups start before the views are filled, but their callbacks run later, so the
     * approver name they fetch replaces the one set here.
     */
    @Override
    public void getOrderListSuccess(List<NewOrderInfo> list) {
        order=list.get(0);
        if (order != null) {
            loadCheckMan();
            loadCompany();
            textPlanTime.setText(order.getPlace_time());
            textCheckTime.setText(order.getApproval_time());
            textCheckName.setText(order.getApproval_name());
            tvName.setText(order.getPassenger_name());
            // The use-type code is mapped to text, and an empty result hides the label.
            tvUsetype.setText(Constant.getUseType(order.getUse_type()));
            if(tvUsetype.getText().toString().equals("")){
                tvUsetype.setVisibility(View.GONE);
            }else{
                tvUsetype.setVisibility(View.VISIBLE);
            }
            tvUseexplain.setText(order.getUse_explain());

            // Shows the passenger count with a suffix, so 3 gives "3人"; zero or less hides the
            // row.
            if(order.getPlus().getPassenger_num()>0){
                linear_passenger_num.setVisibility(View.VISIBLE);
                tv_passenger_num.setText(order.getPlus().getPassenger_num()+"人");
            }else{
                linear_passenger_num.setVisibility(View.GONE);
            }
            // The car kind id is turned into a string key for the tip lookup; an empty tip hides
            // the label.
            String carTypeTip = Constant.getCarTypeTip(order.getCar().getCar_kind_id()+"");
            if(!TextUtils.isEmpty(carTypeTip)){
                textCarType.setVisibility(View.VISIBLE);
                textCarType.setText(carTypeTip);
            }else{
                textCarType.setVisibility(View.GONE);
            }

            // A null appointment time shows as empty text.
            String time = "";
            if (order.getAppointment_time() == null) {
                time = "";
            } else {
                time = order.getAppointment_time();
            }
            tvTime.setText(time);
            mTvOrderSn.setText(order.getOrder_sn());
            tvAddstart.setText(order.getGps().getFrom_addr());
            tvAddend.setText(order.getGps().getTo_addr());
            // States numbered at or above the waiting-for-payment id get the total prefix; earlier
            // states get the approximate one.
            if (order.getOrder_state() >= OrderStatus.WAITPAY.getId()) {
                tvCostTip.setText("共：");
            } else {
                tvCostTip.setText("约：");
            }
            // driver_money is a string and shows only when it parses to more than 0, so "35.5"
            // gives "35.5元" while "0" or empty hides the row; non-numeric text makes parseDouble
            // throw NumberFormatException.
            if(!TextUtils.isEmpty(order.getFee().getDriver_money()) &&Double.parseDouble(order.getFee().getDriver_money())>0 ){
                linearContactus.setVisibility(View.VISIBLE);
                tvCost.setText(order.getFee().getDriver_money() + "元");
            }
            else {
                linearContactus.setVisibility(View.GONE);
            }
            // The cost check button is shown only for completed orders.
            if (order.getOrder_state() == OrderStatus.COMPLETE.getId()) {//已完成
                tvCheck.setVisibility(View.VISIBLE);
            } else {
                tvCheck.setVisibility(View.GONE);
            }
            // Booking type "1" shows the destination row; any other value, including null, shows
            // the chartered row with its booking description.
            if ("1".equals(order.getBooking_type())) {
                linear_chartered.setVisibility(View.GONE);
                linearAddEnd.setVisibility(View.VISIBLE);
            } else {
                linear_chartered.setVisibility(View.VISIBLE);
                linearAddEnd.setVisibility(View.GONE);
                tvChartered.setText(order.getBookingDesc());
            }
        }
    }

    @Override
    public void receiptSuccess(String msg, NewOrderInfo data) {

    }

    @Override
    public void showMsg(String msg, boolean isShow) {

    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String apiName) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * Hands the loaded order to ExpenseResultActivity under ORDER_KEY as a Serializable; before
     * the order has loaded, the value is null.
     */
    private void openExpenseResult() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_KEY", order);
        openActivity(ExpenseResultActivity.class, bundle);
    }

    /**
     * Handles the copy, cost, approver-call and passenger-call buttons.
     */
    @OnClick({R.id.tv_copy, R.id.tv_check,R.id.image_call,R.id.image_call_passenger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Nothing is copied until the order has loaded.
                if (order != null) {
                    DeviceUtils.copyText(getContext(), order.getOrder_sn());
                }
                break;
            case R.id.tv_check:
                //查看费用
                openExpenseResult();
                break;
            case R.id.image_call:
                // In the granted-permission callback, a tap while checkMan is still null only
                // fetches it again and shows no dialog, so the number is offered on a later tap.
                PermissionManger.checkPermission(getActivity(),"",new String[]{Manifest.permission.CALL_PHONE},new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String grantedPermission) {
                        if(checkMan==null){
                            loadCheckMan();
                        }else{
                            DialogUtils.showTipDialog(getContext(), "审批人电话", checkMan.getPhone(), "取消", "拨打", true, new DialogUtils.TipDialogListener() {
                                @Override
                                public void onLeftOnclick(Dialog dialog) {

                                }

                                @Override
                                @SuppressLint("MissingPermission")
                                public void onRightOnclick(Dialog dialog) {
                                    // ACTION_CALL is tried first; if starting it throws,
                                    // ACTION_DIAL opens the dialer with the number instead of
                                    // placing the call.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + checkMan.getPhone()));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + checkMan.getPhone()));
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                    }
                });
                break;
            case R.id.image_call_passenger:
                PermissionManger.checkPermission(getActivity(),"",new String[]{Manifest.permission.CALL_PHONE},new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String grantedPermission) {
                        // Uses the order loaded by getOrderListSuccess; before it has loaded there is
                        // no number to call.
                        if (order != null) DialogUtils.showTipDialog(getContext(), "乘客电话", order.getPassenger_phone(), "取消", "拨打", true, new DialogUtils.TipDialogListener() {
                            @Override
                            public void onLeftOnclick(Dialog dialog) {

                            }

                            @Override
                            @SuppressLint("MissingPermission")
                            public void onRightOnclick(Dialog dialog) {
                                // Same call-then-dial fallback as the approver button, using the
                                // passenger's phone from the loaded order.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getPassenger_phone()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getPassenger_phone()));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
