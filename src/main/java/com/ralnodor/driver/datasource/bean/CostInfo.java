/*
 * Holds a fare breakdown: start, base, remote, time, waiting, travel and night figures, a distance
 * and the driver's share, plus one named extra cost kept as a key and value. It implements
 * Serializable and has no serialVersionUID of its own, so Java works one out from the fields. The
 * three time values are ints, and every fee and distance is a String, so a caller must parse them
 * before doing arithmetic and deal with null for anything never set. The class only stores and
 * returns values.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * @desc 其它费用信息
 */

public class CostInfo implements Serializable {

    private String start_fee;
    /**
     * An int, like use_time and wait_time; this class attaches no unit to any of them.
     */
    private int base_time;
    private String remote_meter;
    private String remote_fee;
    private String base_meter;
    private int use_time;
    private String time_fee;
    private int wait_time;
    private String wait_fee;
    private String travel_fee;
    private String night_meter;
    private String night_fee;
    private String meter;
    /**
     * Text, like the other money fields; it is returned as set and never derived from the fees
     * above.
     */
    private String driver_money;

    /**
     * Together with other_cost_value, this holds just one extra cost per instance; setting a new
     * key replaces the old one, and the value has to be set separately to stay in step.
     */
    private String other_cost_key;
    private String other_cost_value;

    public String getStart_fee() {
        return start_fee;
    }

    public void setStart_fee(String start_fee) {
        this.start_fee = start_fee;
    }

    public int getBase_time() {
        return base_time;
    }

    public void setBase_time(int base_time) {
        this.base_time = base_time;
    }

    public String getRemote_meter() {
        return remote_meter;
    }

    public void setRemote_meter(String remote_meter) {
        this.remote_meter = remote_meter;
    }

    public String getRemote_fee() {
        return remote_fee;
    }

    public void setRemote_fee(String remote_fee) {
        this.remote_fee = remote_fee;
    }

    public String getBase_meter() {
        return base_meter;
    }

    public void setBase_meter(String base_meter) {
        this.base_meter = base_meter;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public String getTime_fee() {
        return time_fee;
    }

    public void setTime_fee(String time_fee) {
        this.time_fee = time_fee;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }

    public String getWait_fee() {
        return wait_fee;
    }

    public void setWait_fee(String wait_fee) {
        this.wait_fee = wait_fee;
    }

    public String getNight_meter() {
        return night_meter;
    }

    public void setNight_meter(String night_meter) {
        this.night_meter = night_meter;
    }

    public String getNight_fee() {
        return night_fee;
    }

    public void setNight_fee(String night_fee) {
        this.night_fee = night_fee;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getTravel_fee() {
        return travel_fee;
    }

    public void setTravel_fee(String travel_fee) {
        this.travel_fee = travel_fee;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public void setDriver_money(String driver_money) {
        this.driver_money = driver_money;
    }

    public String getOther_cost_key() {
        return other_cost_key;
    }

    public void setOther_cost_key(String other_cost_key) {
        this.other_cost_key = other_cost_key;
    }

    /**
     * Returns the text paired with other_cost_key; nothing here checks that both were set.
     */
    public String getOther_cost_value() {
        return other_cost_value;
    }

    public void setOther_cost_value(String other_cost_value) {
        this.other_cost_value = other_cost_value;
    }
}
