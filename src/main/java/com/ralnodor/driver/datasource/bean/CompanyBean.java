/*
 * Envelope holding a numeric code and a list of company records, each of which exposes only its
 * name.
 */
package com.ralnodor.driver.datasource.bean;

import java.util.List;

/**
 * Reply of getCompany (the passenger's company), mapped whole by the Retrofit converter.
 */
public class CompanyBean {
    private int code;
    /**
     * Null when the reply lacks data, so callers check for null and for an empty list before
     * reading the first name.
     */
    private List<CompanyInfo> data;

    public int getCode() {
        return code;
    }

    public List<CompanyInfo> getData() {
        return data;
    }

    public static class CompanyInfo {
        private String company_name;

        public String getCompany_name() {
            return company_name;
        }
    }
}
