// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap). The served jars carry Android-only native
// renderer code (lib/<abi>/*.so), which cannot run here; this keeps what the app sets, drawing nothing.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
