// Stand-in for the AMap location SDK (com.amap.api:location). The real client needs a device (GPS, Wi-Fi,
// cell), an AMap key and AMap's servers; this one hands on to Android's LocationManager (GPS provider).
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean onceLocation;
    boolean needAddress;

    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** Here: how long to wait for a fix before reporting a failure. */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    // Only the GPS provider is used: there is no network locating, Wi-Fi scan, sensor fusion or cache
    // for the following settings to act on.
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    /** Here: a fix gets the city whose centre lies nearest (see AMapLocationClient). */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }
}
