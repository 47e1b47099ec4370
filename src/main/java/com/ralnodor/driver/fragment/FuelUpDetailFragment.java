/*
 * Shows one fuel-up record: onCreateView reads a record id and a NewFuelUpInfo from the arguments
 * of the fragment in main_content and fills the text views from that object straight away. When
 * the presenter later calls showDetail with a FuelUpInfo, the same text views are overwritten and
 * the receipt and instrument photos are loaded with Picasso. reRequest is the only place here that
 * calls the presenter, fetching the detail by the stored id. The list, service, car and add-record
 * callbacks of FuelUpContract.View are left empty.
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
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.contract.FuelUpContract;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuelUpDetailFragment extends BaseFragment implements FuelUpContract.View {
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_petrol_station)
    TextView mTvPetrolStation;
    @BindView(R.id.tv_oil_pointer)
    TextView mTvOilPointer;
    @BindView(R.id.tv_oil_num)
    TextView mTvOilNum;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.iv_fuel_up_receipt)
    ImageView mIvFuelUpReceipt;
    @BindView(R.id.iv_car_instrument)
    ImageView mIvCarInstrument;
    Unbinder unbinder;

    /**
     * Read with Bundle.getInt, which returns 0 when the key is absent; reRequest sends it as
     * car_oil_id.
     */
    private int fuelUpId;
    private NewFuelUpInfo fuelUpInfo;
    private FuelUpContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = setContentView(inflater, R.layout.fragment_fuel_up_detail);
        unbinder = ButterKnife.bind(this, fragmentView);
        // Both values are read from the arguments of whatever fragment is in main_content, not
        // from this fragment's own arguments.
        fuelUpId = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getInt("FUEL_UP_ID_KEY");
        fuelUpInfo = (NewFuelUpInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getSerializable("FUEL_UP_INFO_KEY");
        bindFuelUpInfo();
        return fragmentView;
    }

    private void bindFuelUpInfo() {
        mTvDriver.setText(fuelUpInfo.getDriver_name());
        // The station name comes from the nested service object of the record passed in.
        mTvPetrolStation.setText(fuelUpInfo.getService().getService_name());
        mTvOilPointer.setText(String.valueOf(fuelUpInfo.getLabel()));
        // The count is passed to setText as is, unlike label and car_meter, which go through
        // String.valueOf.
        mTvOilNum.setText(fuelUpInfo.getCount());
        mTvMileage.setText(String.valueOf(fuelUpInfo.getCar_meter()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String method) {
        switch (method) {
            // Only this method name starts a new detail fetch; others fall through with nothing
            // done.
            case "fetch_fuel_up_detail":
                Map<String, Object> params = new HashMap<>();
                params.put("car_oil_id",fuelUpId);
                presenter.fetFuelUpDetail(params);
                break;
        }
    }

    @Override
    public void showRolling(boolean isRolling) {
        setLoadingVisible(isRolling);
    }

    @Override
    public void showData(List<FuelUpInfo> datas) {

    }

    @Override
    public void getService(List<ServiceInfo> datas) {

    }

    @Override
    public void getCar(List<CarDriverInfo> datas) {

    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {
        mTvDriver.setText(fuelUpInfo.getDriver_name());
        mTvPetrolStation.setText(fuelUpInfo.getStation());
        mTvOilPointer.setText(String.valueOf(fuelUpInfo.getOil_level()));
        mTvOilNum.setText(fuelUpInfo.getAdd_count());
        mTvMileage.setText(String.valueOf(fuelUpInfo.getCar_meter()));
        // The instrument photo is made visible only when a path exists; otherwise it keeps the
        // visibility set in the layout.
        if(fuelUpInfo.getCar_pic()!=null){
            mIvCarInstrument.setVisibility(View.VISIBLE);
            // The image URL is the server address from ApiConstants followed by the relative path,
            // and fit() scales the picture to the ImageView's measured size.
            Picasso.with(getActivity()).load(ApiConstants.getServerIp() + fuelUpInfo.getCar_pic()).fit().into(mIvCarInstrument);
        }
        if(fuelUpInfo.getOil_pic()!=null){
            mIvFuelUpReceipt.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(ApiConstants.getServerIp() + fuelUpInfo.getOil_pic()).fit().into(mIvFuelUpReceipt);
        }
    }

    @Override
    public void addFuelUpRecordSuccess() {

    }

    @Override
    public void showRefuel(List<NewFuelUpInfo> refuels) {

    }

    @Override
    public void addRefuelSuccess() {

    }

    @Override
    public void showMsg(String text,boolean isShow) {
        // Passes the text to BaseFragment.showMessage and ignores isShow.
        showMessage(text);
    }
}
