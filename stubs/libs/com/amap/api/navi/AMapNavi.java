// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation engine without its device parts: calculateDriveRoute records the requested route
 * and tells the listeners on the main thread (success, or failure 3/6 for a missing start/end);
 * startNavi reports the start when a route is held. No guidance, voice or GPS is produced.
 */
public class AMapNavi {
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean useInnerVoice;
    private AMapNaviPath naviPath;
    private boolean navigating;

    /**
     * The context is ignored here, whereas the real SDK uses it to set up its navigation engine.
     */
    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        final int error = from == null || from.isEmpty() ? ERROR_START_POINT
                : to == null || to.isEmpty() ? ERROR_END_POINT : 0;
        naviPath = error == 0 ? new AMapNaviPath(from.get(0), to.get(0), wayPoints, strategy) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    if (error == 0) {
                        // Every accepted request reports the same single route id, 12, whatever
                        // the points or strategy, and only through the int[] and int overloads.
                        // The real engine reports the ids of the routes it worked out.
                        listener.onCalculateRouteSuccess(new int[]{12});
                    } else {
                        listener.onCalculateRouteFailure(error);
                    }
                }
            }
        });
        return error == 0;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean startNavi(final int naviType) {
        if (naviPath == null) {
            return false;
        }
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    /** There is no device GPS to start; positions come from the location client. */
    public boolean startGPS() {
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        naviPath = null;
        navigating = false;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
