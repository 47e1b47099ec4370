/*
 * Envelope holding a numeric code and a list of approver records with a name and phone each; Gson
 * fills the private fields from keys with the same names.
 */
package com.ralnodor.driver.datasource.bean;

import java.util.List;

/**
 * Reply of getPassenger (the order's approver), mapped whole by the Retrofit converter.
 */
public class CheckManBean {
    private int code;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<CheckManInfo> data;

    public int getCode() {
        return code;
    }

    public List<CheckManInfo> getData() {
        return data;
    }

    public static class CheckManInfo {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
