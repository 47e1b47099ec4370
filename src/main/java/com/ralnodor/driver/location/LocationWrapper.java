/*
 * Wraps the AMap location client and delivers high-accuracy fixes every INTERVAL ms to registered
 * callbacks. getLocationWrapper either returns one shared continuous instance or builds a new
 * single-shot one, and both start locating as soon as they are built. Each good fix becomes a
 * LocationInfo and is given its distance from the previous fix. It is then appended as JSON to
 * locationJsonList, passed to every callback, and kept as the previous fix for the next one. A
 * failed or null result just restarts the client.
 */
package com.ralnodor.driver.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.impl.DriverDatasourceImpl;
import com.ralnodor.driver.datasource.respository.DriverRespository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位类
 */

public class LocationWrapper {
    /**
     * The location interval in ms that createClientOption sets.
     */
    public static final int INTERVAL = 10000;
    /**
     * Holds the shared continuous wrapper. stopUploadLocation clears it when it stops this
     * instance.
     */
    private static LocationWrapper instance;
    /**
     * Distance between the last two fixes, recomputed on each fix by updateMeter. It is 0 when
     * there is no earlier fix or when the two fixes differ in location type.
     */
    private float meter;
    private LocationInfo previousLocation;
    LocationInfo currentLocation;
    private Context context;
    /**
     * 定位中心实例
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private boolean singleShot;
    private Map<String, LocationCallback> callbacks = new HashMap<>();
    private List<String> locationJsonList = new ArrayList<>();
    private DriverRespository repository;

    private LocationWrapper(Context context, boolean singleShot) {
        repository = DriverRespository.getInstance(DriverDatasourceImpl.getInstance(context));

        this.context = context;

        this.singleShot = singleShot;
        initLocationClient();
    }

    /**
     * Synchronized so that two callers cannot both build the shared instance. A single-shot
     * request always gets a fresh wrapper with the caller's context. The continuous wrapper is
     * held in a static field, so it gets the application context instead.
     */
    public static synchronized LocationWrapper getLocationWrapper(Context context, boolean singleShot) {
        if (singleShot) {
            return new LocationWrapper(context, true);
        } else {
            if (instance == null) {
                instance = new LocationWrapper(context.getApplicationContext(), false);
            }
            return instance;
        }
    }

    private void initLocationClient() {
        // Location starts here, inside the constructor, so building a wrapper is enough to begin
        // receiving fixes.
        locationClient = new AMapLocationClient(context);
        locationOption = createClientOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new LocationChangeListener());
        locationClient.startLocation();
    }

    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);//设置是否优先返回GPS定位结果
        option.setHttpTimeOut(30000L);//设置网络请求超时时间
        option.setInterval(INTERVAL);//设置定位间隔,单位毫秒
        // This setter is static, so the protocol is not tied to this particular option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置定位协议
        option.setSensorEnable(true);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

    /**
     * Releases this wrapper's client. Clearing instance, when it is this wrapper, makes the next
     * continuous request build and start a new client.
     */
    public void stopUploadLocation() {
        locationClient.stopLocation();
        locationClient.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * A null callback is ignored, and a key that is already present keeps its first callback. To
     * replace a callback, remove it and add the new one.
     */
    public void addLocationCallback(String key, LocationCallback callback) {
        if (callback != null) {
            if (!callbacks.containsKey(key)) {
                callbacks.put(key, callback);
            }
        }
    }

    public void removeLocationCallback(String key) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key);
        }
    }

    private void updateMeter(LocationInfo previous, LocationInfo current) {
        // Example: two fixes of the same type 0.001 degrees of latitude apart give roughly 111 m.
        // Two fixes of different types give 0, and so does the first fix, which has no previous
        // fix.
        if (previous == null || current == null) {
            meter = 0;
        } else {
            if (previous.getLocationType() == current.getLocationType()) {
                meter = AMapUtils.calculateLineDistance(new LatLng(previous.getLatitude(), previous.getLongitude()),
                                                        new LatLng(current.getLatitude(), current.getLongitude()));
            } else {
                meter = 0;
            }
        }
    }

    public float getMeter() {
        return meter;
    }

    /**
     * Parses the text before the first comma, e.g. "30.5,114.2" gives 30.5. With no comma,
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static double getLat(String latLon) {
        return Double.valueOf(latLon.substring(0, latLon.indexOf(",")));
    }

    /**
     * Parses the text after the first comma, e.g. "30.5,114.2" gives 114.2. With no comma, indexOf
     * returns -1, so the whole string is parsed.
     */
    public static double getLon(String latLon) {
        return Double.valueOf(latLon.substring(latLon.indexOf(",") + 1));
    }

    public interface LocationCallback {
        void mLocationComplete(LocationInfo location);
    }

    /**
     * 位置改变监听，回调当前位置信息
     */
    private class LocationChangeListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    currentLocation = new LocationInfo(aMapLocation);
                    // A single-shot wrapper releases its client after the first good fix, but it
                    // still goes on to deliver that fix below.
                    if (singleShot && locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.onDestroy();
                    }

                    // The distance is set before the callbacks run, and previousLocation is
                    // advanced only after them. Callbacks therefore see this fix's mile measured
                    // from the fix before it.
                    updateMeter(previousLocation, currentLocation);
                    currentLocation.setMile(getMeter());
                    locationJsonList.add(currentLocation.getLocationJson(currentLocation));
                    // Callbacks are iterated from a HashMap, so they run in no set order.
                    for (LocationCallback callback : callbacks.values()) {
                        callback.mLocationComplete(currentLocation);
                    }
                    previousLocation = currentLocation;
                } else {
                    // A nonzero error code or a null result restarts the client instead of
                    // notifying callbacks. Callbacks therefore only ever see successful fixes.
                    locationClient.startLocation();
                }
            } else {
                locationClient.startLocation();
            }
        }
    }
}
