/*
 * Order record with its state, type, timing, passenger and approval fields, plus five nested
 * objects for the car, passenger count, route, driver fee and passenger flags. receiving_time is
 * the only field with a setter, so it alone can be changed on an order held in memory. Numeric
 * codes and ids are ints, while times, coordinates and money are strings exactly as received.
 * Missing ints default to 0 and missing strings and objects to null.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * One order from getOrder, with the joined car, plus, gps, fee and passenger objects (each is
 * null unless asked for in "joins"). It is put in a Bundle, so it and every nested type are
 * Serializable.
 */
public class NewOrderInfo implements Serializable {
    /**
     * order_id is the numeric key, and order_sn is a separate text serial.
     */
    private int order_id;
    private String order_sn;
    /**
     * State and type are raw int codes; nothing here maps them to names.
     */
    private int order_state;
    private int order_type;
    /**
     * use_type and booking_type are text codes, unlike the int order_type; bookingDesc is
     * camelCase, so its JSON key differs in style from the rest.
     */
    private String use_type;
    private String booking_type;
    private String bookingDesc;
    /**
     * An int flag that is 0 when the key is missing.
     */
    private int is_remote;
    /**
     * All times in this class are strings, so parse them before comparing or formatting.
     */
    private String appointment_time;
    private String arrive_time;
    /**
     * Empty or null while the order is not yet accepted.
     */
    private String receiving_time;
    private String place_time;
    private String place_area_code;
    private String passenger_name;
    private String passenger_phone;
    /**
     * passenger_company_id and approval_id are numeric ids that default to 0 when absent.
     */
    private int passenger_company_id;
    private int approval_id;
    private String approval_name;
    private String approval_time;
    private String use_explain;
    /**
     * Each nested object stays null unless its key is in the reply, so check for null before
     * reading from it.
     */
    private CarBean car;
    private PlusBean plus;
    private GpsBean gps;
    private FeeBean fee;
    private PassengerBean passenger;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_state() {
        return order_state;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getUse_type() {
        return use_type;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public String getBookingDesc() {
        return bookingDesc;
    }

    public int getIs_remote() {
        return is_remote;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getReceiving_time() {
        return receiving_time;
    }

    /**
     * Changes only this object in memory.
     */
    public void setReceiving_time(String receiving_time) {
        this.receiving_time = receiving_time;
    }

    public String getPlace_time() {
        return place_time;
    }

    public String getPlace_area_code() {
        return place_area_code;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public int getPassenger_company_id() {
        return passenger_company_id;
    }

    public int getApproval_id() {
        return approval_id;
    }

    public String getApproval_name() {
        return approval_name;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public String getUse_explain() {
        return use_explain;
    }

    public CarBean getCar() {
        return car;
    }

    public PlusBean getPlus() {
        return plus;
    }

    public GpsBean getGps() {
        return gps;
    }

    public FeeBean getFee() {
        return fee;
    }

    public PassengerBean getPassenger() {
        return passenger;
    }

    /**
     * Car of the order: type, kind code "1".."5" and plate.
     */
    public static class CarBean implements Serializable {
        /**
         * car_type_id is an int while car_kind_id is text, so the two are compared in different
         * ways.
         */
        private int car_type_id;
        private String car_kind_id;
        private String number;

        public int getCar_type_id() {
            return car_type_id;
        }

        public String getCar_kind_id() {
            return car_kind_id;
        }

        public String getNumber() {
            return number;
        }
    }

    /**
     * Holds only the passenger count, which is 0 when missing.
     */
    public static class PlusBean implements Serializable {
        private int passenger_num;

        public int getPassenger_num() {
            return passenger_num;
        }
    }

    /**
     * Route of the order. Coordinates are numeric text and may be empty; go_time and end_time
         * are empty until the driver sets off and returns.
     */
    public static class GpsBean implements Serializable {
        /**
         * Addresses are display text. The coordinates must be parsed, e.g. with
         * Double.parseDouble, and checked for empty first, because parsing empty text throws.
         */
        private String from_addr;
        private String to_addr;
        private String from_lat;
        private String from_lon;
        private String to_lat;
        private String to_lon;
        private String go_time;
        private String end_time;

        public String getFrom_addr() {
            return from_addr;
        }

        public String getTo_addr() {
            return to_addr;
        }

        public String getFrom_lat() {
            return from_lat;
        }

        public String getFrom_lon() {
            return from_lon;
        }

        public String getTo_lat() {
            return to_lat;
        }

        public String getTo_lon() {
            return to_lon;
        }

        public String getGo_time() {
            return go_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    /**
     * The driver fee as text; parse it before adding it to totals.
     */
    public static class FeeBean implements Serializable {
        private String driver_money;

        public String getDriver_money() {
            return driver_money;
        }
    }

    /**
     * An int flag that is 0 when the key is missing.
     */
    public static class PassengerBean implements Serializable {
        private int is_free;

        public int getIs_free() {
            return is_free;
        }
    }
}
