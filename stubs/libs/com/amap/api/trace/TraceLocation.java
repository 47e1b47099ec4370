// Stand-in for the AMap trace classes of the 3D map SDK (com.amap.api:3dmap). Trace correction is AMap's
// cloud service and the map jars carry Android-only native renderer code; this keeps points and moves the camera.
package com.amap.api.trace;

/** One recorded point of a trip. */
public class TraceLocation {
    private double latitude;
    private double longitude;
    /**
     * Speed, bearing and time have no getters here, unlike the real class.
     */
    private float speed;
    private float bearing;
    private long time;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
