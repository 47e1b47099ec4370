/*
 * Carries one car type's setup within an area: ids for the type, its kind and its area, names,
 * seat counts and a full fare table. Every money value is held as a String just as given, so any
 * fare arithmetic has to parse it first; only the ids, seat counts, starting_km, starting_time and
 * state are ints. The fee fields come in pairs, a plain name and a p_-prefixed twin, and the
 * chartered_ group has twins for some entries. The class only stores and returns values; there is
 * no validation, and no defaults beyond Java's zero and null.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * There is no constructor, so a new instance has every int at 0 and every String at null until the
 * setters run.
 */
public class CarTypeInfo {

    private int car_kind_id; //所属车型类别ID
    private int car_type_id;//-car_type_id:车型ID
    private int area_id;//-area_id：区域ID
    private String car_type_name;//-car_type_name：车型名称
    private String car_type;//-car_type：标准名称
    /**
     * No check ties seats to min_seats or max_seats; each setter accepts any int, including values
     * outside that range.
     */
    private int seats;//-seats：载人
    private int min_seats;//-min_seats：最小可载人
    private int max_seats;//-max_seats：最大可载人
    /**
     * Stored as text, so a caller doing fare maths must parse it and deal with a null or
     * non-numeric value itself.
     */
    private String mileage_cost;//-mileage_cost：中途费
    private String starting_price;//-starting_price：起步价
    /**
     * An int, so a fractional starting distance cannot be held here, unlike CarInfo.initiate_km,
     * which is a float.
     */
    private int starting_km;//-starting_km：起步里程
    /**
     * An int with no unit attached in this class; it is stored and returned unchanged.
     */
    private int starting_time;//-starting_time：起步时间段
    private String night_driving_cost;//-night_driving_cost：夜里费
    private String low_speed_cost;//-low_speed_cost：低速费
    private String time_charge;//-time_charge：时间费用 (每15分钟)
    /**
     * Text-valued like the other costs and paired with p_transit_cost; nothing in this class gives
     * it a meaning beyond that.
     */
    private String transit_cost;
    private String waiting_cost;//-waiting_cost：等候费用(每15分钟)
    private String cancel_cost;//-cancel_cost：取消费
    private String parking_cost;//-parking_cost：停车费
    private String road_bridge_cost;//-road_bridge_cost：过路过桥费
    private String high_speed_cost;//-high_speed_cost：高速费
    private String other_cost;//-other_cost：其他费用
    /**
     * Kept as a String; it stays null unless setDelete_time is called, and no method here reads it
     * to change behaviour.
     */
    private String delete_time;//-delete_time：删除时间
    /**
     * Each p_ field repeats a fee name from the block above with its own getter and setter, so
     * setting one never changes its twin.
     */
    private String p_mileage_cost;//-p_mileage_cost：中途费
    private String p_starting_price;//-p_starting_price：起步价
    private String p_night_driving_cost;//-p_night_driving_cost：夜里费
    private String p_low_speed_cost;//-p_low_speed_cost：低速费
    private String p_time_charge ;//-p_time_charge：时间费用 (每15分钟)
    private String p_transit_cost;
    private String p_waiting_cost;//-p_waiting_cost：等候费用(每15分钟)
    private String p_cancel_cost;//-p_cancel_cost：取消费
    private String p_parking_cost;//-p_parking_cost：停车费
    private String p_road_bridge_cost;//-p_road_bridge_cost：过路过桥费
    private String p_high_speed_cost;//-p_high_speed_cost：高速费
    private String p_other_cost;
    /**
     * Of the chartered_ fields, night, charge, overtime and overrun each have a p_ twin, while
     * chartered_km and chartered_hour have none, even though the distance is held as text here.
     */
    private String chartered_night;
    private String p_chartered_night;
    private String chartered_km;
    private String chartered_charge;
    private String p_chartered_charge;
    private String chartered_hour;
    private String chartered_overtime;
    private String p_chartered_overtime;
    private String chartered_overrun;
    private String p_chartered_overrun;
    private String type;//-type：车类型(普通，舒适、豪华)
    /**
     * A bare int with no named constants in this class; it reads 0 until setState is called.
     */
    private int state;

    public int getCar_kind_id() {
        return car_kind_id;
    }

    public void setCar_kind_id(int car_kind_id) {
        this.car_kind_id = car_kind_id;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getCar_type_name() {
        return car_type_name;
    }

    public void setCar_type_name(String car_type_name) {
        this.car_type_name = car_type_name;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getMin_seats() {
        return min_seats;
    }

    public void setMin_seats(int min_seats) {
        this.min_seats = min_seats;
    }

    public int getMax_seats() {
        return max_seats;
    }

    public void setMax_seats(int max_seats) {
        this.max_seats = max_seats;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    /**
     * Returns the text as stored; unlike CarInfo.getKm_price, which returns a float, this needs
     * parsing before use in arithmetic.
     */
    public String getMileage_cost() {
        return mileage_cost;
    }

    public void setMileage_cost(String mileage_cost) {
        this.mileage_cost = mileage_cost;
    }

    /**
     * Returns null if the starting price was never set, so callers that parse it should check for
     * null first.
     */
    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public int getStarting_km() {
        return starting_km;
    }

    public void setStarting_km(int starting_km) {
        this.starting_km = starting_km;
    }

    public int getStarting_time() {
        return starting_time;
    }

    public void setStarting_time(int starting_time) {
        this.starting_time = starting_time;
    }

    public String getNight_driving_cost() {
        return night_driving_cost;
    }

    public void setNight_driving_cost(String night_driving_cost) {
        this.night_driving_cost = night_driving_cost;
    }

    public String getLow_speed_cost() {
        return low_speed_cost;
    }

    public void setLow_speed_cost(String low_speed_cost) {
        this.low_speed_cost = low_speed_cost;
    }

    public String getTime_charge() {
        return time_charge;
    }

    public void setTime_charge(String time_charge) {
        this.time_charge = time_charge;
    }

    public String getTransit_cost() {
        return transit_cost;
    }

    public void setTransit_cost(String transit_cost) {
        this.transit_cost = transit_cost;
    }

    /**
     * Text-valued waiting cost; CarInfo keeps its waiting fee as a float, and nothing here
     * converts between the two.
     */
    public String getWaiting_cost() {
        return waiting_cost;
    }

    public void setWaiting_cost(String waiting_cost) {
        this.waiting_cost = waiting_cost;
    }

    /**
     * A text-valued cancel fee for this car type; CarInfo's BASE_CANCEL_FEE, STEP_CANCEL_FEE and
     * MAX_CANCEL_FEE are separate int constants, and nothing in this class links them.
     */
    public String getCancel_cost() {
        return cancel_cost;
    }

    public void setCancel_cost(String cancel_cost) {
        this.cancel_cost = cancel_cost;
    }

    public String getParking_cost() {
        return parking_cost;
    }

    public void setParking_cost(String parking_cost) {
        this.parking_cost = parking_cost;
    }

    public String getRoad_bridge_cost() {
        return road_bridge_cost;
    }

    public void setRoad_bridge_cost(String road_bridge_cost) {
        this.road_bridge_cost = road_bridge_cost;
    }

    public String getHigh_speed_cost() {
        return high_speed_cost;
    }

    public void setHigh_speed_cost(String high_speed_cost) {
        this.high_speed_cost = high_speed_cost;
    }

    public String getOther_cost() {
        return other_cost;
    }

    public void setOther_cost(String other_cost) {
        this.other_cost = other_cost;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    /**
     * Returns the p_ twin of mileage_cost; the two are set separately, and reading one says
     * nothing about the other.
     */
    public String getP_mileage_cost() {
        return p_mileage_cost;
    }

    public void setP_mileage_cost(String p_mileage_cost) {
        this.p_mileage_cost = p_mileage_cost;
    }

    public String getP_starting_price() {
        return p_starting_price;
    }

    public void setP_starting_price(String p_starting_price) {
        this.p_starting_price = p_starting_price;
    }

    public String getP_night_driving_cost() {
        return p_night_driving_cost;
    }

    public void setP_night_driving_cost(String p_night_driving_cost) {
        this.p_night_driving_cost = p_night_driving_cost;
    }

    public String getP_low_speed_cost() {
        return p_low_speed_cost;
    }

    public void setP_low_speed_cost(String p_low_speed_cost) {
        this.p_low_speed_cost = p_low_speed_cost;
    }

    public String getP_time_charge() {
        return p_time_charge;
    }

    public void setP_time_charge(String p_time_charge) {
        this.p_time_charge = p_time_charge;
    }

    public String getP_transit_cost() {
        return p_transit_cost;
    }

    public void setP_transit_cost(String p_transit_cost) {
        this.p_transit_cost = p_transit_cost;
    }

    public String getP_waiting_cost() {
        return p_waiting_cost;
    }

    public void setP_waiting_cost(String p_waiting_cost) {
        this.p_waiting_cost = p_waiting_cost;
    }

    public String getP_cancel_cost() {
        return p_cancel_cost;
    }

    public void setP_cancel_cost(String p_cancel_cost) {
        this.p_cancel_cost = p_cancel_cost;
    }

    public String getP_parking_cost() {
        return p_parking_cost;
    }

    public void setP_parking_cost(String p_parking_cost) {
        this.p_parking_cost = p_parking_cost;
    }

    public String getP_road_bridge_cost() {
        return p_road_bridge_cost;
    }

    public void setP_road_bridge_cost(String p_road_bridge_cost) {
        this.p_road_bridge_cost = p_road_bridge_cost;
    }

    public String getP_high_speed_cost() {
        return p_high_speed_cost;
    }

    public void setP_high_speed_cost(String p_high_speed_cost) {
        this.p_high_speed_cost = p_high_speed_cost;
    }

    public String getP_other_cost() {
        return p_other_cost;
    }

    public void setP_other_cost(String p_other_cost) {
        this.p_other_cost = p_other_cost;
    }

    /**
     * Returns the night value for chartered use, stored apart from night_driving_cost.
     */
    public String getChartered_night() {
        return chartered_night;
    }

    public void setChartered_night(String chartered_night) {
        this.chartered_night = chartered_night;
    }

    public String getP_chartered_night() {
        return p_chartered_night;
    }

    public void setP_chartered_night(String p_chartered_night) {
        this.p_chartered_night = p_chartered_night;
    }

    /**
     * Returns the chartered distance as text; it has no p_ counterpart to compare against.
     */
    public String getChartered_km() {
        return chartered_km;
    }

    public void setChartered_km(String chartered_km) {
        this.chartered_km = chartered_km;
    }

    public String getChartered_charge() {
        return chartered_charge;
    }

    public void setChartered_charge(String chartered_charge) {
        this.chartered_charge = chartered_charge;
    }

    public String getP_chartered_charge() {
        return p_chartered_charge;
    }

    public void setP_chartered_charge(String p_chartered_charge) {
        this.p_chartered_charge = p_chartered_charge;
    }

    /**
     * Like chartered_km, this has no p_ twin; it is returned as the String it was set to.
     */
    public String getChartered_hour() {
        return chartered_hour;
    }

    public void setChartered_hour(String chartered_hour) {
        this.chartered_hour = chartered_hour;
    }

    public String getChartered_overtime() {
        return chartered_overtime;
    }

    public void setChartered_overtime(String chartered_overtime) {
        this.chartered_overtime = chartered_overtime;
    }

    public String getP_chartered_overtime() {
        return p_chartered_overtime;
    }

    public void setP_chartered_overtime(String p_chartered_overtime) {
        this.p_chartered_overtime = p_chartered_overtime;
    }

    public String getChartered_overrun() {
        return chartered_overrun;
    }

    public void setChartered_overrun(String chartered_overrun) {
        this.chartered_overrun = chartered_overrun;
    }

    public String getP_chartered_overrun() {
        return p_chartered_overrun;
    }

    public void setP_chartered_overrun(String p_chartered_overrun) {
        this.p_chartered_overrun = p_chartered_overrun;
    }

    /**
     * Returns the raw int; this class gives it no meaning and puts no limit on its range.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
