/*
 * Holds one car model's pricing and physical figures: a name, night, start, per-km, per-hour,
 * long-distance, low-speed and waiting fees, a commission, seats, load, tank size and fuel use. It
 * also defines class-wide constants for the long-distance threshold, the free waiting period and
 * the cancellation fee steps and cap. Values go in through setters and come out through getters;
 * nothing is computed or checked here, so an unset float reads as 0 and the name as null.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * @desc 车身信息
 */

public class CarInfo {
    private static final long serialVersionUID = -8265571023840388719L;
    private String name;//-车型名称（紧凑型、中型轿车等,ZA11车型）
    private float night_fee;//-night_fee：夜间费（元）
    private float initiate_price;//-initiate_price：起步费（元）
    private float km_price;//-km_price：每KM费用
    private int seat;//-seat：座位数
    private float limit_load;//-limit_load：限载（千克）
    private float fuel_tank;//-fuel_tank：油箱容量（升）
    private float oil_wear;//-oil_wear：耗油（升/百公里）
    private float initiate_km;//-initiate_km：起步里程（km）
    private float hour_price;//-hour_price：每小时价格
    private float longdistance_km_price;//-longdistance_km_price：超过里程区域每公里费用
    /**
     * Written by setLow_fee and read by getlowFee; the two names do not match, so callers must use
     * each spelling exactly.
     */
    private float low_fee;
    /**
     * Written by setWait_fee and read by getWaitFee.
     */
    private float wait_fee;
    /**
     * A plain float with no unit or range in this class; any value the setter gets is stored
     * unchanged.
     */
    private float commission;
    /**
     * 超过10KM
     */
    public static final float LONG_DISTANCE_KM = 10f;
    /**
     * 10分钟后开始有费用
     */
    public static final int WAIT_FOR_MINUTE = 10;
    public final static int BEFORE_APPOINTED_TIME = 900;
    // 预约时间后10分钟内取消为基础费
    public final static int AFTER_APPOINTED_TIME = 600;
    // 取消基础费
    public final static int BASE_CANCEL_FEE = 6;
    // 取消步进费
    public final static int STEP_CANCEL_FEE = 1;
    // 单程取消最大费用
    public final static int MAX_CANCEL_FEE = 30;

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public void setLow_fee(float low_fee) {
        this.low_fee = low_fee;
    }

    /**
     * Returns low_fee as stored, 0 if setLow_fee was never called.
     */
    public float getlowFee() {
        return low_fee;
    }

    public void setWait_fee(float wait_fee) {
        this.wait_fee = wait_fee;
    }

    public float getWaitFee() {
        return wait_fee;
    }

    public float getLongdistance_km_price() {
        return longdistance_km_price;
    }

    public void setLongdistance_km_price(float longdistance_km_price) {
        this.longdistance_km_price = longdistance_km_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String mTypeName) {
        this.name = mTypeName;
    }
    public float getNight_fee() {
        return night_fee;
    }
    public float getInitiate_price() {
        return initiate_price;
    }

    public void setInitiate_price(float initiate_price) {
        this.initiate_price = initiate_price;
    }

    public float getHour_price() {
        return hour_price;
    }

    public void setHour_price(float hour_price) {
        this.hour_price = hour_price;
    }

    public float getKm_price() {
        return km_price;
    }

    public void setKm_price(float km_price) {
        this.km_price = km_price;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public float getLimit_load() {
        return limit_load;
    }

    public void setLimit_load(float limit_load) {
        this.limit_load = limit_load;
    }

    public float getFuel_tank() {
        return fuel_tank;
    }

    public void setFuel_tank(float fuel_tank) {
        this.fuel_tank = fuel_tank;
    }

    public float getOil_wear() {
        return oil_wear;
    }

    public void setOil_wear(float oil_wear) {
        this.oil_wear = oil_wear;
    }

    public float getInitiate_km() {
        return initiate_km;
    }

    public void setInitiate_km(float initiate_km) {
        this.initiate_km = initiate_km;
    }
}
