/*
 * Snapshot of one AMap fix: coordinates, address, speed, bearing, time and a source flag, plus a
 * distance the caller sets afterwards. The copying constructor is the only place where values come
 * from a live fix; after that only the distance can change.
 */
package com.ralnodor.driver.datasource.bean;

import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One location fix. The values are copied out of the AMapLocation (which is neither Serializable
 * nor Gson-friendly), so the class can travel in an Intent and be saved as JSON in preferences.
 * The no-arg constructor is for Gson.
 */
public class LocationInfo implements Serializable {
    /**
     * Degrees as doubles, copied as they are from the fix.
     */
    private double latitude;
    private double longitude;
    private String address;
    private float speed;
    private float bearing;
    /**
     * Milliseconds since the epoch.
     */
    private long time;
    /**
     * 1 for a satellite (GPS) fix, 0 for any other source. Distances are only measured between
     * fixes of the same type.
     */
    private int locationType;
    /**
     * Metres from the previous fix.
     */
    private float mile;

    public LocationInfo() {
    }

    /**
     * mile is not set here and stays 0 until setMile is called.
     */
    public LocationInfo(AMapLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddress();
        speed = location.getSpeed();
        bearing = location.getBearing();
        time = location.getTime();
        // The provider string sets the flag: GPS_PROVIDER gives 1, and anything else, null
        // included, gives 0.
        locationType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public int getLocationType() {
        return locationType;
    }

    /**
     * Supplied by the caller; the distance is not computed in this class.
     */
    public void setMile(float mile) {
        this.mile = mile;
    }

    /**
     * One trail point as JSON, as collected for the track upload.
     */
    public String getLocationJson(LocationInfo info) {
        // Builds a new Gson on every call, and every non-transient field, mile included, ends up
        // in the JSON.
        return new Gson().toJson(info);
    }
}
