/*
 * Debounces repeated actions with one timestamp shared by every caller: isInFilterTime rejects any
 * call that arrives within a given window of the last accepted one.
 */
package com.ralnodor.driver.common.utils;

/**
 * 防止重复点击
 */
public class TimeFilterUtils {

    private static TimeFilterUtils instance;

    /**
     * Starts at 0, so the first call is accepted. It is shared, so an accepted click on one button
     * also blocks another within the window.
     */
    private long lastTime;

    public static synchronized TimeFilterUtils getInstance() {
        if (instance == null) {
            instance = new TimeFilterUtils();
        }
        return instance;
    }

    /**
     * True when the last accepted call was less than millis ago. Otherwise the call is accepted:
     * now is recorded and false is returned.
     */
    public synchronized boolean isInFilterTime(long millis) {
        long now = System.currentTimeMillis();
        // With millis 500, a call 300 ms after the last accepted one returns true and leaves
        // lastTime unchanged, so the window counts from the accepted call.
        if (now - lastTime < millis) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
