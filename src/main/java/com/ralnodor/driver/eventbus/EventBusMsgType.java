/*
 * Holds the string tags that label which kind of message was posted on the event bus. Each value
 * must stay distinct so that the tags can be told apart.
 */
package com.ralnodor.driver.eventbus;

public class EventBusMsgType {
    public static final String TYPE_OTHER_LOGIN = "msg_other_login";//当前用户在别处登录
    public static final String TYPE_REFRESH_ORDER = "msg_refresh_order";//刷新订单
    public static final String TYPE_REFRESH_HOME_ORDER = "msg_refresh_home_order";//刷新首页订单
    public static final String TYPE_REFRESH_ORDER_DETAIL = "msg_refresh_order_detail";//刷新订单详情页面
    public static final String TYPE_REFRESH_FUEL = "msg_refresh_fuel";

    public static final String TYPE_DOWN_OVER = "down_over";
    public static final String TYPE_DOWN_UPDATE = "down_update";
}
