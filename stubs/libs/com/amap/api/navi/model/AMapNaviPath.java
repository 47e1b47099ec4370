// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi.model;

import java.util.List;

/** The route last requested with calculateDriveRoute. */
public class AMapNaviPath {
    private final NaviLatLng startPoint;
    private final NaviLatLng endPoint;
    private final List<NaviLatLng> wayPoints;
    private final int strategy;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint, List<NaviLatLng> wayPoints, int strategy) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.wayPoints = wayPoints;
        this.strategy = strategy;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }
}
