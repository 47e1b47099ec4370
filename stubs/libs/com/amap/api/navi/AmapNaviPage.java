// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi;

import android.content.Context;

/** The navigation page: showing it records the route asked for; no activity is started. */
public class AmapNaviPage {
    private static AmapNaviPage instance;
    private AmapNaviParams shownParams;

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    /**
     * The context and callback are ignored here. The real page starts its own activity from the
     * context and reports navigation events through the callback.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        shownParams = params;
    }

    /** The params of the last showRouteActivity, or null. */
    public AmapNaviParams getShownParams() {
        return shownParams;
    }
}
