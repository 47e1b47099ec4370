/*
 * Read-only car record; the field names follow the JSON keys, so Gson fills them by reflection and
 * only getters are exposed.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * One company car from getCar (elements of the top-level "list" array).
 */
public class CarDriverInfo {
    /**
     * car_id is numeric while the kind code is kept as text.
     */
    private int car_id;
    /**
     * Plate number.
     */
    private String number;
    /**
     * Kind code "1".."5", see Constant.getCarTypeTip.
     */
    private String car_kind_id;

    public int getCar_id() {
        return car_id;
    }

    public String getNumber() {
        return number;
    }

    public String getCar_kind_id() {
        return car_kind_id;
    }
}
