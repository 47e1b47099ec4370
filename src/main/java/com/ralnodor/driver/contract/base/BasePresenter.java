/*
 * Declares the no-argument start hook that presenter types implementing this contract share.
 */
package com.ralnodor.driver.contract.base;

public interface BasePresenter {

    void start();
}
