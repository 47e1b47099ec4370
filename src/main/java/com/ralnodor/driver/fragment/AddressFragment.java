/*
 * Fills the city for an address form. When the view is built it starts an AMap location client for
 * a single high-accuracy fix with the address included, and shows the resulting city. A null or
 * failed fix restarts the location, so it keeps trying until a fix succeeds or the view is
 * destroyed. Tapping the city opens CityPickerActivity, and its picked_city result replaces the
 * located city. onDestroyView stops and destroys the client before unbinding the views.
 */
package com.ralnodor.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralnodor.driver.R;
import com.ysr.citypicker.CityPickerActivity;

/**
 * 地址管理
 */

public class AddressFragment extends BaseFragment {
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    Unbinder unbinder;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_address);
        unbinder = ButterKnife.bind(this, view);
        initLocation();
        return view;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // The options are set before the listener is attached and before startLocation, so the
        // first fix already uses them.
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new LocationChangeListener());

        //启动定位
        locationClient.startLocation();

    }

    //创建定位参数
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先
        option.setGpsFirst(false);
        //可选，设置网络请求超时时间
        option.setHttpTimeOut(30000);
        //可选，设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        //可选，设置是否单次定位
        option.setOnceLocation(true);
        //可选，设置是否等待wifi刷新
        option.setOnceLocationLatest(true);
        // This setter is static, so the HTTP protocol applies to every AMap location client in the
        // process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        option.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        option.setWifiScan(true);
        //可选，设置是否使用缓存定位
        option.setLocationCacheEnable(false);
        // Because once mode is set, each startLocation yields one callback. The listener restarts
        // location to try again.
        return option;
    }

    /**
     * 定位监听
     */
    private class LocationChangeListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location and a non-zero error code both lead to startLocation again. In once
            // mode that asks for one more fix.
            if (null != location) {

                // An error code of 0 means the fix succeeded, and only then is the city written.
                if (location.getErrorCode() == 0) {
                    //解析定位结果
                    mTvCity.setText(location.getCity());
                } else {
                    //定位失败
                    locationClient.startLocation();
                }
            } else {
                locationClient.startLocation();
            }
        }
    }

    @OnClick(R.id.tv_city)
    public void onViewClicked() {
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result with data and code 1 updates the field. A
        // picked value X is shown as X followed by 市.
        if (requestCode == 1 && data != null) {
            String city = data.getStringExtra("picked_city");
            mTvCity.setText(city + "市");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here ends the retry loop, so no later fix writes to mTvCity after unbind; the
        // client is released, as the next view builds its own.
        locationClient.stopLocation();
        // Releases the client after stopping it. onCreateView builds a new client for the next
        // view.
        locationClient.onDestroy();
        unbinder.unbind();
    }
}
