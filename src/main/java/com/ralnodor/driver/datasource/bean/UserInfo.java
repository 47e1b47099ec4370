/*
 * Holds a flat set of int and String values plus three nested objects, all read and written only
 * through getters and setters. Fields keep their JSON spelling so Gson can bind each one by its
 * own name. The nested static classes use @SerializedName for keys that are not legal Java
 * identifiers. Nothing here validates or converts values: coordinates, ratings and times stay raw
 * Strings or ints for callers to interpret. A key missing from the JSON leaves its field at the
 * Java default, 0 for int and null for objects.
 */
package com.ralnodor.driver.datasource.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable bean with an implicit no-argument constructor, so a reflective mapper can create it and
 * set every field; it has no equals, hashCode or validation, and setters accept any value
 * including null.
 */
public class UserInfo {
    /**
     * The int ids default to 0 when unset, so a real 0 cannot be told apart from an absent key.
     */
    private int company_id;
    private int driver_id;
    private int user_id;
    private String name;
    private String phone;
    private String head_img;
    /**
     * Kept as a bare int; this class gives its values no meaning and accepts any int.
     */
    private int work_state;
    /**
     * Coordinates are stored as text, so code that needs arithmetic must parse them and handle
     * null or non-numeric values itself.
     */
    private String lon;
    private String lat;
    /**
     * A time kept as an unparsed String, unlike activeTime, loginTime and gps_time, which are
     * ints.
     */
    private String update_time;
    private int car_id;
    /**
     * star, score and rate are Strings, so comparing or sorting them as text gives string order,
     * for example "10" before "9".
     */
    private String star;
    private String score;
    private String rate;
    private String withdraw_password;
    private String default_car_type;
    private String default_prop;
    private String car_number;
    private int car_type_id;
    /**
     * cars is a plain String while car_types is a nested object; this class does not keep the two
     * in step.
     */
    private String cars;
    /**
     * The nested objects stay null until set or bound, so callers must null-check them before
     * calling their getters.
     */
    private CarTypesBean car_types;
    private PropBean prop;
    private NumbersBean numbers;
    /**
     * Stored as int, so a JSON number above 2147483647 cannot be bound into these fields and Gson
     * fails the whole parse.
     */
    private int activeTime;
    private int loginTime;
    private int gps_time;
    private int area_id;
    private String area_code;

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getWork_state() {
        return work_state;
    }

    public void setWork_state(int work_state) {
        this.work_state = work_state;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWithdraw_password() {
        return withdraw_password;
    }

    public void setWithdraw_password(String withdraw_password) {
        this.withdraw_password = withdraw_password;
    }

    public String getDefault_car_type() {
        return default_car_type;
    }

    public void setDefault_car_type(String default_car_type) {
        this.default_car_type = default_car_type;
    }

    public String getDefault_prop() {
        return default_prop;
    }

    public void setDefault_prop(String default_prop) {
        this.default_prop = default_prop;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public CarTypesBean getCar_types() {
        return car_types;
    }

    public void setCar_types(CarTypesBean car_types) {
        this.car_types = car_types;
    }

    public PropBean getProp() {
        return prop;
    }

    public void setProp(PropBean prop) {
        this.prop = prop;
    }

    public NumbersBean getNumbers() {
        return numbers;
    }

    public void setNumbers(NumbersBean numbers) {
        this.numbers = numbers;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(int loginTime) {
        this.loginTime = loginTime;
    }

    public int getGps_time() {
        return gps_time;
    }

    public void setGps_time(int gps_time) {
        this.gps_time = gps_time;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public static class CarTypesBean {
        @SerializedName("4-2")
        private int value42;
        @SerializedName("2-3")
        private int value23;

        public int getValue42() {
            return value42;
        }

        public void setValue42(int value42) {
            this.value42 = value42;
        }

        public int getValue23() {
            return value23;
        }

        public void setValue23(int value23) {
            this.value23 = value23;
        }
    }

    /**
     * Same pattern, with one numeric-string key bound to an int field.
     */
    public static class PropBean {
        @SerializedName("2")
        private int value2;

        public int getValue2() {
            return value2;
        }

        public void setValue2(int value2) {
            this.value2 = value2;
        }
    }


    /**
     * Unlike the other nested classes, both mapped values are Strings, so a missing key yields
     * null rather than 0.
     */
    public static class NumbersBean {
        @SerializedName("428")
        private String value428;
        @SerializedName("619")
        private String value619;

        public String getValue428() {
            return value428;
        }

        public void setValue428(String value428) {
            this.value428 = value428;
        }

        public String getValue619() {
            return value619;
        }

        public void setValue619(String value619) {
            this.value619 = value619;
        }
    }

    public static class OtherTypeBean {
        @SerializedName("137")
        private int value137;
        @SerializedName("133")
        private int value133;

        public int getValue137() {
            return value137;
        }

        public void setValue137(int value137) {
            this.value137 = value137;
        }

        public int getValue133() {
            return value133;
        }

        public void setValue133(int value133) {
            this.value133 = value133;
        }
    }
}
