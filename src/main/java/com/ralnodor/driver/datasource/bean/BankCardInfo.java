/*
 * Read-only bank card record. Its field names match the snake_case JSON keys, so Gson fills the
 * private fields by reflection and no setters are needed.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * One bound bank card from cardList. The list travels to the withdraw screen in a Bundle, so the
 * class is Serializable.
 */
public class BankCardInfo implements Serializable {
    /**
     * Missing keys leave the id at 0 and the strings at null.
     */
    private int driver_card_id;
    private String bank_name;
    /**
     * Full card number; the screens show its last four characters.
     */
    private String bank_number;

    public int getDriver_card_id() {
        return driver_card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }
}
