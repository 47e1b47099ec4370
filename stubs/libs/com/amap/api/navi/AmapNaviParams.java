// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

/** The route asked of the navigation page: start, way points, end and travel type. */
public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWays() {
        return ways;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }
}
