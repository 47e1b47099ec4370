/*
 * Read-only driver profile with name, company, car details, today's figures, contact data, sex and
 * withdrawal-password state. All fields are set only by deserialising snake_case keys, and there
 * are no setters.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * Home-screen driver profile. The whole index reply is mapped onto it, so the keys are top-level.
 */
public class DriverInfo {
    /**
     * Strings stay null when their keys are missing, and ints such as orders and sex default to 0.
     */
    private String driver_name;
    private String company_name;
    private String car_brand;
    /**
     * Plate, brand and model are separate strings, so a display joins them itself.
     */
    private String car_no;
    private String car_model;
    /**
     * Orders today.
     */
    private int orders;
    /**
     * Hours on duty today, as text.
     */
    private String online_time;
    /**
     * Absolute URL of the head image.
     */
    private String head_img;
    private String phone;
    /**
     * Index into Constant.sex: 0 unknown, 1 female, 2 male.
     */
    private int sex;
    /**
     * Null or empty while no withdrawal password is set.
     */
    private String withdraw_password;

    public String getDriver_name() {
        return driver_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getCar_model() {
        return car_model;
    }

    public int getOrders() {
        return orders;
    }

    /**
     * Kept as text, so it is shown as sent, with no number formatting or arithmetic.
     */
    public String getOnline_time() {
        return online_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public String getWithdraw_password() {
        return withdraw_password;
    }
}
