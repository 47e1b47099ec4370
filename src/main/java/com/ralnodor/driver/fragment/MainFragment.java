/*
 * Drives the driver's home screen, which shows the driver's profile, an on-duty/off-duty toggle
 * and a paged list of orders for one of three day chips. onCreateView wires the presenters,
 * location callback, push binding and version checks, and onResume reloads page 1 and the home
 * info. Each order fetch goes through buildOrderQuery, which builds the where_json filter from
 * startDate and endDate, and then getOrderList, which posts it. Presenter callbacks come back
 * through this class and the three inner view objects, and they update the shared fields onDuty,
 * workState, page and orders. EventBus events and a cancel broadcast also trigger reloads from
 * page 1.
 */
package com.ralnodor.driver.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.CheckingInActivity;
import com.ralnodor.driver.activity.FuelUpActivity;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.MessageActivity;
import com.ralnodor.driver.activity.ModelActivity;
import com.ralnodor.driver.activity.OrderActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.SettingActivity;
import com.ralnodor.driver.activity.WalletActivity;
import com.ralnodor.driver.adapter.HomeOrderAdapter;
import com.ralnodor.driver.common.OrderStatus;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.common.utils.UpdateUtils;
import com.ralnodor.driver.contract.MainContract;
import com.ralnodor.driver.contract.OrderContract;
import com.ralnodor.driver.contract.SettingContract;
import com.ralnodor.driver.contract.SystemContract;
import com.ralnodor.driver.datasource.bean.CheckVersionInfo;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.datasource.bean.VersionInfo;
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.impl.SystemDatasourceImpl;
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.datasource.respository.UserRespository;
import com.ralnodor.driver.eventbus.EventBusUpdateData;
import com.ralnodor.driver.location.LocationWrapper;
import com.ralnodor.driver.presenter.OrderPresenter;
import com.ralnodor.driver.presenter.SettingPresenter;
import com.ralnodor.driver.presenter.SystemPresenter;
import com.ralnodor.driver.push.MessageManager;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MainContract view, and mainPresenter arrives through setPresenter. onCreateView
 * calls bindPushClient and onResume calls fetchHomeInfo on it, so setPresenter must run before the
 * view is created.
 */
public class MainFragment extends BaseFragment implements MainContract.View {
    public static final String TAG = "MainFragment";
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.linear_car_info)
    LinearLayout mLinearCarInfo;
    @BindView(R.id.tv_car_brank)
    TextView mTvCarBrank;
    @BindView(R.id.tv_car_no)
    TextView mTvCarNo;
    @BindView(R.id.tv_car_model)
    TextView mTvCarModel;
    @BindView(R.id.tv_today_order)
    TextView mTvTodayOrder;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_in_or_out)
    TextView mTvInOrOut;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.iv_today)
    ImageView mIvToday;
    @BindView(R.id.iv_tomorrow)
    ImageView mIvTomorrow;
    @BindView(R.id.iv_after_tomorrow)
    ImageView mIvAfterTomorrow;
    @BindView(R.id.recyclerview)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_setting_model)
    TextView mTvSettingModel;

    private MainContract.Presenter mainPresenter;
    private OrderContract.Presenter orderPresenter;
    private SettingContract.Presenter settingPresenter;
    private SystemContract.Presenter systemPresenter;
    private HomeOrderAdapter orderAdapter;
    private List<NewOrderInfo> orders = new ArrayList<>();
    /**
     * 1 when on duty and 0 when off. initLocation sets it from workState, onWorkSuccess flips it,
     * and confirmWorkToggle sends it as the current status.
     */
    private int onDuty = 0;//是否正在上班
    private LocationWrapper locationWrapper;
    private LocationInfo locationInfo;
    private String orderStates = "4,5,6,7,8,9,10,11";
    /**
     * Page index for the order list, starting at 1. Every filter change, refresh, event reload and
     * cancel confirmation resets it to 1, and onLoadMore increments it before fetching.
     */
    private int page = 1;
    /**
     * startDate and endDate are the bounds of the selected day chip. buildOrderQuery reads them,
     * so they must be assigned before it runs.
     */
    private String startDate;
    private String endDate;
    private String pendingTag = null;
    private int retryCount = 1;
    private CancelReceiver cancelReceiver;
    private IntentFilter cancelFilter;
    View rootView;
    Unbinder unbinder;

    private final String defaultState = "1";
    /**
     * "3" and "4" match the values onWorkSuccess writes. initLocation treats empty, null or "4" as
     * off duty and anything else as on duty.
     */
    String workState = "";//司机状态：3可接单，4不可接单
    private UpdateUtils updateUtils;
    private JSONArray orderStateArray;
    /**
     * Filter built by buildOrderQuery and serialised as a string by getOrderList. It stays null
     * until the first build, so getOrderList must not run before buildOrderQuery.
     */
    private JSONObject whereJson;


    @Override
    public void onResume() {
        // The filter is rebuilt on every resume so that "today" is recomputed from the current
        // date, while the selected chip's startDate is kept. A fresh page-1 load follows.
        buildOrderQuery();
        page = 1;
        getOrderList();
        mainPresenter.fetchHomeInfo();

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreation. ButterKnife is bound again each time
        // because onDestroyView unbinds it.
        if (rootView == null) {
            rootView = setContentView(inflater, R.layout.fragment_main);
        }

        unbinder = ButterKnife.bind(this, rootView);
        cancelFilter = new IntentFilter();
        cancelFilter.addAction("com.ralnodor.driver.CANCEL");
        cancelReceiver = new CancelReceiver();
        // The registration is paired with unregisterReceiver in onDestroyView, so each created
        // view holds exactly one registration.
        getActivity().registerReceiver(cancelReceiver, cancelFilter);

        // When arguments exist but lack "work_state", getString yields null. initLocation treats
        // that as off duty.
        if (getArguments() != null) {
            workState = getArguments().getString("work_state");
        } else {
            if (MyApplication.getInstance().getmUserIfo() != null) {
                workState = MyApplication.getInstance().getmUserIfo().getWork_state() + "";
            }
        }
        LogUtil.e("onCreateView:  work_state====================" + workState);
        // The presenters must exist before requestVersion, checkAppVersion and the list callbacks
        // use them. initOrderList sets startDate before onResume builds the first query.
        initPresenters();
        enablePush();
        initLocation();
        initOrderList();
        requestVersion();
        bindPushClient();
        checkAppVersion();
        // The view can be recreated while the fragment lives, but unregistering happens only in
        // onDestroy. This guard prevents a second EventBus registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }


    /**
     * Each presenter reports to one of the inner view objects (orderView, settingView, systemView)
     * rather than to the fragment directly. Those objects forward the results back into fragment
     * methods.
     */
    private void initPresenters() {

        OrderRespository orderRespository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance
                (getActivity()));
        orderPresenter = new OrderPresenter(orderRespository, orderView);

        UserRespository userRespository = UserRespository.getInstance(UserDatasourceImpl.getInstance
                (getActivity()));

        settingPresenter = new SettingPresenter(userRespository, settingView);

        systemPresenter = new SystemPresenter(SystemDatasourceImpl.getInstance(getActivity()), systemView);
    }

    /**
     * Produces whereJson with three keys: order.appointment_time as ["between time", [start,
     * end]], order_state as ["in", "<six status ids joined by commas>"] and driver_id from
     * preferences. A JSONException is only printed, which leaves whereJson partly filled.
     */
    private void buildOrderQuery() {
        orderStateArray = new JSONArray();
        orderStateArray.put("in");//状态
        StringBuilder strBuilder = new StringBuilder();
        // The list covers the in-progress and awaiting-payment/evaluation states. COMPLETE is not
        // included, although onItemClick accepts it.
        strBuilder.append(OrderStatus.SENDCAR.getId()).append(",").append(OrderStatus.DRIVING.getId()).append(",").
                append(OrderStatus.ARRIVESTART.getId()).append(",").append(OrderStatus.ARRIVEEND.getId()).append(",").
                append(OrderStatus.WAITPAY.getId()).append(",").append(OrderStatus.WAITEVALUATE.getId());
        orderStateArray.put(strBuilder.toString());

        JSONArray timeArray = new JSONArray();
        timeArray.put("between time");//时间类型
        JSONArray timeValue = new JSONArray();
        // The today chip keeps the bounds yesterday to tomorrow; the tomorrow and day-after chips
        // narrow the query to their own day, from startDate to endDate.
        boolean today = TimeUtils.getToday().equals(startDate);
        timeValue.put(today ? TimeUtils.getYesterday2() : startDate);//起始时间
        timeValue.put(today ? TimeUtils.getTomorrow2() : endDate);//结束时间
        // timeArray becomes ["between time", [start, end]], built from the TimeUtils stamps.
        timeArray.put(timeValue);

        whereJson = new JSONObject();
        try {
            whereJson.put("order.appointment_time", timeArray);
            whereJson.put("order_state", orderStateArray);
            whereJson.put("driver_id", SharedPreferencesUtil.getInstance().getDriverId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void enablePush() {
        PushManager.getInstance().turnOnPush(getActivity().getApplicationContext());
    }

    private void initLocation() {
        // The toggle stays disabled until the first location fix. This guarantees that
        // locationInfo is non-null when confirmWorkToggle reads its coordinates.
        mTvInOrOut.setEnabled(false);
        mTvInOrOut.setText("定位中...");
        // Example: a workState of "3" sets onDuty to 1, while "", null or "4" set it to 0.
        if (TextUtils.isEmpty(workState) || workState.equals("4")) {
            onDuty = 0;
        } else {
            onDuty = 1;
        }
        locationWrapper = LocationWrapper.getLocationWrapper(getActivity(), false);
        // Any callback left under the same TAG is cleared before the new one is added.
        locationWrapper.removeLocationCallback(MainFragment.TAG);
        locationWrapper.addLocationCallback(MainFragment.TAG, new LocationWrapper.LocationCallback() {
            @Override
            public void mLocationComplete(LocationInfo info) {
                // Each location result re-enables the toggle, redraws it from onDuty and stores
                // the latest fix both here and in the application object.
                mTvInOrOut.setEnabled(true);
                LogUtil.e("mLocationComplete:  work_state================" + workState);

                if (onDuty == 1) {
                    mTvInOrOut.setText(getResources().getString(R.string.index_in));
                    tv_state.setText("当前状态：上班中，正常接收订单");
                    mTvInOrOut.setBackgroundResource(R.drawable.shape_color_orange);
                } else {
                    mTvInOrOut.setText(getResources().getString(R.string.index_out));
                    tv_state.setText("当前状态：下班中，无法接收订单");
                    mTvInOrOut.setBackgroundResource(R.drawable.shape_color_gray);
                }
                locationInfo = info;
                MyApplication.getInstance().setLocationInfo(locationInfo);
            }
        });
    }

    private void initOrderList() {
        // The initial range is the today chip. Only startDate decides the today branch in
        // buildOrderQuery.
        startDate = TimeUtils.getToday();
        endDate = TimeUtils.getTomorrow();
        // This adapter starts empty. getOrderListSuccess replaces it with a new adapter on each
        // page-1 result.
        orderAdapter = new HomeOrderAdapter(getContext(), new ArrayList<NewOrderInfo>
                ());
        mRecyclerView.setLinearLayout();
        mRecyclerView.setAdapter(orderAdapter);

        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderList();
            }

            @Override
            public void onLoadMore() {
                page++;
                getOrderList();
            }
        });
        orderAdapter.setOnItemClickListener(new HomeOrderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, NewOrderInfo info) {
                // Only orders in the six queried states or COMPLETE open the detail screen. Other
                // states are ignored without a message, and a null item shows an error.
                if (info != null) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);

                    if (info.getOrder_state() == OrderStatus.SENDCAR.getId() || info.getOrder_state() ==
                            OrderStatus.DRIVING.getId()
                            || info.getOrder_state() == OrderStatus.ARRIVESTART.getId()
                            || info.getOrder_state() == OrderStatus.ARRIVEEND.getId()
                            || info.getOrder_state() == OrderStatus.WAITPAY.getId()
                            || info.getOrder_state() == OrderStatus.WAITEVALUATE.getId()
                            || info.getOrder_state() == OrderStatus.COMPLETE.getId()) {
                        // The loading indicator shown here is hidden again in onStop once the
                        // detail screen covers this fragment.
                        setLoadingVisible(true);
                        intent.putExtra("ORDER_ID_KEY", info.getOrder_id());
                        // getCar() is dereferenced here, so an accepted order needs its car join.
                        // getOrderList requests that join.
                        intent.putExtra("CAR_TYPR_ID_KEY", info.getCar().getCar_type_id() + "");
                        startActivity(intent);
                    }
                } else {
                    showMsg("数据有误！", false);
                }

            }
        });
        orderAdapter.setOnClickListener(new HomeOrderAdapter.OnClickListener() {

            @Override
            public void onReceiveListener(final int position, final NewOrderInfo item) {
                DialogUtils.showTipDialog(getActivity(), "提示", "是否确认接单？",
                        "取消", "确定", false, new DialogUtils.TipDialogListener() {
                            @Override
                            public void onLeftOnclick(Dialog dialog) {

                            }

                            @Override
                            public void onRightOnclick(Dialog dialog) {
                                // Accepting an order runs only after the confirm button is
                                // pressed. The result comes back through orderView.receiptSuccess.
                                receiptOrder(item);
                            }
                        });
            }

            @Override
            public void onCopyOrderSnListener(int position, NewOrderInfo item) {
                DeviceUtils.copyText(getContext(), item.getOrder_sn());
            }
        });
        LogUtil.e("initData: ====================");
    }


    /**
     * Posts a JSON body built from a string map, so where_json is carried as a string. For page 1
     * the body is {"where_json":"<whereJson
     * text>","page":"1","pagenum":"8","joins":["car","plus","gps"]}. Results come back through
     * orderView.getOrderListSuccess.
     */
    public void getOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("where_json", whereJson.toString());
        map.put("page", page + "");
        map.put("pagenum", 8 + "");
        JSONObject jsonObject = new JSONObject(map);
        JSONArray array = new JSONArray();
        array.put("car").put("plus").put("gps");
        try {
            jsonObject.put("joins", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        orderPresenter.getOrderList(jsonBody, getActivity());
    }


    /**
     * The order is passed along with its id so that the success callback can match it in the list.
     */
    public void receiptOrder(NewOrderInfo orderInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderInfo.getOrder_id());
        orderPresenter.receiptOrder(map, orderInfo);
    }

    public void cancelOrder(OrderInfo item) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", item.getOrder_id());
        mainPresenter.cancelOrder(map);
    }

    /**
     * 切换上下班
     */
    private void sendWorkStatus(int onDuty, double lon, double lat) {
        Map<String, Object> map = new HashMap<>();
        // This sends the value held before the toggle, for example 0 when the driver is going on
        // duty. onWorkSuccess flips the local state only after the request succeeds.
        map.put("status", onDuty);
        map.put("lon", lon);
        map.put("lat", lat);
        mainPresenter.onWork(map);
    }

    private void requestVersion() {
        settingPresenter.getVersion(getActivity());
    }

    private void bindPushClient() {
        // All parts are sent as multipart/form-data bodies. When the push client id is null, the
        // push_user_id part is omitted.
        Map<String, RequestBody> maps = new HashMap<>();
        String clientId = PushManager.getInstance().getClientid(getActivity());
        if (clientId != null) {
            maps.put("push_user_id", RequestBody.create(MediaType.parse("multipart/form-data"), clientId));
        }
        // Without cached user info, which onCreateView allows, the phone saved at login is sent.
        maps.put("device_token", RequestBody.create(MediaType.parse("multipart/form-data"), MyApplication
                .getInstance().getmUserIfo() != null ? MyApplication.getInstance().getmUserIfo().getPhone()
                : SharedPreferencesUtil.getInstance().getAccount().getPhone()));
        maps.put("pkg_name", RequestBody.create(MediaType.parse("multipart/form-data"), getActivity().getPackageName())
        );
        maps.put("device_brand", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils
                .getPhoneBrand()));
        maps.put("device_model", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils
                .getPhoneModel()));
        maps.put("device_version", RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtils
                .getBuildVersion()));
        maps.put("device_type", RequestBody.create(MediaType.parse("multipart/form-data"), "1"));
        mainPresenter.bindPush(maps);
        LogUtil.e("bushPush: ================================");
    }

    /**
     * The is_update flag from this check is stored by systemView.checkVersionSuccess.
     */
    private void checkAppVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        systemPresenter.checkVersion(map, getActivity());
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mainPresenter = presenter;
    }

    @Override
    public void reRequest(String action) {

    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void fetchHomeInfoSuccess(DriverInfo data) {
        MyApplication.getInstance().setDriverInfo(data);

        mTvName.setText(data.getDriver_name());
        if (TextUtils.isEmpty(data.getCar_brand()) && TextUtils.isEmpty(data.getCar_no()) && TextUtils.isEmpty
                (data.getCar_model())) {
            mLinearCarInfo.setVisibility(View.GONE);
            mTvCompanyName.setVisibility(View.VISIBLE);
            mTvCompanyName.setText(data.getCompany_name());
        } else {
            mLinearCarInfo.setVisibility(View.VISIBLE);
            mTvCompanyName.setVisibility(View.GONE);
            mTvCarBrank.setText(data.getCar_brand());
            mTvCarNo.setText(data.getCar_no());
            mTvCarModel.setText(data.getCar_model());
        }
        mTvTodayOrder.setText(data.getOrders() + "单");
        mTvDuration.setText(data.getOnline_time() + "小时");
        // Casting to MainActivity requires this fragment to be hosted by MainActivity.
        SharedPreferencesUtil.getInstance().persistentHead(data.getHead_img(), data.getPhone());
        ((MainActivity) getActivity()).initData();
    }


    /**
     * When page is 1, the list is replaced and a new adapter is set. On later pages, the results
     * are appended: for example, page 2 returning 8 items grows an 8-item list to 16. An empty
     * later page only ends the loading state. Each path checks mRecyclerView because the callback
     * can arrive after the view is unbound.
     */
    public void getOrderListSuccess(List<NewOrderInfo> orders) {
        if (page == 1) {
            this.orders = orders;
            orderAdapter = new HomeOrderAdapter(getContext(), this.orders);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(orderAdapter);
            }
            orderAdapter.notifyDataSetChanged();
            if (mRecyclerView != null) {
                mRecyclerView.setPullLoadMoreCompleted();
            }
        } else {
            if (page > 1) {
                if (orders.size() > 0) {
                    this.orders.addAll(orders);
                    orderAdapter.setData(this.orders);
                    if (mRecyclerView != null) {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                } else {
                    if (mRecyclerView != null) {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            }
        }
    }

    @Override
    public void fetchPushListSuccess(OrderInfo data) {
        // A null result is ignored. Otherwise the message is handed to MessageManager with type 1
        // and the list is redrawn.
        if (data != null) {
            MessageManager.getInstance().receiveMessage(data, 1);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg, boolean showTipLogin) {
        // When showTipLogin is false, a plain message is shown and any pull or load spinner is
        // ended. When it is true, a non-cancelable dialog about the push binding failure sends the
        // driver to the login screen and finishes the host activity.
        if (!showTipLogin) {
            showMessage(msg, showTipLogin);
            if (mRecyclerView != null) {
                mRecyclerView.setPullLoadMoreCompleted();
            }
        } else {
            //推送失败，提示客户重新登录
            LogUtil.e("showMsg: ===================推送绑定失败");
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle("推送绑定失败")
                    .setMessage("将影响听单功能，请尝试重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }).setCancelable(false)
                    .create()
                    .show();

        }
    }

    @Override
    public void onWorkSuccess() {
        // The branch follows the pre-request onDuty. Going on duty writes work state 3 to the user
        // info, and going off duty writes 4. These are the same values initLocation reads back.
        if (onDuty == 0) {
            if (MyApplication.getInstance().getmUserIfo() != null)
                MyApplication.getInstance().getmUserIfo().setWork_state(3);
            onDuty = 1;
            workState = "3";
            mTvInOrOut.setText(getResources().getString(R.string.index_in));
            tv_state.setText("当前状态：上班中，正常接收订单");

            mTvInOrOut.setBackgroundResource(R.drawable.shape_color_orange);
        } else {
            if (MyApplication.getInstance().getmUserIfo() != null)
                MyApplication.getInstance().getmUserIfo().setWork_state(4);
            onDuty = 0;
            workState = "4";
            mTvInOrOut.setText(getResources().getString(R.string.index_out));
            tv_state.setText("当前状态：下班中，无法接收订单");
            mTvInOrOut.setBackgroundResource(R.drawable.shape_color_gray);
        }
        LogUtil.e("changeState: ==============" + workState);
    }

    @Override
    public void onWorkFail(int onDuty, String msg) {
        // An onDuty of 2 shows the message in a one-button dialog. Any other value shows it as a
        // plain message.
        if (onDuty == 2) {
            DialogUtils.showTipOneBtnDialog(getContext(), "提示", msg, "取消", "确定", true);
        } else {
            showMessage(msg);
        }
    }

    /**
     * Stamps the receiving time on the first list entry whose order id matches. It then pushes the
     * list to the adapter and opens the detail screen with the last location fix.
     */
    public void receiptSuccess(String receiptTime, NewOrderInfo orderInfo) {
        ToastUtil.showToast(getString(R.string.tip_success_receive));
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getOrder_id() == orderInfo.getOrder_id()) {
                orders.get(i).setReceiving_time(receiptTime);
                break;
            }
        }
        if (orderAdapter != null) {
            orderAdapter.setData(orders);
        }
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("ORDER_ID_KEY", orderInfo.getOrder_id());
        intent.putExtra("Order_state", orderInfo.getOrder_state());
        intent.putExtra("LOCATION_INFO_KEY", locationInfo);
        startActivity(intent);
    }

    /**
     * Adapts OrderPresenter callbacks to this fragment. Messages go straight to showMessage, so
     * list errors here do not end the pull spinner the way MainFragment.showMsg does.
     */
    OrderContract.View orderView = new OrderContract.OrderView() {
        @Override
        public void showRolling(boolean show) {
            setLoadingVisible(show);
        }

        @Override
        public void showMsg(String msg, boolean showTipLogin) {
            MainFragment.this.showMessage(msg, showTipLogin);
        }

        @Override
        public void receiptSuccess(String receiptTime, NewOrderInfo orderInfo) {
            MainFragment.this.receiptSuccess(receiptTime, orderInfo);
        }

        @Override
        public void getOrderListSuccess(List<NewOrderInfo> list) {
            MainFragment.this.getOrderListSuccess(list);
        }
    };

    /**
     * iv_start is bound here but has no case, so clicking it does nothing.
     */
    @OnClick({R.id.tv_setting_model, R.id.iv_start, R.id.iv_today, R.id.iv_tomorrow, R.id.iv_after_tomorrow, R.id.tv_in_or_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_model:
                openActivity(ModelActivity.class);
                break;
            case R.id.iv_today:
                selectToday();
                break;
            case R.id.iv_tomorrow:
                selectTomorrow();
                break;
            case R.id.iv_after_tomorrow:
                selectAfterTomorrow();
                break;
            case R.id.tv_in_or_out:
                confirmWorkToggle();
                break;
        }
    }

    public void goToMyOrder() {
        openActivity(OrderActivity.class);
    }

    public void goToFuelUp() {
        openActivity(FuelUpActivity.class);
    }

    public void goToWallet() {
        openActivity(WalletActivity.class);
    }

    public void goToCheckingIn() {
        openActivity(CheckingInActivity.class);
    }

    public void goToSetting() {
        openActivity(SettingActivity.class);
    }

    /**
     * 拨打电话
     */
    public void callPhone() {

        // The call dialog appears only once CALL_PHONE is granted.
        PermissionManger.checkPermission(getActivity(), "", new String[]{"android.permission.CALL_PHONE"}, new
                PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String permission) {
                        DialogUtils.showTipDialog(getActivity(), "电话", "01000000000",
                                "取消", "拨打", true, new DialogUtils.TipDialogListener() {
                                    @Override
                                    public void onLeftOnclick(Dialog dialog) {

                                    }

                                    @Override
                                    public void onRightOnclick(Dialog dialog) {
                                        // If starting ACTION_CALL throws, the code falls back to
                                        // ACTION_DIAL, which opens the dialer with the number
                                        // filled in.
                                        try {
                                            Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                                    "tel:01000000000"));//直接拨打电话
                                            startActivity(dialIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                                    "tel:01000000000"));
                                            startActivity(dialIntent);
                                        }
                                    }
                                });
                    }
                });
    }


    public void goToMessage() {
        openActivity(MessageActivity.class);
    }

    /**
     * 确认上班或者下班
     */
    private void confirmWorkToggle() {
        // The prompt depends on onDuty: going off duty when it is 1, and going on duty when it is
        // 0.
        String message = onDuty == 1 ? "确认下班？" : "确认上班";
        DialogUtils.showTipDialog(getContext(), "提示", message, "取消", "确定", false, new DialogUtils
                .TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {

            }

            @Override
            public void onRightOnclick(Dialog dialog) {
                sendWorkStatus(onDuty, locationInfo.getLongitude(), locationInfo.getLatitude());
            }
        });
    }

    /**
     * The three selectors share one order of steps: reset page, swap the chip images, set
     * startDate and endDate, rebuild the query and fetch. The dates must be set before
     * buildOrderQuery, which reads them.
     */
    private void selectToday() {
        page = 1;
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_un_select);
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_un_select);
        mIvToday.setImageResource(R.drawable.index_today_select);

        // With startDate equal to today, buildOrderQuery takes its today branch and ignores
        // endDate.
        startDate = TimeUtils.getToday();
        endDate = TimeUtils.getTomorrow();
        buildOrderQuery();
        getOrderList();
    }

    private void selectTomorrow() {
        page = 1;
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_un_select);
        mIvToday.setImageResource(R.drawable.index_today_un_select);
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_select);

        // For the tomorrow chip, the query spans tomorrow to the day after.
        startDate = TimeUtils.getTomorrow();
        endDate = TimeUtils.getAfterTomorrow();
        page = 1;
        buildOrderQuery();
        getOrderList();
    }

    private void selectAfterTomorrow() {
        page = 1;
        mIvToday.setImageResource(R.drawable.index_today_un_select);
        mIvTomorrow.setImageResource(R.drawable.index_tomorrow_un_select);
        mIvAfterTomorrow.setImageResource(R.drawable.index_after_tomorrow_select);

        // For the last chip, the query spans the day after tomorrow to the day three days out.
        startDate = TimeUtils.getAfterTomorrow();
        endDate = TimeUtils.getThreeDays();
        page = 1;
        buildOrderQuery();
        getOrderList();
    }

    /**
     * Receives the version lookup. The check on getActivity keeps a result that arrives after
     * detach from building dialogs. The created UpdateUtils is kept for the EventBus update
     * events.
     */
    SettingContract.SettingView settingView = new SettingContract.MySettingView() {
        @Override
        public void showRolling(boolean show) {
            setLoadingVisible(show);
        }

        @Override
        public void getVersionSuccess(VersionInfo data) {
            if (data != null && getActivity() != null) {
                updateUtils = new UpdateUtils(getActivity(), data);
                if (updateUtils.isUpdate()) {
                    updateUtils.showNoticeDialog(getActivity());
                }
            }
        }

        @Override
        public void showMsg(String msg, boolean showTipLogin) {
            MainFragment.this.showMessage(msg, showTipLogin);
        }
    };

    /**
     * Handles the version check. Its messages are dropped, and only is_update is stored in
     * preferences.
     */
    SystemContract.SystemView systemView = new SystemContract.SystemView() {
        @Override
        public void showRolling(boolean show) {
            setLoadingVisible(show);
        }

        @Override
        public void showMsg(String msg, String action, boolean showTipLogin) {

        }

        @Override
        public void checkVersionSuccess(CheckVersionInfo checkVersionInfo) {
            if (checkVersionInfo != null) {
                LogUtil.e("checkVersionInfo.getIs_update()========" + checkVersionInfo.getIs_update());
                SharedPreferencesHelper.getInstance().putInt("is_update", checkVersionInfo.getIs_update());
            }
        }
    };


    /**
     * EventBus dispatches on the parameter type, so this overload receives only
     * EventBusUpdateData. Events are dropped until getVersionSuccess has created updateUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusUpdateData updateData) {
        if (updateData != null && updateUtils != null) {
            updateUtils.sendHandler(updateData);
        }
    }

    /**
     * Every String event arrives here, and only "msg_refresh_home_order" acts, by reloading page
     * 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgType) {
        LogUtil.e("onEventMainThread: msgType=====================" + msgType);
        switch (msgType) {
            case "msg_refresh_home_order":
                page = 1;
                getOrderList();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides a loading indicator left visible, such as the one shown before opening the order
        // detail.
        setLoadingVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The wrapper is fetched again when null so the callback removal and upload stop still
        // run.
        if (locationWrapper == null) {
            locationWrapper = LocationWrapper.getLocationWrapper(getActivity(), false);
        }
        locationWrapper.removeLocationCallback(TAG);
        locationWrapper.stopUploadLocation();
        unbinder.unbind();
        // This balances the registerReceiver call made in onCreateView for the same view.
        getActivity().unregisterReceiver(cancelReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration outlives view recreation and ends only here.
        EventBus.getDefault().unregister(MainFragment.this);
    }

    /**
     * Listens for the cancel action registered in onCreateView. Each broadcast opens a dialog,
     * where dismissing leaves the list as it is and confirming reloads it.
     */
    class CancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle("派单已被取消")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming reloads the list from page 1, without the cancelled order.
                            page = 1;
                            getOrderList();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
