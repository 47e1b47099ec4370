/*
 * Keeps every marker and polyline it adds in its own lists, so removeFromMap takes off exactly
 * those and leaves other map content alone. addToMap draws one line through the start, each step's
 * points in order, and the end. zoomToSpan fits the camera to the same points with a fixed
 * padding. The path is read on every call and never changed.
 */
package com.ralnodor.driver.mapoverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：draws a DrivePath on the map as one line from start to end, with a marker at the
 * start of each step (node icons) and, when asked, start and end markers. Everything it adds can be
 * taken off again with removeFromMap.
 */
public class DrivingRouteOverlay {
    /**
     * Parsed once and shared by every instance.
     */
    private static final int ROUTE_COLOR = Color.parseColor("#537edc");
    private static final float ROUTE_WIDTH = 18;
    /**
     * Padding in pixels left around the route's bounds when zooming.
     */
    private static final int SPAN_PADDING = 100;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Read only inside addToMap, so set it before drawing; changing it later does not touch
     * markers already on the map.
     */
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = amap;
        this.drivePath = path;
        // Converted once here; both ends also become the first and last vertices of the drawn
        // line.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * 用颜色展示交通拥堵情况: colouring needs the traffic status of each road, which a planned DrivePath
     * here does not carry, so the line keeps the one route colour either way.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    /**
     * @param showStartAndEnd also add start and end markers (false when the caller draws its own)
     */
    public void addToMap(boolean showStartAndEnd) {
        // The start is added first so the line joins the start point to the first step's points.
        PolylineOptions line = new PolylineOptions().width(ROUTE_WIDTH).color(ROUTE_COLOR).add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // A marker goes at each step's first point; a step with no points gets no marker and
            // adds nothing to the line.
            if (nodeIconVisible && !points.isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(points.get(0)))));
            }
            for (LatLonPoint point : points) {
                line.add(AMapUtil.convertToLatLng(point));
            }
        }
        line.add(endPoint);
        // One polyline for the whole route. Calling addToMap twice draws a second copy, and both
        // copies stay tracked for removal.
        polylines.add(aMap.addPolyline(line));
        if (showStartAndEnd) {
            markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start_place))));
            markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_end_place))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // Cleared after removal, so a repeated call does nothing and a later addToMap starts with
        // empty lists.
        markers.clear();
        polylines.clear();
    }

    /**
     * Moves the camera so that the whole route is in view.
     */
    public void zoomToSpan() {
        // Including start and end keeps the bounds valid even when the steps have no points; for
        // example, start and end alone still give a box.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // moveCamera jumps straight to the bounds without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
