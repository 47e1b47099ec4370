/*
 * Collects one refuelling record and sends it through the FuelUpContract presenter. When the view
 * is built it asks for petrol stations, using service_mode 2 and the user's company. Tapping the
 * car field loads cars 20 at a time into a selection dialog. Picking gallery images fills the
 * receipt and instrument previews, and the add button checks the form and submits a string map.
 * Presenter results come back through the View callbacks, which update the shared fields
 * petrolStations, cars, lastCarResults, page, carId and carNumber. setPresenter must run before
 * onCreateView, which calls the presenter at once.
 */
package com.ralnodor.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.common.widgets.SelectCarDialog;
import com.ralnodor.driver.common.widgets.SelectPetrolStationDialog;
import com.ralnodor.driver.contract.FuelUpContract;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加加油
 */

public class AddFuelUpFragment extends BaseFragment implements FuelUpContract.View {
    @BindView(R.id.et_petrol_station)
    TextView mEtPetrolStation;//加油站
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;//车牌号
    @BindView(R.id.et_oil_pointer)
    EditText mEtOilPointer;//油标
    @BindView(R.id.et_oil_num)
    EditText mEtOilNum;//加油数
    @BindView(R.id.et_mileage)
    EditText mEtMileage;//当前里程
    @BindView(R.id.ll_fuel_up_receipt)
    LinearLayout mLlFuelUpReceipt;//加油小票
    @BindView(R.id.ll_car_instrument)
    LinearLayout mLlCarInstrument;//车表
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.iv_fuel_up_receipt)
    ImageView mIvFuelUpReceipt;
    @BindView(R.id.iv_car_instrument)
    ImageView mIvCarInstrument;
    @BindView(R.id.et_fee)
    EditText mEtFee;
    @BindView(R.id.et_petrol_spot)
    EditText etPetrolSpot;
    Unbinder unbinder;
    private FuelUpContract.Presenter presenter;
    /**
     * Passed with location to presenter.addFuelUpRecord when reRequest retries the
     * add_fuel_up_record call.
     */
    FuelUpInfo fuelUpInfo = new FuelUpInfo();
    private List<ServiceInfo> petrolStations = new ArrayList<>();
    private List<CarDriverInfo> cars = new ArrayList<>();
    /**
     * Holds the most recent page of cars. Its size decides whether a pull-up asks for another
     * page: 20 or more means another page may exist.
     */
    private List<CarDriverInfo> lastCarResults = new ArrayList<>();
    private LocationInfo location;
    private UserInfo userInfo;
    private DriverInfo driverInfo;
    /**
     * 1-based page of the car query. It is reset to 1 on each tap of the car field. Page 1 builds
     * a new dialog and later pages append to it.
     */
    private int page = 1;
    /**
     * File paths read from the MediaStore DATA column in onActivityResult and used only to load
     * the previews.
     */
    private String carInstrumentPath;
    private String receiptPath;
    private Set<File> receiptFiles;
    /**
     * Set by the station dialog together with the station field's text. submitRefuel reads its
     * service id only after that text is non-empty.
     */
    private ServiceInfo petrolStation;
    private SelectCarDialog selectCarDialog;
    /**
     * Stays 0 until a car is picked in the dialog. submitRefuel needs a value above 0 and a
     * non-empty carNumber before it checks anything else.
     */
    private int carId;
    private String carNumber;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_add_fuel_up);
        unbinder = ButterKnife.bind(this, view);
        userInfo = MyApplication.getInstance().getmUserIfo();
        driverInfo = MyApplication.getInstance().getDriverInfo();
        // The where_json filter holds service_mode "2" and the user's company_id. A JSONException
        // is only printed, so the request still goes out with whatever was put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("service_mode", "2");
            jsonObject.put("company_id", MyApplication.getInstance().getmUserIfo().getCompany_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> options = new HashMap<>();
        options.put("where_json", jsonObject.toString());
        // The answer arrives in getService. Until then petrolStations is the empty list, so
        // tapping the station field only shows the no-station toast.
        presenter.getService(options);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so view updates from callbacks only work
        // while the view exists.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_add,
            R.id.tv_car_number,
            R.id.et_petrol_station,
            R.id.ll_fuel_up_receipt,
            R.id.iv_fuel_up_receipt,
            R.id.ll_car_instrument,
            R.id.iv_car_instrument})
    public void onViewClicked(View view) {
        // Both receipt targets use request code 0 and both instrument targets use code 1.
        // onActivityResult picks its branch by that code.
        switch (view.getId()) {
            case R.id.btn_add:
                submitRefuel();
                break;
            case R.id.tv_car_number:
                // Each tap starts over from the first page, which builds a new dialog.
                page = 1;
                loadCars();
                break;
            case R.id.et_petrol_station:
                // The list comes from getService. When it is null or empty the user sees a toast
                // and no dialog opens.
                if (petrolStations != null && petrolStations.size() > 0) {
                    SelectPetrolStationDialog dialog = new SelectPetrolStationDialog(getActivity());
                    dialog.setPetrolStationClickListener(new SelectPetrolStationDialog.ISelectPetrolStationListener() {
                        @Override
                        public void getPetrolStation(ServiceInfo station) {
                            petrolStation = station;
                            mEtPetrolStation.setText(petrolStation.getService_name());
                            etPetrolSpot.setText(petrolStation.getAddress());
                        }
                    });
                    dialog.show();
                    dialog.setData(petrolStations);
                } else {
                    ToastUtil.showToast("暂无加油站！");
                }
                break;
            case R.id.ll_fuel_up_receipt:
                // Opens the system picker over external images. Request code 0 routes the chosen
                // image to the receipt preview.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
                break;
            case R.id.iv_fuel_up_receipt:
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);//采用ForResult打开
                break;
            case R.id.ll_car_instrument:
                // Request code 1 routes the chosen image to the car instrument preview.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.iv_car_instrument:
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);//采用ForResult打开
                break;
        }
    }

    /**
     * Builds the car query for the current page with a fixed page size of 20. That size must match
     * the 20 used in getCar's pull-up test and the SelectCarDialog constructor. The state
     * condition is sent as the pair "NOT IN" and "8,9", alongside the company id.
     */
    private void loadCars() {
        Map<String, Object> options = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("company_id", userInfo.getCompany_id());
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("NOT IN");
            jsonArray.put("8,9");
            jsonObject.put("state", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        options.put("page", page + "");
        options.put("pagenum", "20");
        options.put("where_json", jsonObject.toString());
        presenter.getCar(options);
    }


    /**
     * Checks that a car was chosen, then tests fee, station, oil pointer, oil count and mileage in
     * that order. The first empty field shows its own message and stops. Values are trimmed, so a
     * fee of " 120 " is sent as "120" and a field of only spaces counts as empty.
     */
    private void submitRefuel() {
        if (carId > 0 && !TextUtils.isEmpty(carNumber)) {
            if (TextUtils.isEmpty(mEtFee.getText().toString().trim())) {
                showMessage("请输入金额");
            } else if (TextUtils.isEmpty(mEtPetrolStation.getText().toString().trim())) {
                showMessage("请选择加油站");
            } else if (TextUtils.isEmpty(mEtOilPointer.getText().toString().trim())) {
                showMessage("请输入油标");
            } else if (TextUtils.isEmpty(mEtOilNum.getText().toString().trim())) {
                showMessage("请输入加油数");
            } else if (TextUtils.isEmpty(mEtMileage.getText().toString().trim())) {
                showMessage("请输入公里数");
            } else {
                // Every value is sent as a string. The datetime is taken from TimeUtils at the
                // moment of submitting.
                Map<String, String> map = new HashMap();
                map.put("car_id", carId + "");
                map.put("number", carNumber);
                map.put("driver_id", userInfo.getDriver_id() + "");
                map.put("driver_name", userInfo.getName());
                map.put("service_id", petrolStation.getService_id() + "");
                map.put("label", mEtOilPointer.getText().toString().trim());
                map.put("count", mEtOilNum.getText().toString().trim());
                map.put("charge", this.mEtFee.getText().toString().trim());
                map.put("car_meter", this.mEtMileage.getText().toString().trim());
                map.put("address", this.etPetrolSpot.getText().toString().trim());
                map.put("datetime", TimeUtils.getNowTime());
                LogUtil.i("addFuelUpRecord: ===============" + map.toString());
                presenter.addRefuel(map);
            }
        } else {
            showMessage("请选择车牌号");
        }
    }

    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(List<FuelUpInfo> list) {

    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {

    }

    @Override
    public void addFuelUpRecordSuccess() {
    }

    /**
     * Only "add_fuel_up_record" is retried. Any other method name does nothing.
     */
    @Override
    public void reRequest(String method) {
        switch (method) {
            case "add_fuel_up_record":
                presenter.addFuelUpRecord(fuelUpInfo, location);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void showRefuel(List<NewFuelUpInfo> results) {

    }


    /**
     * Posts the string "msg_refresh_fuel" on the default EventBus, then closes the host activity.
     */
    @Override
    public void addRefuelSuccess() {
        EventBus.getDefault().post("msg_refresh_fuel");
        showMessage("添加成功");
        getActivity().finish();
    }

    @Override
    public void getService(List<ServiceInfo> result) {
        // Stores the presenter's list as given and replaces the earlier list.
        petrolStations = result;
    }

    /**
     * Handles one page of cars for the current page value. Page 1 clears cars and builds a fresh
     * full-width dialog, and later pages append to cars and refresh the open dialog.
     */
    @Override
    public void getCar(List<CarDriverInfo> results) {
        if (results.size() > 0) {
            lastCarResults = results;
            if (page == 1) {
                cars.clear();
                cars.addAll(results);
                selectCarDialog = new SelectCarDialog(getContext(), cars, 20);
                selectCarDialog.setCanceledOnTouchOutside(false);
                selectCarDialog.show();
                selectCarDialog.setInterface(new SelectCarDialog.ISelectDriverListener() {
                    @Override
                    public void onSelect(int position) {
                        // position indexes cars, the list gathered across all loaded pages, not
                        // just the latest page.
                        carId = cars.get(position).getCar_id();
                        carNumber = cars.get(position).getNumber();
                        tvCarNumber.setText(carNumber);
                    }

                    @Override
                    public void onPullUpToRefresh() {
                        // A full page of 20 means more may exist, so the next page is requested.
                        // For example, pages of 20 and then 7: after the 7, a pull-up only calls
                        // refreshData(cars, false). A null lastCarResults also triggers a load.
                        if (lastCarResults == null || lastCarResults.size() >= 20) {
                            page++;
                            loadCars();
                        } else
                            selectCarDialog.refreshData(cars, false);
                    }
                });
                // Sets the dialog window width to the display width after show().
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = selectCarDialog.getWindow().getAttributes();
                layoutParams.width = display.getWidth();
                selectCarDialog.getWindow().setAttributes(layoutParams);
            } else {
                // Appends this page to the list the dialog already holds, then refreshes it with
                // true so paging can continue.
                cars.addAll(results);
                if (selectCarDialog != null)
                    selectCarDialog.refreshData(cars, true);
            }
        } else {
            // An empty page also ends paging. The toast appears only when even the first page is
            // empty; a later empty page tells the open dialog there is no more.
            lastCarResults = results;
            if (page == 1) {
                ToastUtil.showToast("暂无车辆！");
            } else if (selectCarDialog != null) {
                selectCarDialog.refreshData(cars, false);
            }
        }
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new empty set replaces receiptFiles on every result, whatever the request code.
        receiptFiles = new HashSet<>(2);
        // Code 1 is the car instrument image. Results other than RESULT_OK, or with no data, leave
        // the form unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Looks up the DATA column of the picked image to turn its content Uri into a file
                // path. The code expects a cursor with at least one row.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                carInstrumentPath = cursor.getString(columnIndex);
                cursor.close();
                // Loads the file scaled to the view, then hides the pick-prompt layout and shows
                // the image. The image stays tappable to pick again.
                Picasso.with(getActivity()).load(new File(carInstrumentPath)).fit().into(mIvCarInstrument);
                mLlCarInstrument.setVisibility(View.GONE);
                mIvCarInstrument.setVisibility(View.VISIBLE);
            }

        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // The receipt branch for code 0 repeats the same steps, writing receiptPath and the
            // receipt preview instead.
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                receiptPath = cursor.getString(columnIndex);
                cursor.close();
                Picasso.with(getActivity()).load(new File(receiptPath)).fit().into(mIvFuelUpReceipt);
                mLlFuelUpReceipt.setVisibility(View.GONE);
                mIvFuelUpReceipt.setVisibility(View.VISIBLE);
            }

        }
    }
}
