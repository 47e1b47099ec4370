/*
 * Wraps a reply that carries a numeric code, a message, an int time and a nested DataBean with a
 * fare breakdown: start, base, remote, time, waiting, travel and night figures, a distance, the
 * driver's share and one text field for other costs. Both classes implement Serializable, so a
 * whole reply, breakdown included, can be written out as one object. Durations and base_time are
 * ints, while every fee and distance is a String, so callers parse those before doing arithmetic.
 * The breakdown fields mirror CostInfo's, except that other costs are held here as one
 * otherCostData string rather than a key and value.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java works one out from the class shape, and adding or
 * removing fields changes it for data written earlier.
 */
public class ConfirmCostInfo implements Serializable {

    /**
     * This class gives the code no meaning; it is stored and returned unchanged.
     */
    private int code;
    private String msg;
    private int time;
    /**
     * Null until setData is called, so code that chains getData() into a field read must check for
     * null first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance; it must be Serializable because the
     * outer class serializes its data field, which would otherwise throw NotSerializableException
     * whenever data is non-null.
     */
    public static class DataBean implements Serializable {

        private String start_fee;
        /**
         * One of three int time fields; base_time, use_time and wait_time carry no unit in this
         * class.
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
         * Held as text, like every money value in this breakdown; a null here means it was never
         * set.
         */
        private String driver_money;
        /**
         * A single string for every other cost, not split into a key and value as in CostInfo.
         */
        private String otherCostData;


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

        public String getOtherCostData() {
            return otherCostData;
        }

        public void setOtherCostData(String otherCostData) {
            this.otherCostData = otherCostData;
        }
    }
}
