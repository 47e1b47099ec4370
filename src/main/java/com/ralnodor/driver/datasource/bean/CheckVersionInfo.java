/*
 * Holds one integer flag from a reply; it is 0 when the key is absent, because Gson leaves missing
 * ints at their default.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * Reply of checkVersion, mapped whole. is_update 1 turns on the base64 encoding of request params.
 */
public class CheckVersionInfo {
    private int is_update;

    public int getIs_update() {
        return is_update;
    }
}
