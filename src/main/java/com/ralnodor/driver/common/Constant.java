/*
 * Holds the app's shared lookup data: label arrays indexed by numeric codes, string keys, status,
 * response and message codes, tag strings, bank display names and media types, plus three methods
 * that turn string codes into Chinese labels. Everything is static, and the arrays are public and
 * not final, so a change to an element made anywhere is seen everywhere. The ORDERSTATU_* ids, the
 * orderStatu indexes and the OrderStatus ids line up one to one.
 */
package com.ralnodor.driver.common;

import android.text.TextUtils;

/**
 * 常量
 */
public class Constant {

    /**
     * Index is the order status id, with a blank at 0: orderStatu[ORDERSTATU_ARRIVESTART] is
     * orderStatu[7], "已到达出发地"; ids outside 0 to 14 throw ArrayIndexOutOfBoundsException.
     */
    public static  String[] orderStatu = { "", "待审批", "已批准", "已拒绝", "待用车", "已派车", "接驾中", "已到达出发地",
            "已到达目的地", "待确认", "待评价", "已完成", "已取消", "已终止", "无效"};
    /**
     * Unlike the other arrays this one has no blank first entry, so its first label sits at index
     * 0.
     */
    public static String[] withdrawStatu = {"已申请", "已提现", "已拒绝"};
    /**
     * Index 1 gives "女" and 2 gives "男"; 0 gives an empty label.
     */
    public static String[] sex = {"", "女", "男"};
    /**
     * Indexes 1 and 2 match KEY_BOOKINGSTATE_1 and KEY_BOOKINGSTATE_2; index 3 has no matching key
     * constant.
     */
    public static String[] bookingType = {"", "订车", "包车", "分时租赁"};
    /**
     * A separate table from KEY_USE_TYPE_* and getUseType: index 1 here is "行政执法", while
     * getUseType("1") returns "机要通信".
     */
    public static String[] useType = {"", "行政执法", "特殊公务", "重要会议", "机要通信", "视察调研", "公务接待", "应急公务", "紧急就医"};
    /**
     * Indexes 1 to 3 give the three dispatch kinds; 0 is blank.
     */
    public static String[] orderType = {"", "公务派单", "企业派单", "个人派单"};

    /**
     * Indexes 0, 1 and 10 to 12 are blank; getCarType does not read this array but maps string
     * codes on its own.
     */
    public static String[] carType = {"", "", "优选型", "舒适型", "豪华型", "大巴", "小巴", "中巴", "执法车", "商务", "", "", ""};

    /**
     * Only the string values matter to a lookup: FUELUP_INFO_KEY, for instance, holds
     * "FUEL_UP_INFO_KEY".
     */
    public static final String BANK_INFO_KEY = "BANK_INFO_KEY";
    public static final String BALANCE_INFO_KEY = "BALANCE_INFO_KEY";
    public static final String MESSAGE_INFO_KEY = "MESSAGE_INFO_KEY";
    public static final String ORDER_INFO_KEY = "ORDER_INFO_KEY";
    public static final String LOCATION_INFO_KEY = "LOCATION_INFO_KEY";
    public static final String ORDER_FEE_INFO_KEY = "ORDER_FEE_INFO_KEY";
    public static final String USER_INFO_KEY = "USER_INFO_KEY";
    public static final String FUELUP_INFO_KEY = "FUEL_UP_INFO_KEY";

    public static final String ORDER_ID_KEY = "ORDER_ID_KEY";
    public static final String FUELUP_ID_KEY = "FUEL_UP_ID_KEY";

    /**
     * The value keeps the spelling "CAR_TYPR_ID_KEY", so a lookup has to use this constant or that
     * exact text.
     */
    public static final String CAR_TYPR_ID_KEY = "CAR_TYPR_ID_KEY";
    public static final String BOOKING_TYPE_KEY = "BOOKING_TYPE_KEY";

    /**
     * Unlike its neighbours, the value is lower case.
     */
    public static final String WEBVIEW_KEY = "webview_key";
    public static final String ORDER_KEY = "ORDER_KEY";

    public static final java.lang.String PREF_KEY_MESSAGE = "message";
    /**
     * The token preference is stored under the key "cookie", so reading it by any other literal
     * misses it.
     */
    public static final java.lang.String PREF_KEY_TOKEN = "cookie";
    public static final java.lang.String PREF_KEY_START_URL = "start_url";

    public static final String PREF_KEY_HEAD = "head";
    /**
     * RequestParamInterceptor reads this through SharedPreferencesHelper.getInt; only a stored 1
     * turns on Base64 encoding of where_json, whereOr and joins.
     */
    public static final java.lang.String PREF_KEY_IS_UPDATE = "is_update";
    public static final java.lang.String PREF_KEY_DRIVER_ID = "driver_id";
    public static final java.lang.String PREF_KEY_ACCOUNT = "account";
    public static final java.lang.String PREF_KEY_START_AREA = "start_area";
    public static final java.lang.String PREF_KEY_FIRST_OPEN = "first_open";      //记录是否是第一次打开APP

    /**
     * Ids 1 to 14 equal the orderStatu indexes and the ids in OrderStatus; ORDERSTATU_COMPLETE is
     * 11, labelled "已完成" in both.
     */
    public static final int ORDERSTATU_WAITAPPROVAL = 1;
    public static final int ORDERSTATU_APPROVAL = 2;
    public static final int ORDERSTATU_REJECT = 3;
    public static final int ORDERSTATU_WAITCAR = 4;
    public static final int ORDERSTATU_SENDCAR = 5;
    public static final int ORDERSTATU_DRIVING = 6;
    public static final int ORDERSTATU_ARRIVESTART = 7;
    public static final int ORDERSTATU_ARRIVEEND = 8;
    public static final int ORDERSTATU_WAITPAY = 9;
    public static final int ORDERSTATU_WAITEVALUATE = 10;
    public static final int ORDERSTATU_COMPLETE = 11;
    public static final int ORDERSTATU_CANCEL = 12;
    public static final int ORDERSTATU_STOP = 13;
    public static final int ORDERSTATU_NOUSE = 14;

    /**
     * Tag strings: a comparison sees the values, not the constant names, and every tag value in
     * this class is distinct.
     */
    public static final String HOME_FETCHINFO = "home_fetch_info";
    public static final String HOME_FETCHORDER = "home_fetch_order";
    public static final String HOME_WORK = "home_work";
    /**
     * 用于区别请求成功（1）与失败（2）或其他。
     */
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_FAIL = 2;
    /**
     * These codes sit outside the 1 and 2 pair above, so a check against RESPONSE_FAIL alone does
     * not catch them.
     */
    public static final int RESPONSE_NOT_LOGIN = 102;
    public static final int RESPONSE_OTHER_LOGIN = 405;    //账号在其他地方登录
    public static final int RESPONSE_TIMEOUT = 406;    //账号登录超时


    public static final int TRANSPORT_PROTOCOL = 1;   //运输协议

    /**
     * Values repeat across names: PAYORDER and FEERULE are both 3, CANCELORDERMESSAGE and HELP
     * both 2, so a single int cannot tell those pairs apart.
     */
    public static final int DISPATCHMESSAGE = 1;
    public static final int CANCELORDERMESSAGE = 2;
    public static final int PAYORDER = 3;
    public static final int FEERULE = 3;
    public static final int HELP = 2;
    public static final int CARD_EXPLAIN = 4;
    public static final int WITHDRAW_EXPLAIN = 5;
    public static final int AREA_CODE_PROVINCE = 360000;
    public static final String URL_USER_AGREEMENT = "http://www.app-site.example/app/protocol.html";
    public static final String URL_PRIVACY_POLICY = "http://www.app-site.example/app/policy.html";

    /**
     * Four distinct codes, 1 to 4, for refresh and load-more results.
     */
    public static final int WHAT_REFRESH_SUCCESS = 1;
    public static final int WHAT_REFRESH_FAIL = 2;
    public static final int WHAT_LOAD_MORE_SUCCESS = 3;
    public static final int WHAT_LOAD_MORE_FAIL = 4;

    public static final String BROADCAST_LOGOUT = "broadcast_logout";
    public static final String SETHEADIMG = "set_head_img";
    public static final String CHECK_VERSION = "check_version";
    public static final String SETPUSHMODEL = "set_push_model";
    public static final String FETCHWITHDRAW = "fetch_withdraw";
    public static final String ADDWITHDRAW = "add_withdraw";
    public static final String SETWITHDRAWPASS = "set_withdraw_pass";
    public static final String FETCHBALANCE = "fetch_balance";
    public static final String FETCHMESSAGE = "fetch_message";
    public static final String FETCHCARD = "fetch_card";
    public static final String ADDCARD = "add_card";
    public static final String DELCARD = "del_card";
    public static final String FETCHORDER = "fetch_order";
    public static final String COMFIRMCOST = "comfirm_cost";
    public static final String FETCHHIDEPHONE = "fetch_hide_phone";
    public static final String ORDER_FETCHORDERDETAIL = "order_fetch_order_detail";
    public static final String ORDER_FETCHORDERHISTORYICALROUTE = "order_fetch_order_historyical_route";
    public static final String ORDER_FETCHORDEREXPENSE = "order_fetch_order_expense";
    public static final String ORDER_DOORDER = "order_do";
    public static final String ORDER_CANCELORDER = "order_cancel";
    public static final String ORDER_ENDORDER = "order_end";
    public static final String ORDER_STARTORDER = "order_start";
    public static final String ORDER_ARRIVALSTARTPLACE = "order_arrival_start_place";
    public static final String FETCHWAITTIME = "fetch_wait_time";
    public static final String GETSERVICE = "get_service";
    public static final String FETCHFUELUPRECORD = "fetch_fuel_up_record";
    public static final String ADDFUELUPRECORD = "add_fuel_up_record";
    public static final String ADDFEEDBACK = "add_feedback";
    public static final String FETCHFUELUPDETAIL = "fetch_fuel_up_detail";
    public static final String JPUHMESSAGE = "jpushmessage";

    /**
     * Bank display names keyed by short codes; more follow after REGEX_ZS.
     */
    public static final String XY = "兴业银行";
    public static final String MS = "民生银行";
    public static final String NY = "农业银行";
    public static final String PF = "浦发银行";
    public static final String PA = "平安银行";
    public static final String SZ = "深圳银行";
    public static final String YZ = "邮政储蓄";
    public static final String JT = "交通银行";
    public static final String ZX = "中信银行";
    public static final String DL = "大连银行";
    public static final String GF = "广发银行";
    public static final String SH = "上海银行";
    public static final String GD = "光大银行";
    public static final String HX = "华夏银行";
    public static final String ZG = "中国银行";
    public static final String ZS = "招商银行";
    public static final String LB = "宁波银行";
    public static final String JS = "建设银行";


    //正则表达式
    public static final String REGEX_ZS = ".*[A-Za-z].*[0-9].*|.*[0-9].*[A-Za-z].*";


    public static final String HZ = "杭州银行";
    public static final String SHLS = "上海农商行";
    public static final String LJ = "南京银行";
    public static final String GS = "工商银行";

    /**
     * "1" and "2" match the bookingType indexes, so
     * bookingType[Integer.parseInt(KEY_BOOKINGSTATE_2)] is "包车".
     */
    public static final String KEY_BOOKINGSTATE_1 = "1";// 订车
    public static final String KEY_BOOKINGSTATE_2 = "2";// 包车

    public static final String KEY_CAR_STATES_1 = "1";
    /**
     * Only states "1" and "6" to "9" are defined, and nothing in this class maps them to labels.
     */
    public static final String KEY_CAR_STATES_6 = "6";
    public static final String KEY_CAR_STATES_7 = "7";
    public static final String KEY_CAR_STATES_8 = "8";
    public static final String KEY_CAR_STATES_9 = "9";

    //司机状态值
    public static final String KEY_DRIVER_WORK_STATES_1 = "1";
    /**
     * Driver work states run "1" to "4", with no label method in this class.
     */
    public static final String KEY_DRIVER_WORK_STATES_2 = "2";
    public static final String KEY_DRIVER_WORK_STATES_3 = "3";
    public static final String KEY_DRIVER_WORK_STATES_4= "4";

    //车类型值
    public static final String KEY_CAR_TYPE_1 = "1";
    /**
     * Codes come in two ranges, "1" to "8" and "160" to "166"; getCarType handles both and gives
     * "" for "1".
     */
    public static final String KEY_CAR_TYPE_2 = "2";                //优选型
    public static final String KEY_CAR_TYPE_3 = "3";                //舒适型
    public static final String KEY_CAR_TYPE_4 = "4";                //豪华型
    public static final String KEY_CAR_TYPE_5 = "5";                //小巴
    public static final String KEY_CAR_TYPE_6 = "6";                //中巴
    public static final String KEY_CAR_TYPE_7 = "7";                //大巴
    public static final String KEY_CAR_TYPE_8 = "8";                //执法车
    public static final String KEY_CAR_TYPE_160 = "160";            //小轿车
    public static final String KEY_CAR_TYPE_161 = "161";            //越野车
    public static final String KEY_CAR_TYPE_162 = "162";            //商务车
    public static final String KEY_CAR_TYPE_163 = "163";            //全顺
    public static final String KEY_CAR_TYPE_164 = "164";            //海狮
    public static final String KEY_CAR_TYPE_165 = "165";            //中巴
    public static final String KEY_CAR_TYPE_166 = "166";            //大巴



    /**
     * A separate code set read by getCarTypeTip, so the same string means different things per
     * method: "2" is "大型客车" there but "优选型" in getCarType.
     */
    public static final String KEY_CAR_TYPE_TIP_1 = "1";                //轿车
    public static final String KEY_CAR_TYPE_TIP_2 = "2";                //大型客车
    public static final String KEY_CAR_TYPE_TIP_3 = "3";                //其他小型客车
    public static final String KEY_CAR_TYPE_TIP_4 = "4";                //中型客车
    public static final String KEY_CAR_TYPE_TIP_5 = "5";                //其他车型

    //服务方式值
    public static final String KEY_SERVICE_MODE_1 = "1";
    /**
     * Modes "1" to "4"; no method in this class maps them to labels.
     */
    public static final String KEY_SERVICE_MODE_2 = "2";
    public static final String KEY_SERVICE_MODE_3 = "3";
    public static final String KEY_SERVICE_MODE_4= "4";



    //用车类型值
    public static final String KEY_USE_TYPE_1 = "1";                //机要通信
    /**
     * Codes 5, 11 to 94 and 98 are not defined, so getUseType returns "" for them.
     */
    public static final String KEY_USE_TYPE_2 = "2";                //应急保障
    public static final String KEY_USE_TYPE_3 = "3";                //业务用车
    public static final String KEY_USE_TYPE_4 = "4";                //离退休干部保障
    public static final String KEY_USE_TYPE_6 = "6";                //执法执勤
    public static final String KEY_USE_TYPE_7 = "7";                //特种专业技术
    public static final String KEY_USE_TYPE_8 = "8";                //综合执法
    public static final String KEY_USE_TYPE_9 = "9";                //重大会议
    public static final String KEY_USE_TYPE_10 = "10";               //一般公务
    public static final String KEY_USE_TYPE_95 = "95";               //应急公务
    public static final String KEY_USE_TYPE_96 = "96";               //重大活动
    public static final String KEY_USE_TYPE_97 = "97";               //视察调研
    public static final String KEY_USE_TYPE_99 = "99";               //其他公务


    /**
     * Standard media type strings.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String FORM_URLENCODED = "application/x-www-form-urlencoded";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";




    /**
     * TextUtils.isEmpty treats null and "" alike, both giving ""; otherwise "1" to "5" are tested
     * in order, so "3" gives "其他小型客车" and any other value also gives "".
     */
    public static String getCarTypeTip(String carType){
        return TextUtils.isEmpty(carType) ? "" :
                carType.equals(KEY_CAR_TYPE_TIP_1) ? "轿车"  :
                        carType.equals(KEY_CAR_TYPE_TIP_2) ? "大型客车" :
                                carType.equals(KEY_CAR_TYPE_TIP_3) ? "其他小型客车" :
                                        carType.equals(KEY_CAR_TYPE_TIP_4) ? "中型客车" :
                                                carType.equals(KEY_CAR_TYPE_TIP_5) ? "其他车型" : "";

    }

    /**
     * Calls equals on the argument, so unlike getCarTypeTip a null code throws
     * NullPointerException. "1" and any unmatched code both return "", so an empty result cannot
     * tell them apart; "165" returns "中巴", the same label as "6".
     */
    public static String getCarType(String carType){
        return carType.equals(KEY_CAR_TYPE_1) ? "" :
                carType.equals(KEY_CAR_TYPE_2) ? "优选型" :
                        carType.equals(KEY_CAR_TYPE_3) ? "舒适型" :
                                carType.equals(KEY_CAR_TYPE_4) ? "豪华型" :
                                        carType.equals(KEY_CAR_TYPE_5) ? "小巴" :
                                                carType.equals(KEY_CAR_TYPE_6) ? "中巴" :
                                                        carType.equals(KEY_CAR_TYPE_7) ? "大巴" :
                                                                carType.equals(KEY_CAR_TYPE_8) ? "执法车":
                                                                        carType.equals(KEY_CAR_TYPE_160) ? "小轿车":
                                                                                carType.equals(KEY_CAR_TYPE_161) ? "越野车":
                                                                                        carType.equals(KEY_CAR_TYPE_162) ? "商务车":
                                                                                                carType.equals(KEY_CAR_TYPE_163) ? "全顺":
                                                                                                        carType.equals(KEY_CAR_TYPE_164) ? "海狮":
                                                                                                                carType.equals(KEY_CAR_TYPE_165) ? "中巴":
                                                                                                                        carType.equals(KEY_CAR_TYPE_166) ? "大巴":
                                                                                                                                "";
    }



    /**
     * Same pattern and null behaviour as getCarType; "97" returns "视察调研", and the test order does
     * not change results because each code is distinct.
     */
    public static String getUseType(String useType){
        return useType.equals(KEY_USE_TYPE_1) ? "机要通信" :
                useType.equals(KEY_USE_TYPE_2) ? "应急保障" :
                        useType.equals(KEY_USE_TYPE_3) ? "业务用车" :
                                useType.equals(KEY_USE_TYPE_4) ? "离退休干部保障" :
                                        useType.equals(KEY_USE_TYPE_6) ? "执法执勤" :
                                                useType.equals(KEY_USE_TYPE_7) ? "特种专业技术" :
                                                        useType.equals(KEY_USE_TYPE_8) ? "综合执法" :
                                                                useType.equals(KEY_USE_TYPE_9) ? "重大会议" :
                                                                        useType.equals(KEY_USE_TYPE_10) ? "一般公务" :
                                                                                useType.equals(KEY_USE_TYPE_99) ? "其他公务":
                                                                                        useType.equals(KEY_USE_TYPE_97) ? "视察调研":
                                                                                                useType.equals(KEY_USE_TYPE_96) ? "重大活动":  useType.equals(KEY_USE_TYPE_95) ? "应急公务":
                                                                                                        "";
    }
}
