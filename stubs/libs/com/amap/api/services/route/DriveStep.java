// Stand-in for the AMap search SDK (com.amap.api:search). Real route search is AMap's cloud service,
// out of reach here; this plans a straight-line drive locally.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** One stretch of a drive, as the points of its line. */
public class DriveStep {
    private final List<LatLonPoint> polyline;

    public DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
