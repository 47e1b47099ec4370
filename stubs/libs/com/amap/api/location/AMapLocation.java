// Stand-in for the AMap location SDK (com.amap.api:location). The real client needs a device (GPS, Wi-Fi,
// cell), an AMap key and AMap's servers; this one hands on to Android's LocationManager (GPS provider).
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/** One result: a GPS fix (error code 0) or a failure (non-zero error code). */
public class AMapLocation extends Location {
    private final int errorCode;
    String city = "";

    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super(LocationManager.GPS_PROVIDER);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // There is no reverse geocoding here beyond the city, so the address is unknown.
    public String getAddress() {
        return "";
    }

    public String getCity() {
        return city;
    }
}
