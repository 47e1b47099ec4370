// Stand-in for the AMap location SDK (com.amap.api:location). The real client needs a device (GPS, Wi-Fi,
// cell), an AMap key and AMap's servers; this one hands on to Android's LocationManager (GPS provider).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
