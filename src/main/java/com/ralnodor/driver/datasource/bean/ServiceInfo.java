/*
 * Station record whose server fields are read-only here, plus one writable flag that exists only
 * on the client.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * One petrol station from getService; also the joined "service" of a fuel-up record, which
 * travels in a Bundle, so the class is Serializable.
 */
public class ServiceInfo implements Serializable {
    /**
     * Field names follow the reply's keys, so a converter that maps by field name would stop
     * filling a renamed field.
     */
    private int service_id;
    private String service_name;
    private String address;
    /**
     * Selection mark of the station picker list; not sent by the server.
     */
    private boolean select;

    public int getService_id() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The picker flips this per row; because the object is Serializable, the flag also travels
     * with it inside a Bundle.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
