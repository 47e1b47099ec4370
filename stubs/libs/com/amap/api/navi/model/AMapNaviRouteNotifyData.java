// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi.model;

/** Guidance data of the native engine, which is absent here; nothing produces it. */
public class AMapNaviRouteNotifyData {
}
