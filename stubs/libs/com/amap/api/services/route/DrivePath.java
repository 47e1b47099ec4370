// Stand-in for the AMap search SDK (com.amap.api:search). Real route search is AMap's cloud service,
// out of reach here; this plans a straight-line drive locally.
package com.amap.api.services.route;

import java.util.List;

/** A drive: distance in metres, duration in seconds, and its steps. */
public class DrivePath {
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
