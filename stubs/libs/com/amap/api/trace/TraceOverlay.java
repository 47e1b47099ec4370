// Stand-in for the AMap trace classes of the 3D map SDK (com.amap.api:3dmap). Trace correction is AMap's
// cloud service and the map jars carry Android-only native renderer code; this keeps points and moves the camera.
package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class TraceOverlay {
    private static final int PADDING = 20;
    private final AMap map;

    /**
     * Nothing is ever drawn on the map here, unlike the real overlay, which draws the trace as a
     * line.
     */
    public TraceOverlay(AMap map) {
        this.map = map;
    }

    /** Moves the camera so that every point is in view. */
    public void setProperCamera(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING));
    }
}
