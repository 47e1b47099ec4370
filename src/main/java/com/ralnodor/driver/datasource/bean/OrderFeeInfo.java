/*
 * Carries one order's fee breakdown: amounts as Strings, distances and durations as int or float,
 * start and end mileage as Strings, and a track list. Accessors only store and return values, and
 * no total is computed, so callers add up the parts themselves. The class implements Serializable
 * without declaring a serialVersionUID, so the runtime derives one from the class structure.
 * Adding or removing a field changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;
import java.util.List;

public class OrderFeeInfo implements Serializable{

    /**
     * order_id is an int defaulting to 0, so an unpopulated fee object reads as belonging to order
     * 0.
     */
    private int order_id; // 订单id
    /**
     * Every fee amount here is a String. Summing, for example start_fee plus travel_fee, needs
     * each value parsed first, and a null or non-numeric value must be handled by the caller.
     */
    private String start_fee; // 起步价
    private String high_fee; // 远程费
    private String toll; // 路桥费
    private String park_fee; // 停车费
    private String other_fee; // 其他费
    private String other_note; // 其他费说明
    /**
     * meter is an int, so only whole units are kept, while remote_meter below is a float and keeps
     * fractions.
     */
    private int meter; // 行驶公里
    private String travel_fee; // 行驶公里费
    /**
     * The durations are floats. They keep fractional values but with limited precision: 0.1f, for
     * example, is stored as the nearest binary value rather than exactly 0.1.
     */
    private float use_time; // 时长
    private String time_fee; // 时长费
    private float low_time; // 低速时长
    private String low_fee; // 低速时长费
    private float remote_meter; // 超里程公里
    private String remote_fee; // 远程费
    private float wait_time; // 等待时长
    private String wait_fee; // 等待费用
    private String driver_money; // 司机费用
    private String end_mile; // 结束里程
    private String end_pic; // 结束里程图片
    /**
     * isFree is a String rather than a boolean, so callers compare its text and must allow for
     * null when it was never set.
     */
    private String isFree;   //是否免费
    private String start_mile;   //开始里程
    /**
     * track is typed List<?>, so its elements come out as Object. Serializing an OrderFeeInfo
     * succeeds only if the list and every element are serializable too. setTrack stores the given
     * reference, so later changes to that list show through getTrack.
     */
    private List<?> track;
    public String getEnd_mile() {
        return end_mile;
    }

    public String getStart_mile() {
        return start_mile;
    }

    public void setStart_mile(String start_mile) {
        this.start_mile = start_mile;
    }

    public void setEnd_mile(String end_mile) {
        this.end_mile = end_mile;
    }

    public String getEnd_pic() {
        return end_pic;
    }

    public void setEnd_pic(String end_pic) {
        this.end_pic = end_pic;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getStart_fee() {
        return start_fee;
    }

    public void setStart_fee(String start_fee) {
        this.start_fee = start_fee;
    }

    public String getHigh_fee() {
        return high_fee;
    }

    public void setHigh_fee(String high_fee) {
        this.high_fee = high_fee;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getPark_fee() {
        return park_fee;
    }

    public void setPark_fee(String park_fee) {
        this.park_fee = park_fee;
    }

    public String getOther_fee() {
        return other_fee;
    }

    public void setOther_fee(String other_fee) {
        this.other_fee = other_fee;
    }

    public String getOther_note() {
        return other_note;
    }

    public void setOther_note(String other_note) {
        this.other_note = other_note;
    }

    public String getTravel_fee() {
        return travel_fee;
    }

    public void setTravel_fee(String travel_fee) {
        this.travel_fee = travel_fee;
    }

    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    public float getUse_time() {
        return use_time;
    }

    public void setUse_time(float use_time) {
        this.use_time = use_time;
    }

    public String getTime_fee() {
        return time_fee;
    }

    public void setTime_fee(String time_fee) {
        this.time_fee = time_fee;
    }

    public float getLow_time() {
        return low_time;
    }

    public void setLow_time(float low_time) {
        this.low_time = low_time;
    }

    public String getLow_fee() {
        return low_fee;
    }

    public void setLow_fee(String low_fee) {
        this.low_fee = low_fee;
    }

    public float getRemote_meter() {
        return remote_meter;
    }

    public void setRemote_meter(float remote_meter) {
        this.remote_meter = remote_meter;
    }

    public String getRemote_fee() {
        return remote_fee;
    }

    public void setRemote_fee(String remote_fee) {
        this.remote_fee = remote_fee;
    }

    public float getWait_time() {
        return wait_time;
    }

    public void setWait_time(float wait_time) {
        this.wait_time = wait_time;
    }

    public String getWait_fee() {
        return wait_fee;
    }

    public void setWait_fee(String wait_fee) {
        this.wait_fee = wait_fee;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public void setDriver_money(String driver_money) {
        this.driver_money = driver_money;
    }

    public List<?> getTrack() {
        return track;
    }

    public void setTrack(List<?> track) {
        this.track = track;
    }
}
