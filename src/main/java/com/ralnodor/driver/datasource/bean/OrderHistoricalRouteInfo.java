/*
 * Holds one recorded trail point as plain fields read through getters only. Nothing here converts
 * or checks the values, so their units and ranges are whatever the reply carries.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * One point of an order's recorded trail (elements of the top-level "low" array of
 * getTrackByOrder). The types match the setters of the trace library's TraceLocation.
 */
public class OrderHistoricalRouteInfo {
    private double longitude;
    private double latitude;
    private float speed;
    private float bearing;
    /**
     * Milliseconds since the epoch.
     */
    private long time;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    /**
     * Returns the stored milliseconds unchanged; divide by 1000 where a seconds-based timestamp is
     * needed.
     */
    public long getTime() {
        return time;
    }
}
