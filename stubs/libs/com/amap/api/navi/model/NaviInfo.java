// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi.model;

/** Guidance progress: distance (metres) and time (seconds) left on the route. */
public class NaviInfo {
    /**
     * Never assigned in this stub, so both getters return 0.
     */
    private int pathRetainDistance;
    private int pathRetainTime;

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
