/*
 * Holds an order summary as mutable properties, with numeric codes stored next to ready-made text
 * labels such as car_type_text and order_type_text. Getters and setters only store and return
 * values, and no label is derived from its code, so setting one leaves its partner unchanged. The
 * class implements Serializable without a declared serialVersionUID, so the runtime computes one
 * from the class structure, and changing the fields changes that value.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable{

    /**
     * order_id : 1
     * order_state : 1001新订单 5已接单/待取车 1010行程开始 行程结束
     * order_type : 1001即时单，1002预约单
     * use_type : 用车类型 1001公务用车 1002接送客户 1003出差 1004旅行
     * order_time : 2018-04-01 10:10
     * car_type_id : 车型 1001轿车 1002商务车 1003豪华车
     * departure : 出发地
     * from_lon : 出发经度
     * from_lat : 出发纬度
     * destination : 目的地
     * to_lon : 目的地经度
     * to_lat : 目的地纬度
     * plan_time : 预计用时 ：公里
     * car_type_text : 轿车
     * order_type_text : 即时单
     * use_type_text : 公务用车
     * booking_type_text : 去程单次
     */

    private int order_id;
    /**
     * order_state is a primitive int that reads 0 when never set, so 0 cannot be told apart from a
     * missing state.
     */
    private int order_state;
    /**
     * order_type and use_type are ints here, while OrderDetailInfo declares fields of the same
     * names as Strings. Moving a value between the two classes needs conversion.
     */
    private int order_type;
    private int use_type;
    /**
     * booking_type is a String code, and booking_type_text holds its label separately. Nothing
     * keeps the two in step.
     */
    private String booking_type;
    private String order_time;
    private int car_type_id;
    private String departure;
    private String destination;
    /**
     * Departure coordinates are primitive doubles and default to 0.0 when unset.
     */
    private double from_lon;
    private double from_lat;
    /**
     * Destination coordinates are Objects, unlike the departure doubles, so a missing destination
     * stays null instead of reading 0.0. Callers must null-check them and check their runtime type
     * before using them as numbers.
     */
    private Object to_lon;
    private Object to_lat;
    /**
     * plan_time is a String and is not parsed here.
     */
    private String plan_time;
    private String car_type_text;
    private String order_type_text;
    private String use_type_text;
    private String booking_type_text;
    private String from_addr;
    /**
     * to_addr is an Object while from_addr is a String. getTo_addr may return null or a non-String
     * value, so callers check its type before treating it as text.
     */
    private Object to_addr;
    private String go_time;
    /**
     * notice, like go_time above, is a String that is only stored and returned.
     */
    private String notice;

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }


    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public double getFrom_lon() {
        return from_lon;
    }

    public void setFrom_lon(double from_lon) {
        this.from_lon = from_lon;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(double from_lat) {
        this.from_lat = from_lat;
    }

    public String getFrom_addr() {
        return from_addr;
    }

    public void setFrom_addr(String from_addr) {
        this.from_addr = from_addr;
    }

    public Object getTo_addr() {
        return to_addr;
    }

    public void setTo_addr(Object to_addr) {
        this.to_addr = to_addr;
    }



    public Object getTo_lon() {
        return to_lon;
    }

    public void setTo_lon(Object to_lon) {
        this.to_lon = to_lon;
    }

    public Object getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(Object to_lat) {
        this.to_lat = to_lat;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getCar_type_text() {
        return car_type_text;
    }

    public void setCar_type_text(String car_type_text) {
        this.car_type_text = car_type_text;
    }

    public String getOrder_type_text() {
        return order_type_text;
    }

    public void setOrder_type_text(String order_type_text) {
        this.order_type_text = order_type_text;
    }

    public String getUse_type_text() {
        return use_type_text;
    }

    public void setUse_type_text(String use_type_text) {
        this.use_type_text = use_type_text;
    }

    public String getBooking_type_text() {
        return booking_type_text;
    }

    public void setBooking_type_text(String booking_type_text) {
        this.booking_type_text = booking_type_text;
    }
}
