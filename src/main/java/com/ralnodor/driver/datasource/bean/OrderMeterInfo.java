/*
 * Envelope of the meter reply: a status code, a message and a nested DataBean whose single value
 * is the trip distance.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * Reply of getOrderMeter, mapped whole by the Retrofit converter. data must be present when code
 * is 1.
 */
public class OrderMeterInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Guaranteed only when getCode() is 1, so read the code before touching this.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Trip distance in metres known to the vehicle device; 0 or less means none.
         */
        private double meter;

        public double getMeter() {
            return meter;
        }
    }
}
