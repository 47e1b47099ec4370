/*
 * Holds one order's full record as plain mutable properties, with the assigned driver's record
 * nested as a DriverBean reached through getDriver. Each getter returns its field and each setter
 * overwrites it. No setter checks, converts or derives anything, so whatever fills the object
 * decides what the fields contain. No field is computed from another: the departure and
 * destination strings, the coordinate strings and the from_/to_ numeric pairs sit side by side and
 * are never reconciled here. With no constructor of its own, a new instance starts with null in
 * every reference field and zero in every numeric one.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * Unlike OrderInfo and OrderFeeInfo in the same package, this class does not implement
 * Serializable, so an instance cannot go through Java object serialization as it is declared.
 */
public class OrderDetailInfo {
    /**
     * Primitive ints such as order_id, driver_id and order_state default to 0, so an instance that
     * was never populated reads as id 0 and state 0. Callers cannot tell a real zero from a value
     * that was never set.
     */
    private int order_id;
    private int driver_id;
    /**
     * Declared as Object, like the other Object fields in this class, so it can hold a value of
     * any type or null. getCar_id returns it uncast, and the caller must check its runtime type
     * before casting.
     */
    private Object car_id;
    private String order_no;
    private int order_state;
    /**
     * order_type, and use_type further down, are Strings here, while OrderInfo declares fields of
     * the same names as int. Copying a value between the two classes therefore needs parsing one
     * way and formatting the other.
     */
    private String order_type;
    private String order_time;
    private String orderer;
    private String departure;
    /**
     * departure_coord and destination_coord are kept apart from the numeric from_lon/from_lat and
     * to_lon/to_lat fields. No method converts between the two forms, so updating one leaves the
     * other as it was.
     */
    private String departure_coord;
    private String destination;
    private String destination_coord;
    private int estimate_mileage;
    private String approval;
    private Object evaluate;
    /**
     * star is an int here, but DriverBean.star is a String, so the order's rating and the driver's
     * cannot be compared or assigned without conversion.
     */
    private int star;
    private Object proposal;
    /**
     * estimate_mileage is a primitive int that reads 0 when unset. actual_mileage, and the time
     * and price fields that follow, are Objects that stay null until a setter is called.
     */
    private Object actual_mileage;
    private Object time;
    /**
     * No method relates original_price, discount and settlement_price. The settlement value is
     * stored exactly as given rather than computed from the other two, so keeping them consistent
     * is up to whoever sets them.
     */
    private Object original_price;
    private Object discount;
    private Object settlement_price;
    /**
     * Timestamps are split between String fields (apply_time, approval_time, orders_time) and
     * Object fields (arrive_time through complete_time). None of them is parsed here, so ordering,
     * comparison and formatting are left to the caller.
     */
    private String apply_time;
    private String approval_time;
    private String orders_time;
    private Object arrive_time;
    private Object ride_time;
    private Object payment_time;
    private Object complete_time;
    private String use_type;
    private String use_explain;
    private Object appointment_time;
    private String is_return;
    private String booking_type;
    private Object evaluate_time;
    /**
     * delete_time is an int here but an Object inside DriverBean. At its default of 0 it cannot be
     * told apart from an explicit zero.
     */
    private int delete_time;
    private Object car;
    /**
     * driver is the only nested field with a concrete type; car and ordergps are plain Objects.
     * getDriver hands back the stored instance itself, so a change made through it is seen by
     * every holder of this OrderDetailInfo.
     */
    private DriverBean driver;
    private Object ordergps;
    /**
     * Coordinates are primitive doubles that default to 0.0 when unset, and 0.0 is itself a valid
     * longitude and latitude. An unset point therefore cannot be told apart from a real point at
     * 0,0.
     */
    private double from_lon;
    private double from_lat;
    private String from_addr;
    private double to_lon;
    private double to_lat;
    private String to_addr;
    private String use_time;
    private String car_type_text;
    private String car_number;
    private String head_portrait;
    /**
     * driver_money is a String, as is the field of the same name in OrderFeeInfo. Any arithmetic
     * on it needs parsing first, and the caller must handle a null or non-numeric value.
     */
    private String driver_money;
    private String go_time;
    /**
     * passenger_id is an int defaulting to 0, independent of the passenger_name and
     * passenger_phone Strings declared further down. Nothing links the id to those values.
     */
    private int passenger_id;

    public String getCar_type_text() {
        return car_type_text;
    }

    public void setCar_type_text(String car_type_text) {
        this.car_type_text = car_type_text;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public void setDriver_money(String driver_money) {
        this.driver_money = driver_money;
    }

    public String getGo_time() {
        return go_time;
    }

    public void setGo_time(String go_time) {
        this.go_time = go_time;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public int getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(int passenger_id) {
        this.passenger_id = passenger_id;
    }

    /**
     * passenger_name and passenger_phone, like car_type_id further down, are declared among the
     * accessors. Where a field is placed has no effect on its access or its default value.
     */
    private String passenger_name;
    private String passenger_phone;

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }
    /**
     * car_type_id is an int, as in OrderInfo, while car_type_text holds a separate label. Setting
     * one does not update the other.
     */
    private int car_type_id;
    /**
     * Returns the stored Object as is, or null if setCar_id was never called.
     */
    public Object getCar_id() {
        return car_id;
    }

    public void setCar_id(Object car_id) {
        this.car_id = car_id;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }



    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrderer() {
        return orderer;
    }

    public void setOrderer(String orderer) {
        this.orderer = orderer;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDeparture_coord() {
        return departure_coord;
    }

    public void setDeparture_coord(String departure_coord) {
        this.departure_coord = departure_coord;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination_coord() {
        return destination_coord;
    }

    public void setDestination_coord(String destination_coord) {
        this.destination_coord = destination_coord;
    }

    public int getEstimate_mileage() {
        return estimate_mileage;
    }

    public void setEstimate_mileage(int estimate_mileage) {
        this.estimate_mileage = estimate_mileage;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public Object getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Object evaluate) {
        this.evaluate = evaluate;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public Object getProposal() {
        return proposal;
    }

    public void setProposal(Object proposal) {
        this.proposal = proposal;
    }

    public Object getActual_mileage() {
        return actual_mileage;
    }

    public void setActual_mileage(Object actual_mileage) {
        this.actual_mileage = actual_mileage;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(Object original_price) {
        this.original_price = original_price;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getSettlement_price() {
        return settlement_price;
    }

    public void setSettlement_price(Object settlement_price) {
        this.settlement_price = settlement_price;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getApproval_time() {
        return approval_time;
    }

    public void setApproval_time(String approval_time) {
        this.approval_time = approval_time;
    }

    public String getOrders_time() {
        return orders_time;
    }

    public void setOrders_time(String orders_time) {
        this.orders_time = orders_time;
    }

    public Object getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(Object arrive_time) {
        this.arrive_time = arrive_time;
    }

    public Object getRide_time() {
        return ride_time;
    }

    public void setRide_time(Object ride_time) {
        this.ride_time = ride_time;
    }

    public Object getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(Object payment_time) {
        this.payment_time = payment_time;
    }

    public Object getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(Object complete_time) {
        this.complete_time = complete_time;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getUse_explain() {
        return use_explain;
    }

    public void setUse_explain(String use_explain) {
        this.use_explain = use_explain;
    }

    public Object getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(Object appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getIs_return() {
        return is_return;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public Object getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(Object evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public Object getCar() {
        return car;
    }

    public void setCar(Object car) {
        this.car = car;
    }

    /**
     * Returns null until setDriver is called, so a chained call such as getDriver().getName()
     * needs a null check first.
     */
    public DriverBean getDriver() {
        return driver;
    }

    /**
     * Stores the given reference, null included, without copying it. Later changes to the passed
     * DriverBean therefore show through getDriver.
     */
    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public Object getOrdergps() {
        return ordergps;
    }

    public void setOrdergps(Object ordergps) {
        this.ordergps = ordergps;
    }

    public double getFrom_lon() {
        return from_lon;
    }

    public void setFrom_lon(double from_lon) {
        this.from_lon = from_lon;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(double from_lat) {
        this.from_lat = from_lat;
    }

    public String getFrom_addr() {
        return from_addr;
    }

    public void setFrom_addr(String from_addr) {
        this.from_addr = from_addr;
    }

    public double getTo_lon() {
        return to_lon;
    }

    public void setTo_lon(double to_lon) {
        this.to_lon = to_lon;
    }

    public double getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(double to_lat) {
        this.to_lat = to_lat;
    }

    public String getTo_addr() {
        return to_addr;
    }

    public void setTo_addr(String to_addr) {
        this.to_addr = to_addr;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    /**
     * A static nested class, so it can be created without an enclosing OrderDetailInfo instance.
     * It holds the driver's own record, and an order reaches it only through the driver field.
     */
    public static class DriverBean {
        /**
         * DriverBean.driver_id and the outer OrderDetailInfo.driver_id are separate fields.
         * Nothing keeps them equal, so code that changes one must set the other itself.
         */
        private int driver_id;
        private int user_id;
        private int car_rental_id;
        private String name;
        private String id_card;
        private int age;
        private String birthday;
        private String sex;
        private String phone;
        private String add;
        private int driving_age;
        private String original_position;
        private String language;
        /**
         * The image fields from head_img to residence_permit_img are Objects that stay null until
         * set. Callers must check each one's runtime type before using it.
         */
        private Object head_img;
        private Object half_body_img;
        private Object body_img;
        private Object insurance_img;
        private Object contract_img;
        private Object id_img;
        private Object driver_license_img;
        private Object residence_permit_img;
        private String bank_card;
        private String wechat;
        private String alipay;
        /**
         * work_state and state are ints defaulting to 0, so an unset driver record reads as state
         * 0 in both.
         */
        private int work_state;
        private Object register_time;
        private String driver_no;
        private String bank;
        /**
         * This delete_time is an Object and may be null, unlike the outer int delete_time, which
         * reads 0 when unset.
         */
        private Object delete_time;
        private int state;
        /**
         * star, score and rate are Strings, so numeric comparison or averaging needs parsing, and
         * a null value must be allowed for.
         */
        private String star;
        private String score;
        private String rate;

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

        public int getCar_rental_id() {
            return car_rental_id;
        }

        public void setCar_rental_id(int car_rental_id) {
            this.car_rental_id = car_rental_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAdd() {
            return add;
        }

        public void setAdd(String add) {
            this.add = add;
        }

        public int getDriving_age() {
            return driving_age;
        }

        public void setDriving_age(int driving_age) {
            this.driving_age = driving_age;
        }

        public String getOriginal_position() {
            return original_position;
        }

        public void setOriginal_position(String original_position) {
            this.original_position = original_position;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Object getHead_img() {
            return head_img;
        }

        public void setHead_img(Object head_img) {
            this.head_img = head_img;
        }

        public Object getHalf_body_img() {
            return half_body_img;
        }

        public void setHalf_body_img(Object half_body_img) {
            this.half_body_img = half_body_img;
        }

        public Object getBody_img() {
            return body_img;
        }

        public void setBody_img(Object body_img) {
            this.body_img = body_img;
        }

        public Object getInsurance_img() {
            return insurance_img;
        }

        public void setInsurance_img(Object insurance_img) {
            this.insurance_img = insurance_img;
        }

        public Object getContract_img() {
            return contract_img;
        }

        public void setContract_img(Object contract_img) {
            this.contract_img = contract_img;
        }

        public Object getId_img() {
            return id_img;
        }

        public void setId_img(Object id_img) {
            this.id_img = id_img;
        }

        public Object getDriver_license_img() {
            return driver_license_img;
        }

        public void setDriver_license_img(Object driver_license_img) {
            this.driver_license_img = driver_license_img;
        }

        public Object getResidence_permit_img() {
            return residence_permit_img;
        }

        public void setResidence_permit_img(Object residence_permit_img) {
            this.residence_permit_img = residence_permit_img;
        }

        public String getBank_card() {
            return bank_card;
        }

        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public int getWork_state() {
            return work_state;
        }

        public void setWork_state(int work_state) {
            this.work_state = work_state;
        }

        public Object getRegister_time() {
            return register_time;
        }

        public void setRegister_time(Object register_time) {
            this.register_time = register_time;
        }

        public String getDriver_no() {
            return driver_no;
        }

        public void setDriver_no(String driver_no) {
            this.driver_no = driver_no;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public Object getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(Object delete_time) {
            this.delete_time = delete_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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
    }
}
