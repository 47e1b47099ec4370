/*
 * Holds one refuelling record for a car: the plate, the fuel level, a set of image files, and
 * details such as date, amount, money, unit price, picture paths, odometer, station and driver.
 * The File set, the int oil_level and car_number sit apart from the remaining fields, which mostly
 * hold text. gas_station and refuel_add are typed as Object, so a reader must cast them to
 * whatever was stored. The class does not implement Serializable, and it only stores and returns
 * values.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.File;
import java.util.Set;

public class FuelUpInfo {
    private String car_number;
    private int oil_level;
    /**
     * A Set keeps each element once by equals, and File.equals compares pathnames, so adding the
     * same path twice keeps one entry.
     */
    private Set<File> mFiles;


    private int car_oil_id;
    private String add_date;
    private String add_count;
    private String add_money;
    private String price;
    private String oil_pic;
    private String car_pic;
    /**
     * An int, unlike the money and amount fields, which are Strings.
     */
    private int car_meter;
    private String delete_time;
    private String station;
    /**
     * Typed as Object, so any value is accepted and a reader must cast it back.
     */
    private Object gas_station;

    private String driver_name;
    private Object refuel_add;

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getOil_level() {
        return oil_level;
    }

    public void setOil_level(int oil_level) {
        this.oil_level = oil_level;
    }

    /**
     * Returns the stored set itself, not a copy, so any change a caller makes to it is seen by
     * later readers of this object.
     */
    public Set<File> getFiles() {
        return mFiles;
    }

    /**
     * Keeps the caller's set by reference; later changes the caller makes to that set show up
     * here.
     */
    public void setFiles(Set<File> mFiles) {
        this.mFiles = mFiles;
    }

    public int getCar_oil_id() {
        return car_oil_id;
    }

    public void setCar_oil_id(int car_oil_id) {
        this.car_oil_id = car_oil_id;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getAdd_count() {
        return add_count;
    }

    public void setAdd_count(String add_count) {
        this.add_count = add_count;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOil_pic() {
        return oil_pic;
    }

    public void setOil_pic(String oil_pic) {
        this.oil_pic = oil_pic;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public int getCar_meter() {
        return car_meter;
    }

    public void setCar_meter(int car_meter) {
        this.car_meter = car_meter;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    /**
     * Returns whatever was stored, or null; the caller has to check the runtime type before using
     * it.
     */
    public Object getGas_station() {
        return gas_station;
    }

    public void setGas_station(Object gas_station) {
        this.gas_station = gas_station;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public Object getRefuel_add() {
        return refuel_add;
    }

    public void setRefuel_add(Object refuel_add) {
        this.refuel_add = refuel_add;
    }
}
