/*
 * Holds the server base addresses and the relative endpoint paths for the driver app's REST calls,
 * plus two checks of the device's network state. Each endpoint constant is a fixed query prefix,
 * made of a service code and a token, with an action name appended after "_refuladdress=". These
 * constants carry no host, so they are resolved against a base address elsewhere. SERVER_IP is the
 * only address with a setter, and both getters read it. isConnected and isWifi share one lookup of
 * the active network.
 */
package com.ralnodor.driver.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ApiConstants {
    public static String SERVER_IP = "https://203.0.113.10:443/baseifsys/thirdparty/restful/";//服务器地址
    /**
     * This is a separate field holding the same address as SERVER_IP, so setServerIp leaves the
     * face-recognition address unchanged.
     */
    public static String SERVER_IP_FACE_ID = "https://203.0.113.10:443/baseifsys/thirdparty/restful/";//人脸识别服务器地址
    public static String SERVER_IP_VERSION = "http://driver-api.example/api/driver.index/";//版本服务器地址
    public static String SERVER_IP_AI = "https://api.ai.qq.com/fcgi-bin/";//腾讯AI服务器地址

    public static final String API_URL = "apiUrl";

    /**
     * The prefix ends with "_refuladdress=", so appending an action fills in that parameter. For
     * example, LOGIN becomes this prefix followed by "login".
     */
    public static final String DRIVER_PATH = "send?_servicecode=20190125195926&_token=YOUR_DRIVER_TOKEN&_refuladdress=";   //司机接口固定路径
    /**
     * The three key names "where_json", "whereOr" and "joins" are kept as one comma-separated
     * string, not as separate constants.
     */
    public static final String KEY_BASE64 = "where_json,whereOr,joins";

    public static final String AI_OCR_GENERALOCR = "ocr/ocr_generalocr";
    public static final String AI_IMAGE_FUZZY = "image/image_fuzzy";


    /**
     * This replaces the shared static field, so every later read through getServerIp or
     * getOpenServerIp sees the new value. The path constants hold no host and are fixed when the
     * class loads, so they do not change.
     */
    public static void setServerIp(String ip) {
        SERVER_IP = ip;
    }

    public static String getServerIp() {
        return SERVER_IP;
    }

    /**
     * This returns the same field as getServerIp, so the open-interface paths share the driver
     * server address.
     */
    public static String getOpenServerIp() {
        return SERVER_IP;
    }

    /**
     * 是否连接网络
     * 注意：需要android.permission.ACCESS_NETWORK_STATE权限
     */
    public static boolean isConnected(Context context) {
        // The lookup yields null when there is no active network, and the null check turns that
        // case into false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 是否WIFI连接网络
     * 注意：需要android.permission.ACCESS_NETWORK_STATE权限
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // This is true only when a network is connected and its type is Wi-Fi, so a mobile-data
        // connection gives false.
        return info != null && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // ConnectivityManager returns null here when no default network is active, which both
        // callers handle.
        return cm.getActiveNetworkInfo();
    }


    //下面是固定路径
    public static final String GET_MESSAGE = DRIVER_PATH + "getMessage";
    //司机接口
    public static final String LOGIN = DRIVER_PATH + "login";
    public static final String WORK_TYPE = DRIVER_PATH + "WorkType";
    public static final String START_ORDER = DRIVER_PATH + "startOrder";
    public static final String END_ORDER = DRIVER_PATH + "endOrder";
    public static final String RECEIVE_ORDER = DRIVER_PATH + "orderReceiving";
    public static final String RECEIPT_ORDER = DRIVER_PATH + "receiptOrder";
    public static final String DO_ORDER = DRIVER_PATH + "doOrder";
    public static final String INDEX = DRIVER_PATH + "index";
    public static final String GET_BLANCE = DRIVER_PATH + "getBlance";
    public static final String ON_WORK = DRIVER_PATH + "onWork";
    public static final String GET_WEB_PAGE = DRIVER_PATH + "getWebPage";
    public static final String CHANGE_PASSWORD = DRIVER_PATH + "changePassword";
    public static final String SET_HEADIMG = DRIVER_PATH + "setHeadImg";
    public static final String LOGOUT = DRIVER_PATH + "logout";
    public static final String GET_PUSH = DRIVER_PATH + "getPush";
    public static final String ORDER_LIST = DRIVER_PATH + "orderList";
    public static final String ORDER_DETAIL = DRIVER_PATH + "orderDetail";
    public static final String SURE_FEE = DRIVER_PATH + "sureFee";
    public static final String CANCEL_ORDER = DRIVER_PATH + "cancelOrder";
    public static final String ARRIVAL_START_PLACE = DRIVER_PATH + "arrivalStartPlace";
    public static final String TRACK = DRIVER_PATH + "track";
    public static final String ADD_FEED_BACK = DRIVER_PATH + "addFeedback";
    public static final String GET_WAIT_TIME = DRIVER_PATH + "getWaitTime";
    public static final String GET_HIDE_PHONE = DRIVER_PATH + "getHidePhone";
    public static final String GET_LEFT_DISTANCE = DRIVER_PATH + "getLeftDistance";
    public static final String SET_WITHDRAW_PASS = DRIVER_PATH + "setWithdrawPass";
    public static final String ADD_WITHDRAW = DRIVER_PATH + "addWithdraw";
    public static final String LIST_WITHDRAW = DRIVER_PATH + "listWithdraw";
    public static final String ADD_CARD = DRIVER_PATH + "addCard";
    public static final String CARD_LIST = DRIVER_PATH + "cardList";
    public static final String DEL_CARD = DRIVER_PATH + "delCard";
    public static final String ADD_BIND = DRIVER_PATH + "addBind";
    public static final String GET_NEAR_ORDER = DRIVER_PATH + "getNearOrder";
    public static final String GET_TRACK_BY_ORDER = DRIVER_PATH + "getTrackByOrder";
    public static final String ADD_OIL = DRIVER_PATH + "addOil";
    public static final String LIST_OIL = DRIVER_PATH + "listOil";
    public static final String VIEW_OIL = DRIVER_PATH + "viewOil";
    public static final String DEL_OIL = DRIVER_PATH + "delOil";
    /**
     * Unlike the names around it, this has no DRIVER_PATH prefix, so it holds only the bare action
     * name.
     */
    public static final String GET_VERSION = "getVersion";

    //开放接口
    public static final String OPEN_PATH = "send?_servicecode=20190129174650&_token=YOUR_OPEN_TOKEN&_refuladdress=";   //开放接口固定路径
    /**
     * The open-interface constants follow the same pattern as the driver ones, but use OPEN_PATH
     * with its own service code and token.
     */
    public static final String GET_PASSENGER = OPEN_PATH + "getPassenger";//获取用户信息
    public static final String GET_COMPANY = OPEN_PATH + "getCompany";
    public static final String GET_CAR = OPEN_PATH + "getCar";//获取车辆信息
    public static final String GET_ORDER = OPEN_PATH + "getOrder";//获取订单
    public static final String GET_ORDER_METER = OPEN_PATH + "getOrderMeter";
    public static final String GET_ORDER_FEE = OPEN_PATH + "getOrderFee";//获取订单费用
    public static final String GET_REFUEL = OPEN_PATH + "getRefuel";
    public static final String ADD_REFUEL = OPEN_PATH + "addRefuel";// 提交加油申请
    public static final String GET_CAR_TYPE = OPEN_PATH + "getCarType";// 获取车辆类型列表
    public static final String GET_SERVICE = OPEN_PATH + "getService";// 获取服务类型列表
    public static final String CHECK_VERSION = OPEN_PATH + "checkVersion";//检查版本

    public static final String REPORT_OTHER_COST = OPEN_PATH + "reportOtherCost";//司机上报其他费用
    public static final String GET_CONFIRM_COST = OPEN_PATH + "confirmCost";//确认费用

    /**
     * This is a complete path with its own service code and the fixed action "checkFace.do", not
     * built from a shared prefix.
     */
    public static final String FACE_ID_CONFIRM = "send?_servicecode=20190423161628&_token=YOUR_FACE_ID_TOKEN&_refuladdress=checkFace.do";  //人脸识别
}
