/*
 * Helpers that draw a driver's track on an AMap, and turn distances and durations into Chinese
 * display text.
 */
package com.ralnodor.driver.common.utils;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.ralnodor.driver.R;

import java.util.List;
import java.util.Locale;

/**
 * 地图相关工具
 */
public class AMapUtil {

    /**
     * 平滑轨迹：draws the track through points as a line of the given width, with the driver's
     * car at the newest point.
     */
    public static void autoSmooth(AMap aMap, List<LatLng> points, int width) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // points must not be empty, because the marker below reads the last element.
        for (LatLng point : points) {
            polylineOptions.add(point);
        }
        polylineOptions.width(width);
        polylineOptions.color(Color.GREEN);
        aMap.addPolyline(polylineOptions);
        // Each call adds a new polyline and marker and never removes earlier ones.
        aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_driver_car)));
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 距离文字：不足 1000 米显示 "800米"，否则 "1.2公里"
     */
    public static String getFriendlyLength(int meters) {
        // For example, 999 gives "999米".
        if (meters < 1000) {
            return meters + "米";
        }
        // For example, 1500 gives "1.5公里". Locale.CHINA keeps "." as the decimal separator.
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    /**
     * 时长文字（秒）：如 "1小时5分钟"、"5分钟"、"30秒"
     */
    public static String getFriendlyTime(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        // For example, 3700 s gives 1 hour and 100/60 = 1 minute, so "1小时1分钟". Leftover seconds
        // are dropped, and 3600 gives "1小时0分钟".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        // For example, 90 s gives "1分钟".
        return minutes + "分钟";
    }
}
