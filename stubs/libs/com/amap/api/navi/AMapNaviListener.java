// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap). Real navigation needs a device (GPS),
// a native engine and a map renderer; the only served build (10.x) also differs in API from the app.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos);
    void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo);
    void hideCross();
    void hideLaneInfo();
    void hideModeCross();
    void notifyParallelRoad(int i);
    void onArriveDestination();
    void onArrivedWayPoint(int i);
    void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult);
    void onCalculateRouteFailure(int i);
    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);
    void onCalculateRouteSuccess(int[] ints);
    void onEndEmulatorNavi();
    void onGetNavigationText(String s);
    void onGetNavigationText(int i, String s);
    void onGpsOpenStatus(boolean b);
    void onInitNaviFailure();
    void onInitNaviSuccess();
    void onLocationChange(AMapNaviLocation aMapNaviLocation);
    void onNaviInfoUpdate(NaviInfo naviInfo);
    void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo);
    void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData);
    void onPlayRing(int i);
    void onReCalculateRouteForTrafficJam();
    void onReCalculateRouteForYaw();
    void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos);
    void onStartNavi(int i);
    void onTrafficStatusUpdate();
    void showCross(AMapNaviCross aMapNaviCross);
    void showLaneInfo(AMapLaneInfo aMapLaneInfo);
    void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1);
    void showModeCross(AMapModelCross aMapModelCross);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);
    void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);
    void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos);
    void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i);
}
