/*
 * Forwards resume, pause, state saving and view destruction to the held map so the map follows the
 * fragment. Each call is skipped while no map is set. The map is destroyed together with the view
 * and then forgotten, so a new view needs a new setMap.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;

import com.amap.api.maps.MapView;

/**
 * Fragment holding a MapView: the subclass creates it (MapView.onCreate) and hands it over with
 * setMap; the remaining lifecycle calls are forwarded from here.
 */
public class BaseMapFragment extends BaseFragment {

    private MapView mapView;

    /**
     * Call this after MapView.onCreate; lifecycle events that happen before this call are not
     * forwarded.
     */
    public void setMap(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so that later lifecycle calls never reach a destroyed map.
            mapView = null;
        }
    }
}
