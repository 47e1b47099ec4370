/*
 * Holds the last account's phone and password, and is Serializable so it can be written out or
 * passed in a Bundle.
 */
package com.ralnodor.driver.common;

import java.io.Serializable;

/**
 * The last login account, kept so the login screen can pre-fill it. The password is stored as
 * typed (empty after a face login).
 */
public class Account implements Serializable {
    private String phone;
    private String password;

    public Account(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
