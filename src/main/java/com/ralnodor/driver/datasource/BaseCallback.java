/*
 * Common parent of most datasource callbacks, adding one shared login-timeout notification.
 */
package com.ralnodor.driver.datasource;

public interface BaseCallback {

    void onLoginTimeOut();
}
