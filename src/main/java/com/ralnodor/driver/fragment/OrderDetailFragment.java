/*
 * Shows one order to the driver on an AMap map and moves the order through its states with a
 * single operate button. On view creation it binds the views, reads the order id from the
 * arguments of the fragment in the main content container, starts location updates and asks the
 * presenter for the order. The presenter answers through the contract callbacks:
 * getOrderListSuccess parses the coordinates and calls dispatchOrderState, which sets the button
 * label, the panels and the route end point. A tap on the button is routed by its current label to
 * a presenter request, and each success callback moves the screen to the next state and posts a
 * refresh event on EventBus.
 */
package com.ralnodor.driver.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.google.gson.JsonObject;
import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.ExpenseDetailActivity;
import com.ralnodor.driver.activity.ExpenseResultActivity;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.OrderClient;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.OrderStatus;
import com.ralnodor.driver.common.utils.AMapUtil;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.TimeFilterUtils;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.contract.OrderDetailContract;
import com.ralnodor.driver.datasource.bean.CompanyBean;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.datasource.bean.OrderDetailInfo;
import com.ralnodor.driver.datasource.bean.OrderFeeInfo;
import com.ralnodor.driver.datasource.bean.OrderHistoricalRouteInfo;
import com.ralnodor.driver.datasource.bean.OrderMeterInfo;
import com.ralnodor.driver.location.LocationWrapper;
import com.ralnodor.driver.mapoverlay.DrivingRouteOverlay;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements four listener roles. As the contract view it receives presenter results; as the route
 * search listener it draws planned drive routes; as the navigation listener it starts in-app
 * navigation and records the remaining distance and time; and as the dialog fragment interface it
 * resends the start and end mileage requests.
 */
public class OrderDetailFragment extends BaseMapFragment implements AMapNaviListener, RouteSearch.OnRouteSearchListener, OrderDetailContract.View, OrderStartAlertDialogFragment.DialogFragmentInterface {
    @BindView(R.id.iv_postion)
    ImageView mIvPostion;
    @BindView(R.id.tv_start_postion)
    TextView mTvStartPostion;
    @BindView(R.id.tv_end_postion)
    TextView mTvEndPostion;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.tv_operate)
    Button mTvOperate;
    @BindView(R.id.tv_order_state_not_start_time)
    TextView mTvOrderStateNotStartTime;
    @BindView(R.id.ll_order_state_not_start)
    LinearLayout mLlOrderStateNotStart;
    @BindView(R.id.tv_order_state_end_distance)
    TextView mTvOrderStateEndDistance;
    @BindView(R.id.tv_order_state_end_time)
    TextView mTvOrderStateEndTime;
    @BindView(R.id.tv_order_state_end_fee)
    TextView mTvOrderStateEndFee;
    @BindView(R.id.ll_order_state_end)
    LinearLayout mLlOrderStateEnd;
    @BindView(R.id.tv_order_state_wait_time)
    TextView mTvOrderStateWaitTime;
    @BindView(R.id.ll_order_state_wait)
    LinearLayout mLlOrderStateWait;
    @BindView(R.id.ll_order_pay_info)
    LinearLayout mLlOrderPayInfo;
    @BindView(R.id.rl_fare_info)
    RelativeLayout mRlFareInfo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_end_state)
    TextView mTvOrderEndState;
    @BindView(R.id.ll_end_info)
    LinearLayout mLlEndInfo;
    @BindView(R.id.ll_start_info)
    LinearLayout mLlStartInfo;
    @BindView(R.id.ll_order_state_info)
    LinearLayout mLlOrderStateInfo;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.iv_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.text_car_type) TextView textCarType;
    @BindView(R.id.text_vehicle_number) TextView textVehicleNumber;
    @BindView(R.id.tv_rule) TextView mTvRule;
    @BindView(R.id.tv_check) TextView mTvCheck;
    @BindView(R.id.linear_chartered) LinearLayout linear_chartered;
    @BindView(R.id.tv_chartered) TextView tvChartered;
    @BindView(R.id.tv_passenger_num)TextView tv_passenger_num;
    @BindView(R.id.tv_passenger_num_tip)TextView tv_passenger_num_tip;

    /**
     * Released in onDestroyView, after which ButterKnife sets the bound view fields back to null.
     */
    Unbinder unbinder;
    private AMap aMap;
    private OrderDetailContract.Presenter presenter;
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;
    private NewOrderInfo orderInfo;
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Pickup (from) and drop-off (to) coordinates parsed from the order's gps data; they start at
     * 0, and every check treats a value that is not above 0 as unknown.
     */
    private double fromLongitude, fromLatitude;
    private double toLongitude, toLatitude;
    private LocationWrapper locationWrapper;
    private LocationInfo locationInfo;
    private int orderId;
    /**
     * Seconds left before the appointment; decremented once per second by the runnable that
     * startCountdown posts.
     */
    private int countdownSeconds;
    private DriverInfo driverInfo;
    private String telPrefix = "tel:";
    /**
     * One main-thread handler drives both the appointment countdown and the wait-time ticker, so
     * removeCallbacksAndMessages(null) on it stops both at once.
     */
    private Handler handler = new Handler();
    private Timer timer;
    /**
     * Static, so the running wait time is shared by every instance of this fragment and outlives a
     * recreated view; fetWaitTimeSuccess resets it from the server value.
     */
    private static int waitTime = 0;//秒
    /**
     * Latest value of the wait ticker, copied on each tick and sent as wait_time when the trip is
     * started.
     */
    private int waitTimeSeconds;//秒
    private int useTimeSeconds;//秒
    /**
     * Filled from navigation info updates and shown only when initDoOrder runs; stays 0 until
     * navigation reports.
     */
    private int remainingDistance;//米
    private int remainingTime;//秒
    private List<TraceLocation> traceLocations;
    /**
     * Minimum gap between two route re-plans driven by location updates, in milliseconds (10 *
     * 1000 = 10 seconds).
     */
    public static final int GET_DRIVER_LOC_MILLIS = 10 * 1000;//获取司机定位的时间间隔
    /**
     * The previous fix; refreshDriverRoute compares each new fix against it and also uses it as
     * the first point of the smoothed segment.
     */
    private double lastLongitude, lastLatitude;
    /**
     * Time of the last re-plan; 0 at start, so the first tracked fix always passes the throttle.
     */
    private long lastTrackTime;
    private List<NaviLatLng> naviStartPoints = null;
    private List<NaviLatLng> naviEndPoints = null;
    private AMapNavi aMapNavi;
    private int pendingCount = 0;
    /**
     * Serves as the route type that searchRouteResult accepts; only this value (2) starts a drive
     * query.
     */
    private final int routeStrategy = 2;
    private List<LatLng> trackPoints = new ArrayList<>();//轨迹点缓存
    /**
     * Holds at most two points, the previous fix and the current one, and is cleared before each
     * redraw.
     */
    private List<LatLng> routePoints = new ArrayList<>();//司机定位点缓存
    /**
     * Only key 1 is used, so each new historical track replaces the overlay stored before it.
     */
    private ConcurrentMap<Integer, TraceOverlay> traceOverlays = new ConcurrentHashMap<>();//TraceOverlay缓存
    /**
     * Set when the camera cannot be placed yet (missing coordinates or a non-type-1 booking); the
     * next location update moves the camera to the driver once and clears it.
     */
    private boolean pendingCameraMove = false;
    /**
     * While true, each location update may clear the map and re-plan the route to endPoint; the
     * state handlers and the lifecycle callbacks switch it.
     */
    private boolean tracking = false;
    /**
     * Chooses how a drawn route frames the camera: true centres on the route start at zoom 16,
     * false fits the whole route with zoomToSpan.
     */
    private boolean firstRouteFit = true;
    private static int sharedCounter = 0;
    /**
     * Public static mileage strings; start_mile is cleared after a start succeeds or fails and
     * end_mile after the fee is confirmed.
     */
    public static String start_mile = "";
    public static String end_mile = "";
    private final static String startPicPath = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/start_pic.jpg";
    private final static String endPicPath = Environment.getExternalStorageDirectory() + "/SRCXPHOTOS/end_pic.jpg";
    /**
     * Created once and reused; each showMileageDialog call gives it freshly inflated content.
     */
    private Dialog editMileageDialog;
    /**
     * Built by the end-confirm dialog or the mileage dialog; sendEndPhotoData reuses it, so it
     * must already be set when that callback fires.
     */
    private OrderFeeInfo orderFeeInfo;
    /**
     * Reset to 0 whenever a trip is started and sent as meter when the passenger is marked
     * delivered.
     */
    private float meterDistance;//米

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setContentView comes from the base fragment and returns the inflated root that
        // ButterKnife binds next.
        View rootView = setContentView(inflater, R.layout.fragment_order_detail);
        unbinder = ButterKnife.bind(this, rootView);
        // The MapView has to receive onCreate with the saved state before getMap is called on it.
        mMapView.onCreate(savedInstanceState);
        setMap(mMapView);

        // Caches the AMap only once; later calls keep the same map instance for markers, overlays
        // and the camera.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Runs after binding and after the map exists, because it touches mTvOperate and aMap
        // straight away.
        initMapState();

        // EventBus throws when an object registers twice, so the check keeps a rebuilt view from
        // registering again; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initMapState() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The button stays disabled with a locating label until a state handler enables it and
        // gives it a state label.
        mTvOperate.setEnabled(false);
        mTvOperate.setText("定位中...");
        // Reads the arguments of whatever fragment sits in R.id.main_content, so that fragment
        // must carry an arguments bundle holding ORDER_ID_KEY.
        orderId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("ORDER_ID_KEY");
        carTypeId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getString("CAR_TYPR_ID_KEY");

        // Results of asynchronous drive searches come back to onDriveRouteSearched on this
        // fragment.
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(this);

        // Uses the application's last known location as the starting point until the first fresh
        // fix arrives.
        locationInfo = MyApplication.getInstance().getLocationInfo();
        LogUtil.i("onCreateView: mLocationInfo==================" + locationInfo);
        if(locationInfo!=null)
            startPoint = new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude());
        // Location callbacks are registered only once PermissionManger reports the location
        // permission as granted.
        PermissionManger.checkPermission(getActivity(), "", new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, false, new PermissionManger.HasPermissionListener() {
            @Override
            public void onHasPermission(String permisssion) {
                initLocation();
            }
        });

        // Navigation is a shared singleton; this fragment adds itself as a listener and destroys
        // the instance in onDestroyView.
        aMapNavi = AMapNavi.getInstance(getActivity().getApplicationContext());
        if (aMapNavi != null) {
            aMapNavi.addAMapNaviListener(this);
            aMapNavi.setUseInnerVoice(true);
        }


        // Depends on presenter, so setPresenter must have been called before the view is created.
        loadOrderList();
    }

    /**
     * Counts countdownSeconds down once per second. Starting from 3, the ticks show 2 and then 1,
     * and the third tick switches the button to the depart label, enables it and hides the
     * countdown panel. A start of 0 or less still waits one second and then switches.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        if (countdownSeconds > 0) {
            mLlOrderStateNotStart.setVisibility(View.VISIBLE);
        }
        // Each tick posts itself again for one second later until the count reaches 0, so exactly
        // one chain runs per call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                --countdownSeconds;
                if (countdownSeconds > 0) {
                    if (mTvOrderStateWaitTime != null) {
                        mTvOrderStateNotStartTime.setText(TimeUtils.formatChineseTime(countdownSeconds));
                    }
                    handler.postDelayed(this, 1000);
                } else {
                    mTvOperate.setText("出发");
                    mTvOperate.setEnabled(true);
                    mLlOrderStateNotStart.setVisibility(View.GONE);
                    LogUtil.e("initLocation: ---------------------------"+mTvOperate.getText().toString());
                    if (mTvOperate.getText().toString().equals("出发")){
                        LogUtil.e("initLocation: =======================");
                        // After the countdown ends the driver heads to the pickup point, so the
                        // route end point becomes the pickup coordinates.
                        endPoint = new LatLonPoint(fromLatitude, fromLongitude);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Registers a named callback with the shared LocationWrapper; each fix replaces locationInfo
     * and runs onLocationUpdated.
     */
    private void initLocation() {
        locationWrapper = LocationWrapper.getLocationWrapper(getActivity(), false);
        // Removing the name first leaves at most one callback under this key, even when
        // initLocation runs again.
        locationWrapper.removeLocationCallback("OrderDetailFragment");
        locationWrapper.addLocationCallback("OrderDetailFragment", new LocationWrapper.LocationCallback() {
            @Override
            public void mLocationComplete(LocationInfo locationInfo) {
                LogUtil.e("mLocationComplete: locationInfo==============" + locationInfo);
                OrderDetailFragment.this.locationInfo = locationInfo;
                onLocationUpdated();
            }
        });
    }

    /**
     * Keeps startPoint on the latest fix, applies a deferred camera move once, then lets
     * refreshDriverRoute decide whether to re-plan.
     */
    private void onLocationUpdated() {
        startPoint = new LatLonPoint(locationInfo.getLatitude(), locationInfo.getLongitude());
        if (pendingCameraMove) {
            moveCamera(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()));
            pendingCameraMove = false;
        }
        refreshDriverRoute();
    }

    /**
     * Re-plans only while tracking, at least GET_DRIVER_LOC_MILLIS after the last re-plan, and
     * only when the fix moved. Fix A at 0 s draws; fix B at 4 s is skipped but becomes the
     * previous fix; fix C at 10 s is compared with B.
     */
    private void refreshDriverRoute() {
        if (tracking) {
            if (System.currentTimeMillis() - lastTrackTime >= GET_DRIVER_LOC_MILLIS) {
                // The timestamp is taken before the movement check, so a fix that has not moved
                // still restarts the ten-second wait.
                lastTrackTime = System.currentTimeMillis();
                // 定位点有变化的时候计算路线
                if (lastLatitude != locationInfo.getLatitude() || lastLongitude != locationInfo.getLongitude()) {
                    // Coordinates that are not above 0 count as unset and are left out, so the
                    // list can end with zero, one or two points.
                    routePoints.clear();
                    if (lastLatitude > 0 && lastLongitude > 0) {
                        routePoints.add(new LatLng(lastLatitude, lastLongitude));
                    }
                    if (locationInfo.getLatitude() > 0 && locationInfo.getLongitude() > 0) {
                        routePoints.add(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()));
                    }
                    // Clearing removes every marker, route and track on the map, which is why both
                    // markers are drawn again below.
                    aMap.clear();
                    //司机图标和终点图标
                    BitmapDescriptor mDesciptorStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_driver_car);
                    // While the order is DRIVING the end point is the pickup, so it gets the
                    // start-place icon; in later states it gets the end-place icon.
                    BitmapDescriptor mDesciptorEnd = orderInfo.getOrder_state() == OrderStatus.DRIVING.getId() ? BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start_place) : BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end_place);
                    // With two valid points AMapUtil.autoSmooth is called with the points and 10;
                    // with fewer, a plain car marker is placed at startPoint.
                    if (routePoints != null && routePoints.size() > 1) // 有两个有效定位点时平滑显示
                        AMapUtil.autoSmooth(aMap, routePoints, 10);// 平滑轨迹
                    else if (startPoint != null)
                        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(startPoint)).icon(mDesciptorStart));
                    if (endPoint != null)
                        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(endPoint)).icon(mDesciptorEnd));

                    // A re-plan centres on the driver at zoom 16 instead of fitting the whole
                    // route.
                    firstRouteFit = true;
                    searchRouteResult(routeStrategy, 0);
                }
            }
            // Updated on every fix while tracking, including throttled ones, so the next movement
            // check compares against the newest fix.
            lastLatitude = locationInfo.getLatitude();
            lastLongitude = locationInfo.getLongitude();
        }
    }

    /**
     * Builds a body such as
     * {"where_json":"{\"order_id\":42}","joins":["car","plus","fee","gps","passenger"]}, where
     * where_json is itself a JSON string. The joined parts are what getOrderListSuccess and the
     * state handlers read.
     */
    private void loadOrderList() {
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("order_id", orderId);
            params.put("where_json", jsonObj.toString());
            JSONObject obj = new JSONObject(params);
            JSONArray mJSONArray = new JSONArray();
            // put returns the array itself, so the chain appends the five join names in order.
            mJSONArray.put("car").put("plus").put("fee").put("gps").put("passenger");
            obj.put("joins", mJSONArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
            presenter.getOrderList(body, this.getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the passenger's company and shows its name; the call is registered with
     * Retrofit2CallHelper under className and its hash so it can be found and cancelled as a
     * group.
     */
    private void loadCompanyName() {
        OrderClient orderClient = ServiceGenerator.openCreateService(getContext(), OrderClient.class);
        Map<String, Object> where = new HashMap<>();
        JSONObject obj = new JSONObject();
        try {
            // If building the filter fails, where stays empty and the request is still sent.
            obj.put("company_id", orderInfo.getPassenger_company_id());
            where.put("where_json", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<CompanyBean> call = orderClient.getCompany(where);
        call.enqueue(new Callback<CompanyBean>() {
            @Override
            public void onResponse(Call<CompanyBean> call, Response<CompanyBean> response) {
                // Each finished call is removed from the helper under the same key it was added
                // with.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                CompanyBean companyBean = response.body();
                if (companyBean != null) {
                    int code = companyBean.getCode();
                    if (code == Constant.RESPONSE_SUCCESS) {
                        // The first entry of the returned list is used; an empty list leaves the
                        // company view as it was.
                        if (companyBean.getData() != null && companyBean.getData().size() > 0) {
                            CompanyBean.CompanyInfo info = companyBean.getData().get(0);
                            if (info != null && !TextUtils.isEmpty(info.getCompany_name())) {
                                mTvCompany.setVisibility(View.VISIBLE);
                                mTvCompany.setText(info.getCompany_name());
                            } else {
                                mTvCompany.setVisibility(View.GONE);
                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<CompanyBean> call, Throwable t) {
                // A cancelled call is not removed here; for other failures nothing is removed when
                // the activity is already gone.
                if (!call.isCanceled()) {
                    if (getActivity() == null)
                        return;
                    Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                }
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }


    /**
     * Sends other_cost as the JSON text of an empty object; on success it tells the driver the
     * order is closed, posts a list refresh and reloads this order.
     */
    public void reportOtherCost(){
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("other_cost", "{}");

        Call<JsonObject> call = ServiceGenerator.createService(getContext(), OrderClient.class).reportOtherCost(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject jsonObject = response.body();
                // Starts at -1, so a missing or non-integer code falls through to the default
                // branch and shows the server message.
                int code = -1;
                if (jsonObject != null) {
                    try {
                        code = jsonObject.get("code").getAsInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (code) {
                        case Constant.RESPONSE_SUCCESS:
                            ToastUtil.showToast("订单已结束，等待乘客确认！");
                            EventBus.getDefault().post("msg_refresh_order");
                            loadOrderList();
                            break;
                        case Constant.RESPONSE_TIMEOUT:
                        // Timeout, login elsewhere and not logged in all go through the base
                        // class's loginTimeOut.
                        case Constant.RESPONSE_OTHER_LOGIN:
                        case Constant.RESPONSE_NOT_LOGIN:
                            loginTimeOut();
                            break;
                        default:
                            if (jsonObject.get("msg") != null)
                                ToastUtil.showToast(jsonObject.get("msg").getAsString());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /**
     * Asks the server for the recorded meter value: a value of 0 or less opens the manual mileage
     * dialog, anything above goes to the end confirmation.
     */
    public void getOrderMeter(){
        setLoadingVisible(true);

        OrderClient client = ServiceGenerator.createService(getContext(), OrderClient.class);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        Call<OrderMeterInfo> call = client.getOrderMeter(map);
        call.enqueue(new Callback<OrderMeterInfo>() {
            @Override
            public void onResponse(Call<OrderMeterInfo> call, Response<OrderMeterInfo> response) {
                setLoadingVisible(false);
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                OrderMeterInfo retBean = response.body();
                if (retBean != null) {
                    int code = retBean.getCode();
                    switch (code) {
                        case Constant.RESPONSE_SUCCESS:
                            // Expects data in every success response; meter values such as 0.0 or
                            // -1 both count as no reading.
                            if (retBean.getData().getMeter()<=0.0){
                                showMileageDialog();
                            }else {
                                showEndConfirmDialog();
                            }
                            break;
                        case Constant.RESPONSE_TIMEOUT:
                        case Constant.RESPONSE_OTHER_LOGIN:
                        case Constant.RESPONSE_NOT_LOGIN:
                            loginTimeOut();
                            break;
                        default:
                            ToastUtil.showToast(retBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderMeterInfo> call, Throwable t) {
                setLoadingVisible(false);
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
            }
        });

        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /**
     * Confirms the end of the order, then submits fee info holding only order id, is_free, the
     * static end_mile and an empty end picture, so meter keeps the default of OrderFeeInfo.
     */
    private void showEndConfirmDialog(){
        DialogUtils.showTipDialog(getActivity(), "提示", "您确定结束(已回场)吗？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {

            }

            @Override
            public void onRightOnclick(Dialog dialog) {
                // The submit goes ahead only when TimeFilterUtils.isInFilterTime(1000) returns
                // false; otherwise the tap does nothing.
                if (!TimeFilterUtils.getInstance().isInFilterTime(1000)) {

                    orderFeeInfo = new OrderFeeInfo();
                    orderFeeInfo.setOrder_id(orderId);
                    // is_free is turned into a string by concatenation; submitSureFee sends it as
                    // isFree.
                    orderFeeInfo.setIsFree(orderInfo.getPassenger().getIs_free() + "");
                    orderFeeInfo.setEnd_mile(end_mile);
                    orderFeeInfo.setEnd_pic("");

                    submitSureFee(orderFeeInfo);

                }
            }
        });

    }

    /**
     * The order object goes to the presenter with the request, and receiptSuccess receives it
     * back.
     */
    private void receiptOrder(NewOrderInfo orderInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderInfo.getOrder_id());
        presenter.receiptOrder(map, orderInfo);
    }

    /**
     * Location-based requests use the key orderid, while the order list filter uses order_id.
     * Callers pass 0, 0 and an empty address when there is no fix yet.
     */
    private void requestStartOrder(int orderId, double lon, double lat, String addr, String start_mile, String start_pic) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("addr", addr);
        map.put("start_mile", start_mile);
        map.put("start_photo", start_pic);
        presenter.startOrder(map);
    }

    private void requestArrivalStart(int orderId, double lon, double lat, String addr) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("addr", addr);
        presenter.arrivalStartPlace(map);
    }

    /**
     * wait_time is in seconds and comes from the wait ticker.
     */
    private void requestDoOrder(int orderId, double lon, double lat, String addr, int wait_time/*秒*/) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("addr", addr);
        map.put("wait_time", wait_time);
        presenter.doOrder(map);
    }

    /**
     * use_time is in seconds and meter is the distance value collected for the trip.
     */
    private void requestEndOrder(int orderId, double lon, double lat, String addr, int use_time/*秒*/, float meter) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("addr", addr);
        map.put("use_time", use_time);
        map.put("meter", meter);
        presenter.endOrder(map);
    }

    /**
     * Optional fee fields are added only when non-null, so the request leaves them out instead of
     * sending nulls; meter and ver are always sent. From the end-confirm dialog the map holds
     * orderid, isFree, meter, end_mile, end_pic and ver.
     */
    private void submitSureFee(OrderFeeInfo orderFeeInfo) {
        Map<String, Object> map = new HashMap<>();
        LogUtil.e("sureFee: ==============orderid============="+orderFeeInfo.getOrder_id());
        map.put("orderid", orderFeeInfo.getOrder_id());
        if (orderFeeInfo.getHigh_fee() != null) {
            map.put("high_fee", orderFeeInfo.getHigh_fee());
        }
        if (orderFeeInfo.getToll() != null) {
            map.put("toll", orderFeeInfo.getToll());
        }
        if (orderFeeInfo.getPark_fee() != null) {
            map.put("park_fee", orderFeeInfo.getPark_fee());
        }
        if (orderFeeInfo.getOther_fee() != null) {
            map.put("other_fee", orderFeeInfo.getOther_fee());
        }
        if (orderFeeInfo.getOther_note() != null) {
            map.put("other_note", orderFeeInfo.getOther_note());
        }
        if (orderFeeInfo.getIsFree() != null) {
            map.put("isFree", orderFeeInfo.getIsFree());
            LogUtil.e("sureFee: ===========isFree================="+orderFeeInfo.getIsFree());
        }
        map.put("meter", orderFeeInfo.getMeter());
        if(orderFeeInfo.getStart_mile()!=null) {
            map.put("start_mile", orderFeeInfo.getStart_mile());
        }
        if(orderFeeInfo.getEnd_mile()!=null) {
            map.put("end_mile", orderFeeInfo.getEnd_mile());
        }
        if(orderFeeInfo.getEnd_pic()!=null) {
            map.put("end_pic", orderFeeInfo.getEnd_pic());
        }
        map.put("ver", "1");
        presenter.sureFee(map);
    }

    /**
     * The presenter answers through fetWaitTimeSuccess, which restarts the wait ticker from the
     * returned value.
     */
    private void fetchWaitTime(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        presenter.fetchWaitTime(map);
    }

    /**
     * The presenter answers through showHistoricalRoute; the toast tells the driver that loading
     * has begun.
     */
    private void fetchHistoricalRoute() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderId);
        presenter.fetchHistoricalRoute(map);
        showMessage("历史轨迹获取中...");
    }

    /**
     * 状态机
     *
     * @param orderState
     */
    private void dispatchOrderState(int orderState) {
        // Two server states each cover two screens. For ARRIVESTART, an empty gps go_time means
        // waiting for the passenger and a set one means the trip is running. For ARRIVEEND, an
        // empty end_time means returning to base and a set one means fees are due. Both branches
        // need the gps join.
        switch (orderState) {
            case Constant.ORDERSTATU_SENDCAR://进入预约倒计时
                initStateSendCar();
                break;
            case Constant.ORDERSTATU_DRIVING://进入已出发状态
                initStateDriving();
                break;
            case Constant.ORDERSTATU_ARRIVESTART://进入到达出发地状态/进入行程中
                if (TextUtils.isEmpty(orderInfo.getGps().getGo_time())) {
                    initStateArriveStart();
                } else {
                    initDoOrder();
                }
                break;
            case Constant.ORDERSTATU_ARRIVEEND://进入到达目的地状态/进入已回场状态
                if (TextUtils.isEmpty(orderInfo.getGps().getEnd_time())) {
                    initStateCompleteService();
                } else {
                    initStateArriveEnd();
                }
                break;
            case Constant.ORDERSTATU_WAITPAY://进入订单详情-等待乘客支付状态
                initStateWaitPay();
                break;
            case Constant.ORDERSTATU_WAITEVALUATE:
                initStateWaitEvaluate();
                break;
            case Constant.ORDERSTATU_COMPLETE://进入已完成状态
                initStateComplete();
                break;
            // An unknown state leaves the button disabled with its locating label.
            default:
                break;
        }
    }

    //进入预约倒计时
    public void initStateSendCar() {//初始化显示接单和接受乘客,获取路线并绘制到地图上
        // A receiving time means the order is accepted, so the countdown to arrive_time starts; a
        // null arrive_time is passed as "0". Without one, the button asks the driver to accept the
        // order.
        if (orderInfo.getReceiving_time() != null && !TextUtils.isEmpty(orderInfo.getReceiving_time())) {
            // 计算倒计时时间
            countdownSeconds = (int) TimeUtils.getTimeDifference(orderInfo.getArrive_time() == null ? "0" : orderInfo.getArrive_time());
            // The route is drawn from pickup to drop-off only when all four coordinates are
            // positive; otherwise the camera move waits for the next fix.
            startCountdown(countdownSeconds);
            // 绘制路线
            if (fromLatitude > 0 && fromLongitude > 0 && toLatitude > 0 && toLongitude > 0)
                startToEndSearchRoute(fromLatitude, fromLongitude, toLatitude, toLongitude);
            else
                pendingCameraMove = true;
        } else {
            mTvOperate.setEnabled(true);
            mTvOperate.setText("确认接单");
        }
    }

    //进入已出发状态
    public void initStateDriving() {
        // Tracking makes the next location updates re-plan the route from the driver to the pickup
        // point set below.
        startTracking();
        endPoint = new LatLonPoint(fromLatitude, fromLongitude);//终点为上车点
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mTvOperate.setText("接到乘客");
    }

    //进入到达出发地状态
    public void initStateArriveStart() {
        // The end point moves to the drop-off only when it is known; otherwise it stays wherever
        // the previous state left it.
        startTracking();
        if (toLatitude > 0 && toLongitude > 0)
            endPoint = new LatLonPoint(toLatitude, toLongitude);//终点更新为下车点
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.VISIBLE);
        // Starts the wait ticker once the server returns the wait time so far.
        fetchWaitTime(orderId);
        mTvOperate.setText("开始行程");
    }

    //进入行程中
    public void initDoOrder() {
        // The remaining distance and time shown here are the last values navigation reported, or 0
        // if it has not reported yet.
        startTracking();
        if (toLatitude > 0 && toLongitude > 0)
            endPoint = new LatLonPoint(toLatitude, toLongitude);//终点更新为下车点
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mTvOrderStateEndDistance.setText(String.valueOf(remainingDistance));
        mTvOrderStateEndTime.setText(TimeUtils.formatHMTime(remainingTime));
        mTvOperate.setText("乘客送达");
    }

    //进入已回场状态
    public void initStateCompleteService() {
        // Tracking is not changed here, so a tracking flag left on from the trip stays on.
        fetchHistoricalRoute();
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mTvOperate.setText("结束(已回场)");
    }

    //进入填写费用状态
    public void initStateArriveEnd() {
        // Tracking stops first, so later location updates do not clear the historical track drawn
        // next.
        stopTracking();
        fetchHistoricalRoute();
        mTvOperate.setEnabled(true);
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mTvOperate.setText("填写费用");
    }

    /**
     * Needs the fee join, because the driver's amount is read from it; the operate button is
     * disabled in every finished state.
     */
    public void initStateWaitPay() {
        fetchHistoricalRoute();
        mTvOperate.setEnabled(false);
        LogUtil.e("mOrderDetailInfo.getFee().getDriver_money()===============" + orderInfo.getFee().getDriver_money());
        mTvFee.setText(orderInfo.getFee().getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);
        mLlOrderStateInfo.setVisibility(View.GONE);
    }

    /**
     * Same layout as the waiting-payment state, plus the passenger-confirmed label in the
     * light-background text colour.
     */
    public void initStateWaitEvaluate() {
        fetchHistoricalRoute();
        mTvOperate.setEnabled(false);
        mTvFee.setText(orderInfo.getFee().getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);
        mTvOrderEndState.setText("乘客已确认");
        mTvOrderEndState.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_bg));
        mLlOrderStateInfo.setVisibility(View.GONE);
    }

    //进入订单栏已完成状态
    public void initStateComplete() {
        // Same screen as the waiting-evaluation state; it draws the history and shows the driver's
        // amount.
        fetchHistoricalRoute();
        mTvOperate.setEnabled(false);
        mTvFee.setText(orderInfo.getFee().getDriver_money());
        mLlOrderStateNotStart.setVisibility(View.GONE);
        mLlOrderStateEnd.setVisibility(View.GONE);
        mLlOrderStateWait.setVisibility(View.GONE);
        mLlOrderPayInfo.setVisibility(View.VISIBLE);//显示费用
        mTvOrderEndState.setText("乘客已确认");
        mTvOrderEndState.setTextColor(ContextCompat.getColor(getContext(), R.color.text_light_bg));
        mLlOrderStateInfo.setVisibility(View.GONE);
    }

    /**
     * tracking is private and only set here, so after onPause or onStop it comes back only when a
     * state handler calls this again.
     */
    private void startTracking() {
        tracking = true;
    }

    private void stopTracking() {
        tracking = false;
    }

    //首次进入，中心点移动到司机目前位置
    public void moveCamera(LatLng latLng) {
        // Zoom 15 is used for the first centring on the driver; route results use 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * Only a routeType equal to routeStrategy starts a search; any other value does nothing. mode
     * is passed as the drive mode, and callers pass 0.
     */
    public void searchRouteResult(int routeType, int mode) {
        LogUtil.e("searchRouteResult--------------------");
        // Uses the current startPoint and endPoint, so callers set them before asking for a route.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        if (routeType == routeStrategy) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void startToEndSearchRoute(double start_lat, double start_lon, double end_lat, double end_lon) {
        // Clears the map and pins both ends with place icons before the search; firstRouteFit
        // false makes the result fit the whole route.
        aMap.clear();
        startPoint = new LatLonPoint(start_lat, start_lon);
        endPoint = new LatLonPoint(end_lat, end_lon);
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(startPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start_place)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(endPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end_place)));
        firstRouteFit = false;
        searchRouteResult(routeStrategy, 0);
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only error code 1000 with at least one path is handled; any other result leaves the map
        // and the distance panel as they were.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveRouteResult = result;
                // Only the first path returned is drawn and measured.
                final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(), aMap,
                        drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(),
                        null);
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.setIsColorfulline(true);//用颜色展示交通拥堵情况
                // removeFromMap runs on the new overlay before it is added; earlier routes
                // disappear only through the aMap.clear calls in the callers.
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap(false);
                // true for re-plans that follow the driver, false for the full pickup-to-drop-off
                // view.
                if (firstRouteFit) {
                    LatLng startLatLng = new LatLng(driveRouteResult.getStartPos().getLatitude(), driveRouteResult.getStartPos().getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 16));
                } else {
                    drivingRouteOverlay.zoomToSpan();
                }
                int dis = (int) drivePath.getDistance();
                int dur = (int) drivePath.getDuration();
                // Distance and time are shown only when both are positive; otherwise the remaining
                // panel is hidden.
                if (dis > 0 && dur > 0) {
                    mTvOrderStateEndDistance.setText(AMapUtil.getFriendlyLength(dis));
                    mTvOrderStateEndTime.setText(AMapUtil.getFriendlyTime(dur));
                } else {
                    mLlOrderStateEnd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // Retries the request named by type with the current fix, or 0, 0 and an empty address
        // when there is none; unknown types are ignored.
        switch (type) {
            case "order_start":
                // The start retry sends the static start_mile and an empty photo.
                requestStartOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(),
                        start_mile,"");
                break;
            case "order_arrival_start_place":
                requestArrivalStart(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress());
                break;
            case "order_do":
                requestDoOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(), waitTimeSeconds);
                break;
            case "order_fetch_order_historyical_route":
                fetchHistoricalRoute();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        super.showMessage(msg, isShow);
    }

    @Override
    public void setDetail(OrderDetailInfo orderDetailInfo) {
    }

    @Override
    public void getOrderListSuccess(List<NewOrderInfo> data) {
        // Only the first order in the list is used; an empty or null list changes nothing.
        if (data != null && data.size() > 0) {
            orderInfo = data.get(0);
            if (orderInfo != null) {
                // The company lookup starts before the rest of the screen is filled, and its
                // answer arrives asynchronously.
                loadCompanyName();
                mTvName.setText(orderInfo.getPassenger_name());
                if (orderInfo.getGps() != null) {
                    mTvStartPostion.setText(orderInfo.getGps().getFrom_addr());
                    mTvEndPostion.setText(orderInfo.getGps().getTo_addr());
                    // Each coordinate is parsed only when its string is not empty, so a missing
                    // one keeps its earlier value; a non-numeric string throws
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(orderInfo.getGps().getFrom_lat()))
                        fromLatitude = Double.parseDouble(orderInfo.getGps().getFrom_lat());
                    if (!TextUtils.isEmpty(orderInfo.getGps().getFrom_lon()))
                        fromLongitude = Double.parseDouble(orderInfo.getGps().getFrom_lon());
                    if (!TextUtils.isEmpty(orderInfo.getGps().getTo_lat()))
                        toLatitude = Double.parseDouble(orderInfo.getGps().getTo_lat());
                    if (!TextUtils.isEmpty(orderInfo.getGps().getTo_lon()))
                        toLongitude = Double.parseDouble(orderInfo.getGps().getTo_lon());
                }
                LogUtil.e("fromLat===" + fromLatitude + "  fromLon===" + fromLongitude + "  toLat===" + toLatitude + "  toLon===" + toLongitude);
                // A time ending in ":00" loses those three characters, so "08:30:00" is shown as
                // "08:30".
                String mTime = orderInfo.getAppointment_time() == null ? "" : orderInfo.getAppointment_time();
                if (!TextUtils.isEmpty(mTime) && mTime.endsWith(":00")) mTime = mTime.substring(0, mTime.length() - 3);
                mTvTime.setText(mTime);
                mTvOrderSn.setText(orderInfo.getOrder_sn());
                // Expects the plus join to be present. With no passengers the tip is hidden, but
                // the count text keeps whatever it held before.
                if (orderInfo.getPlus().getPassenger_num()>0){
                    tv_passenger_num_tip.setVisibility(View.VISIBLE);
                    tv_passenger_num.setText(orderInfo.getPlus().getPassenger_num()+"人");
                }else {
                    tv_passenger_num_tip.setVisibility(View.GONE);
                }
                // Booking type "1" shows the destination row; other types show the booking
                // description instead and defer the camera move to the driver's next fix.
                if ("1".equals(orderInfo.getBooking_type())) {
                    linear_chartered.setVisibility(View.GONE);
                    mLlEndInfo.setVisibility(View.VISIBLE);
                } else {
                    linear_chartered.setVisibility(View.VISIBLE);
                    tvChartered.setText(orderInfo.getBookingDesc());
                    mLlEndInfo.setVisibility(View.GONE);
                    pendingCameraMove = true;
                }
                // Orders with area code 360000 hide the fee-check link; the same code also changes
                // how the order ends in onOperateClick and sureFeeSuccess.
                if (orderInfo.getPlace_area_code()!=null && orderInfo.getPlace_area_code().equals("360000")){
                    mTvCheck.setVisibility(View.GONE);
                }else {
                    mTvCheck.setVisibility(View.VISIBLE);
                }

                // Expects the car join; the kind id is turned into a string to look up the tip,
                // and a missing tip shows the unknown label.
                String carTypeTip = Constant.getCarTypeTip(orderInfo.getCar().getCar_kind_id() + "");
                textCarType.setText(TextUtils.isEmpty(carTypeTip) ? "未知" : carTypeTip);
                textVehicleNumber.setText(orderInfo.getCar().getNumber());
                // Runs after every coordinate and label is set, because the state handlers read
                // the coordinates.
                dispatchOrderState(orderInfo.getOrder_state());
                // When a fix is already known the route is refreshed now; with lastTrackTime still
                // 0 the first tracked refresh passes the throttle.
                if (locationInfo != null)
                    onLocationUpdated();
            }

        }
    }

    /**
     * Stores the receipt time on the local order so initStateSendCar takes the countdown branch,
     * then asks the order list to refresh.
     */
    @Override
    public void receiptSuccess(String receiptTime, NewOrderInfo order) {
        ToastUtil.showToast(getString(R.string.tip_success_receive));//接单成功
        if (orderInfo != null) {
            orderInfo.setReceiving_time(receiptTime);
            initStateSendCar();
        }
        EventBus.getDefault().post("msg_refresh_order");
    }

    @Override
    public void startSuccess() {
        showMessage("派单开始，请出发去接乘客");
        // The static start mileage is cleared so a later order does not send it again.
        start_mile = "";
        initStateDriving();
        EventBus.getDefault().post("msg_refresh_order");
        // The user's work state is set to 1 only when user info is loaded.
        if (MyApplication.getInstance().getmUserIfo() != null)
            MyApplication.getInstance().getmUserIfo().setWork_state(1);
    }

    @Override
    public void startFail() {
        start_mile = "";
    }

    @Override
    public void arrivalStartSuccess() {
        // After arriving, the wait-time screen is set up and the trip start is requested straight
        // away, in the same step.
        showMessage("到达约定地点，请耐心等候乘客上车");
        initStateArriveStart();
        // meterDistance restarts at 0 for the trip that is about to begin.
        meterDistance = 0;
        // Sends whatever waitTimeSeconds holds right now; the wait-time fetch started by
        // initStateArriveStart answers asynchronously.
        requestDoOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(),
                waitTimeSeconds);
        EventBus.getDefault().post("msg_refresh_order");
    }

    @Override
    public void doOrderSuccess() {
        initDoOrder();
        // The navigation page opens only for booking type "1" with a valid destination, and only
        // once a start point is known, as in startNavigation.
        if (toLatitude > 0 && toLongitude > 0 && "1".equals(orderInfo.getBooking_type()) && startPoint != null) {
            // The navigation page opens with the driver's position as start and endPoint, which
            // initDoOrder has just set to the drop-off, as destination.
            showMessage("即将进入导航页面");
            AmapNaviPage.getInstance().showRouteActivity(getActivity().getApplicationContext(),
                    new AmapNaviParams(new Poi("我的位置", new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), ""),
                            null, new Poi("", new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), ""), AmapNaviType.DRIVER), null);
        }
        EventBus.getDefault().post("msg_refresh_order");
    }

    @Override
    public void endOrderdSuccess(OrderFeeInfo orderFeeInfo) {
        // The fee info from the presenter is not used; the screen moves to the return-to-base
        // state.
        initStateCompleteService();
        EventBus.getDefault().post("msg_refresh_order");
    }

    @Override
    public void sureFeeSuccess() {
        LogUtil.e("sureFeeSuccess: ----------------------");
        // The mileage dialog is dismissed only if it was ever created.
        if (editMileageDialog!=null){
            editMileageDialog.dismiss();
        }
        // Moves to the fee state, which stops tracking and draws the history.
        initStateArriveEnd();
        end_mile = "";
        if (MyApplication.getInstance().getmUserIfo() != null)
            MyApplication.getInstance().getmUserIfo().setWork_state(3);
        // Orders with area code 360000 report other costs right away; all other orders open the
        // expense detail screen for the driver to fill in.
        if (orderInfo.getPlace_area_code()!=null && orderInfo.getPlace_area_code().equals("360000")) {
            reportOtherCost();
        }else {
            openExpenseDetail();
        }
    }

    @Override
    public void sureFeeFail() {
    }

    @Override
    public void showHistoricalRoute(List<OrderHistoricalRouteInfo> orderHistoricalRouteInfoList) {
        showMessage("历史轨迹绘制中...");
        // The list is rebuilt on each call, so an older track is not merged with the new one.
        traceLocations = new ArrayList<>();
        if (orderHistoricalRouteInfoList.size() != 0) {
            for (int i = 0; i < orderHistoricalRouteInfoList.size(); i++) {
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLongitude(orderHistoricalRouteInfoList.get(i).getLongitude());//经度
                traceLocation.setLatitude(orderHistoricalRouteInfoList.get(i).getLatitude());  //纬度
                traceLocation.setSpeed(orderHistoricalRouteInfoList.get(i).getSpeed());   //速度
                traceLocation.setBearing(orderHistoricalRouteInfoList.get(i).getBearing());//角度
                traceLocation.setTime(orderHistoricalRouteInfoList.get(i).getTime());  //时间
                traceLocations.add(traceLocation);
            }
            TraceOverlay traceOverlay = new TraceOverlay(aMap);
            // Stored under key 1, replacing any earlier overlay kept in the map.
            traceOverlays.put(1, traceOverlay);
            // setProperCamera gets the same points as map coordinates so the camera frames the
            // whole track.
            traceOverlay.setProperCamera(traceLocationToMap(traceLocations));
            // The visible track is a separate polyline through the same points, drawn green, 15
            // wide and at zIndex 10.
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < traceLocations.size(); i++) {
                polylineOptions.add(new LatLng(traceLocations.get(i).getLatitude(), traceLocations.get(i).getLongitude()));
            }
            polylineOptions.width(15);
            polylineOptions.color(Color.GREEN);
            polylineOptions.zIndex(10);
            aMap.addPolyline(polylineOptions);
            showMessage("历史轨迹绘制完成");
        } else {
            // Without track points the planned route is drawn instead, using the same all-positive
            // check as the countdown state.
            showMessage("无轨迹坐标,将显示规划路径");
            if (fromLatitude > 0 && fromLongitude > 0 && toLatitude > 0 && toLongitude > 0)
                startToEndSearchRoute(fromLatitude, fromLongitude, toLatitude, toLongitude);
            else
                pendingCameraMove = true;
        }
    }

    @Override
    public void fetHidePhoneSuccess(final String hidePhone) {
        // The number from the presenter is dialled only after the call permission is granted and
        // the driver confirms.
        PermissionManger.checkPermission(getActivity(), "", new String[]{Manifest.permission.CALL_PHONE}, new PermissionManger.HasPermissionListener() {
            @Override
            public void onHasPermission(String permisssion) {
                DialogUtils.showTipDialog(getActivity(), "电话", hidePhone, "取消", "拨打", true, new DialogUtils.TipDialogListener() {
                    @Override
                    public void onLeftOnclick(Dialog dialog) {

                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onRightOnclick(Dialog dialog) {
                        try {
                            // If placing the call throws, ACTION_DIAL only opens the dialer with
                            // the number filled in.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(telPrefix + hidePhone));
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(telPrefix + hidePhone));
                            getActivity().startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * 进入等待状态后，等待时间从服务端返回的值开始每秒递增
     *
     * @param waitTime
     */
    @Override
    public void fetWaitTimeSuccess(String waitTime) {
        // The server value must be an integer string such as "125"; one second later the ticker
        // shows 126.
        OrderDetailFragment.waitTime = Integer.parseInt(waitTime);
        // Clears every pending runnable on the shared handler, including the countdown and any
        // earlier ticker, so only one ticker runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ++OrderDetailFragment.waitTime;
                // Once the view is unbound this field is null and the chain stops posting itself.
                if (mTvOrderStateWaitTime != null) {
                    waitTimeSeconds = OrderDetailFragment.waitTime;//保存实时等待时间
                    mTvOrderStateWaitTime.setText(TimeUtils.formatHMTime(OrderDetailFragment.waitTime));
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    //查询距离乘客的方法，获取成功
    @Override
    public void fetchLeftDistanceSiccess(String[] data) {
        // A null array or views that are no longer bound hide the remaining panel instead.
        if (data != null && mTvOrderStateEndDistance != null && mTvOrderStateEndTime != null) {
            String dis = String.format("%.2f", Double.parseDouble(data[0]) / 1000);
            // Values up to 1000 are shown as they are; larger ones are divided by 1000 with two
            // decimals, so "850" stays "850" and "2345" becomes "2.35".
            mTvOrderStateEndDistance.setText(Integer.parseInt(data[0]) <= 1000 ? data[0] : dis);
            // The second value is divided by 60 with integer division, so "900" gives 15 and "599"
            // gives 9.
            mTvOrderStateEndTime.setText(String.valueOf(Integer.valueOf(data[1]) / 60));
        } else {
            if (mLlOrderStateEnd != null)
                mLlOrderStateEnd.setVisibility(View.GONE);
        }
    }

    /**
     * 将轨迹点转换为地图坐标。
     */
    public List<LatLng> traceLocationToMap(List<TraceLocation> traceLocationlist) {
        // Copies each point into a LatLng in the same order; an empty list gives an empty list.
        List<LatLng> mapList = new ArrayList<LatLng>();
        for (TraceLocation location : traceLocationlist) {
            LatLng latlng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            mapList.add(latlng);
        }
        return mapList;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
        if (aMapNavi != null) {
            // Uses naviStartPoints and naviEndPoints with strategy 0; once the route is found,
            // onCalculateRouteSuccess starts navigation.
            aMapNavi.calculateDriveRoute(naviStartPoints, naviEndPoints, null, 0);
        }
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Only stored here; the values reach the screen the next time initDoOrder runs.
        remainingDistance = naviInfo.getPathRetainDistance();
        remainingTime = naviInfo.getPathRetainTime();
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        if (aMapNavi != null) {
            // Starts navigation with type 1 and turns on GPS once the route has been calculated.
            aMapNavi.getNaviPath();
            aMapNavi.startNavi(1);
            aMapNavi.startGPS();
        }
    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    /**
     * Set from the CAR_TYPR_ID_KEY argument in initMapState.
     */
    private String carTypeId;


    //重载的方法
    @Override
    public void sendStartPhotoData() {
        // Resends the start request with the static start_mile and an empty photo string.
        requestStartOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(),
                start_mile,"");
    }

    @Override
    public void sendEndPhotoData() {
        // Reuses the fee info from the last end flow, updating only the end mileage and the
        // picture before submitting again.
        orderFeeInfo.setEnd_mile(end_mile);
        orderFeeInfo.setEnd_pic("");
        submitSureFee(orderFeeInfo);
    }

    private void openExpenseDetail() {
        // Guarded by the same TimeFilterUtils check as the end confirmation; the whole order is
        // passed as a Serializable under ORDER_KEY.
        if (!TimeFilterUtils.getInstance().isInFilterTime(1000)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ORDER_KEY", orderInfo);
            openActivity(ExpenseDetailActivity.class, bundle);
        }
    }

    private void openExpenseResult(){
        // Passes the order under the same ORDER_KEY as the expense detail screen, but without the
        // tap filter.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_KEY", orderInfo);
        openActivity(ExpenseResultActivity.class, bundle);
    }

    private void startNavigation() {
        // Navigation is refused for orders waiting for payment, waiting for evaluation or
        // complete, and also when no order has loaded.
        if (orderInfo != null && orderInfo.getOrder_state() != OrderStatus.WAITPAY.getId() && orderInfo.getOrder_state() != OrderStatus.WAITEVALUATE.getId() && orderInfo.getOrder_state() != OrderStatus.COMPLETE.getId()) {
            // Both points are required; startPoint needs a fix, and endPoint is set by the state
            // handlers or by route drawing.
            if (startPoint !=null && endPoint !=null){
                AmapNaviPage.getInstance().showRouteActivity(getActivity().getApplicationContext(),
                        new AmapNaviParams(new Poi("我的位置", new LatLng(startPoint.getLatitude(), startPoint.getLongitude()), ""),
                                null, new Poi("", new LatLng(endPoint.getLatitude(), endPoint.getLongitude()), ""), AmapNaviType.DRIVER), null);
            }else {
                showMessage("起点为空，无法开始导航。请尝试重新进入派单详情页");
            }
        } else {
            showMessage("派单已结束，无法导航");
        }
    }

    private void openFeeRulePage() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The web page is picked by the FEERULE constant passed under webview_key.
        intent.putExtra("webview_key", Constant.FEERULE);
        startActivity(intent);
    }

    private void callPassenger(){
        if (orderInfo != null) {
            driverInfo = MyApplication.getInstance().getDriverInfo();
            PermissionManger.checkPermission(getActivity(), "", new String[]{Manifest.permission.CALL_PHONE}, new PermissionManger.HasPermissionListener() {
                @Override
                public void onHasPermission(String permisssion) {
                    DialogUtils.showTipDialog(getActivity(), "乘客电话", orderInfo.getPassenger_phone(), "取消", "拨打", true, new DialogUtils.TipDialogListener() {
                        @Override
                        public void onLeftOnclick(Dialog dialog) {

                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onRightOnclick(Dialog dialog) {
                            try {
                                // ACTION_CALL dials directly; if it throws, ACTION_DIAL only opens
                                // the dialer with the passenger's number.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telPrefix + orderInfo.getPassenger_phone()));
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telPrefix + orderInfo.getPassenger_phone()));
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            });
        }
    }

    private void onOperateClick() {
        // Routes by the button's current label, so the labels set by the state handlers act as the
        // state here; changing a label's text means changing it in both places.
        if (mTvOperate.getText().equals("确认接单")) {
            DialogUtils.showTipDialog(getActivity(), "提示", "是否确认接单？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
                @Override
                public void onLeftOnclick(Dialog dialog) {

                }

                @Override
                public void onRightOnclick(Dialog dialog) {
                    // Accepting goes through the presenter, and receiptSuccess then starts the
                    // countdown.
                    receiptOrder(orderInfo);
                }
            });
        } else if (mTvOperate.getText().equals("出发")) {
            DialogUtils.showTipDialog(getActivity(), "提示", "确认开始派单，出发去接乘客？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
                @Override
                public void onLeftOnclick(Dialog dialog) {

                }

                @Override
                public void onRightOnclick(Dialog dialog) {
                    // Departing sends the static start_mile and an empty photo; startSuccess then
                    // moves to the driving state.
                    requestStartOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(),
                            start_mile,"");
                }
            });
        } else if (mTvOperate.getText().equals("到达出发地")) {
            requestArrivalStart(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo == null ? 0 : locationInfo.getLatitude(), locationInfo == null ? "" : locationInfo.getAddress());
        } else if (mTvOperate.getText().equals("接到乘客")) {
            // The picked-up label set by initStateDriving leads to the arrival request;
            // arrivalStartSuccess then starts the trip in the same step.
            requestArrivalStart(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo == null ? 0 : locationInfo.getLatitude(), locationInfo == null ? "" : locationInfo.getAddress());
        } else if (mTvOperate.getText().equals("开始行程")) {
            // Tapping start resets the trip distance before the request.
            meterDistance = 0;
            requestDoOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo == null ? 0 : locationInfo.getLatitude(), locationInfo == null ? "" : locationInfo.getAddress(),
                    waitTimeSeconds);
        } else if (mTvOperate.getText().equals("乘客送达")) {
            DialogUtils.showTipDialog(getActivity(), "提示", "您确定乘客送达了吗？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
                @Override
                public void onLeftOnclick(Dialog dialog) {

                }

                @Override
                public void onRightOnclick(Dialog dialog) {
                    // Sends useTimeSeconds and meterDistance as they stand when the driver
                    // confirms delivery.
                    requestEndOrder(orderId, locationInfo == null ? 0 : locationInfo.getLongitude(), locationInfo != null ? locationInfo.getLatitude() : 0, locationInfo == null ? "" : locationInfo.getAddress(),
                            useTimeSeconds, meterDistance);
                    // Stops the wait ticker and the countdown on the shared handler, and cancels
                    // the timer if there is one.
                    handler.removeCallbacksAndMessages(null);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            });
        } else if (mTvOperate.getText().equals("结束(已回场)")) {
            // Orders with area code 360000 skip the meter check and go straight to the end
            // confirmation.
            if (orderInfo .getPlace_area_code()!=null && orderInfo.getPlace_area_code().equals("360000")){
                showEndConfirmDialog();
            }else {
                getOrderMeter();
            }
        } else if (mTvOperate.getText().equals("填写费用")) {
            openExpenseDetail();
        }
    }

    private void showMileageDialog() {
        // The dialog is created on first use; new content is inflated on every call, so both
        // fields start empty.
        if(editMileageDialog==null)
            editMileageDialog = new Dialog(getActivity(), R.style.custom_dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_mileage, null);
        TextView tv_content = view.findViewById(R.id.tv_content);

        final EditText  startMileInput = view.findViewById(R.id.et_start);
        final EditText endMileInput = view.findViewById(R.id.et_end);

        SpannableString msp = new SpannableString("该车辆暂无车载设备，需手动输入里程！"+"(里程与您的订单费用相关，请认真填写)");
        // Only the bracketed second sentence is coloured red: the span runs from the length of the
        // first sentence to the sum of both lengths.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), "该车辆暂无车载设备，需手动输入里程！".length(), "该车辆暂无车载设备，需手动输入里程！".length()+"(里程与您的订单费用相关，请认真填写)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(msp);

        view.findViewById(R.id.text_confirmed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission is guarded by the same TimeFilterUtils check as the other submit
                // actions.
                if (!TimeFilterUtils.getInstance().isInFilterTime(1000)) {
                    String startMileStr = startMileInput.getText().toString();
                    String endMileStr = endMileInput.getText().toString();

                    // Both readings are required; a non-numeric entry makes Double.parseDouble
                    // throw.
                    if (TextUtils.isEmpty(startMileStr)) {
                        ToastUtil.showToast("请填写开始里程数！");
                    }else if (TextUtils.isEmpty(endMileStr)) {
                        ToastUtil.showToast("请填写结束里程数！");
                    }else {
                        // These locals share their names with the static mileage fields, which
                        // stay unchanged.
                        double start_mile = Double.parseDouble(startMileStr);
                        double end_mile = Double.parseDouble(endMileStr);
                        // The end reading must be strictly greater, so equal readings are rejected
                        // as well.
                        if (end_mile<=start_mile){
                            ToastUtil.showToast("结束里程必须大于开始里程！");
                        }else {
                            orderFeeInfo = new OrderFeeInfo();
                            orderFeeInfo.setOrder_id(orderId);
                            orderFeeInfo.setIsFree(orderInfo.getPassenger().getIs_free() + "");
                            // The distance is the mileage difference times 1000, rounded to an
                            // int. For example, start 8421.7 and end 8449.3 give 27600. The typed
                            // strings are sent as start_mile and end_mile.
                            orderFeeInfo.setMeter((int) Math.round((end_mile - start_mile)*1000));
                            orderFeeInfo.setStart_mile(startMileStr);
                            orderFeeInfo.setEnd_mile(endMileStr);
                            orderFeeInfo.setEnd_pic("");
                            // The dialog stays open until sureFeeSuccess dismisses it, so a failed
                            // submit leaves the readings in place.
                            submitSureFee(orderFeeInfo);
                        }
                    }
                }

            }
        });


        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button is the only way the driver can close the dialog, since outside
                // taps and back are turned off below.
                editMileageDialog.dismiss();
            }
        });

        // The dialog is five sixths of the device width, for example 900 pixels on a
        // 1080-pixel-wide screen.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DeviceUtils.deviceWidth(getContext()) * 5 / 6,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editMileageDialog.setContentView(view, linearParams);

        editMileageDialog.setCanceledOnTouchOutside(false);
        editMileageDialog.setCancelable(false);
        editMileageDialog.show();
    }

    @OnClick({R.id.iv_phone, R.id.tv_use_explain, R.id.relative_address, R.id.tv_copy, R.id.tv_operate, R.id.tv_check, R.id.tv_rule})
    public void onViewClicked(View view) {
        // ButterKnife sends every click listed above here, and each view id is handled by its own
        // case.
        switch (view.getId()) {
            case R.id.iv_phone:
                callPassenger();
                break;
            case R.id.tv_use_explain:
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getUse_explain())) {
                    DialogUtils.showTipOneBtnDialog(getContext(), "用车说明", orderInfo.getUse_explain(), "取消", "关闭", true);
                }
                break;
            case R.id.relative_address:
                startNavigation();
                break;
            case R.id.tv_copy:
                if (orderInfo != null) {
                    DeviceUtils.copyText(getContext(), orderInfo.getOrder_sn());
                }
                break;
            case R.id.tv_operate:
                onOperateClick();
                break;
            case R.id.tv_check:
                openExpenseResult();
                break;
            case R.id.tv_rule:
                openFeeRulePage();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgType) {
        LogUtil.e("onEventMainThread: msgType=====================" + msgType);
        // Only the detail-refresh message reloads the order; the list-refresh message this
        // fragment posts is not handled here, so its own posts do not start a reload.
        switch (msgType) {
            case "msg_refresh_order_detail":
                loadOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracking stops while the screen is paused; only a state handler turns it back on.
        stopTracking();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping tracking again covers the stop callback as well as the pause.
        stopTracking();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Takes the shared LocationWrapper even if initLocation never ran, for example when
        // permission was refused, so the named callback can always be removed.
        if (locationWrapper == null)
            locationWrapper = LocationWrapper.getLocationWrapper(getActivity(), false);
        locationWrapper.removeLocationCallback("OrderDetailFragment");
        // Removes any pending countdown or wait-ticker runnables before the views go away.
        handler.removeCallbacksAndMessages(null);
        // The navigation singleton is stopped and destroyed, which also ends the listener link
        // added in initMapState.
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.destroy();
        }
        // After unbind the bound views are null, which is what the wait ticker checks before
        // posting itself again.
        unbinder.unbind();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopTracking();
        // Matches the registration in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
