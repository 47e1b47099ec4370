// Stand-in for the AMap location SDK (com.amap.api:location). The real client needs a device (GPS, Wi-Fi,
// cell), an AMap key and AMap's servers; this one hands on to Android's LocationManager (GPS provider).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Delivers GPS fixes on the main looper: the last known fix at start, then each new one (only the
 * first in once mode, which then stops). With no fix for the option's timeout it delivers error
 * 13 (no usable fix), or 12 when location permission is missing.
 */
public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    // There are no AMap servers to reverse-geocode a fix: with needAddress its city is the nearest of
    // these centres (name, latitude, longitude) within 50 km, else unknown.
    private static final Object[][] CITIES = {{"南昌市", 28.6829, 115.8582}, {"九江市", 29.7051, 116.0019},
            {"赣州市", 25.8310, 114.9350}};
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean permissionDenied;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(fix(location));
        }
    };

    private final Runnable noFix = new Runnable() {
        @Override
        public void run() {
            deliver(new AMapLocation(permissionDenied ? ERROR_NO_PERMISSION : ERROR_NO_FIX));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        LocationManager manager = locationManager();
        permissionDenied = false;
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gpsListener,
                    Looper.getMainLooper());
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix(last));
                    }
                });
            }
        } catch (SecurityException e) {
            permissionDenied = true;
        }
        handler.postDelayed(noFix, option.httpTimeOut);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        locationManager().removeUpdates(gpsListener);
    }

    /** Stops locating and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private AMapLocation fix(Location location) {
        AMapLocation fix = new AMapLocation(location);
        float nearest = 50000;
        float[] distance = new float[1];
        for (Object[] city : option.needAddress ? CITIES : new Object[0][]) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), (Double) city[1], (Double) city[2], distance);
            if (distance[0] < nearest) {
                nearest = distance[0];
                fix.city = (String) city[0];
            }
        }
        return fix;
    }

    private void deliver(AMapLocation location) {
        if (option.onceLocation) {
            stopLocation();
        } else {
            handler.removeCallbacks(noFix);
            handler.postDelayed(noFix, option.httpTimeOut);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
