/*
 * Read-only fuel-up record with plate, charge, time, driver, gauge reading, litres, odometer
 * reading and the station as a nested ServiceInfo, all set by deserialisation.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * One fuel-up record from getRefuel. It is put in a Bundle for the detail screen, so it and its
 * station are Serializable. The amounts are kept as text, exactly as they were entered.
 */
public class NewFuelUpInfo implements Serializable {
    /**
     * Plate number.
     */
    private String number;
    /**
     * charge and datetime are strings too, so convert them before doing arithmetic or comparing
     * dates.
     */
    private String charge;
    private String datetime;
    private String driver_name;
    /**
     * Fuel gauge reading.
     */
    private String label;
    /**
     * Litres.
     */
    private String count;
    /**
     * Odometer reading.
     */
    private String car_meter;
    /**
     * A nested object that is null when the reply omits it; ServiceInfo must stay Serializable for
     * the whole record to serialise.
     */
    private ServiceInfo service;

    public String getNumber() {
        return number;
    }

    public String getCharge() {
        return charge;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getLabel() {
        return label;
    }

    public String getCount() {
        return count;
    }

    public String getCar_meter() {
        return car_meter;
    }

    public ServiceInfo getService() {
        return service;
    }
}
