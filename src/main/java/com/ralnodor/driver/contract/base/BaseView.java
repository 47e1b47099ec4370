/*
 * Generic view contract that ties a view to its presenter type T and adds a hook for a retry
 * message.
 */
package com.ralnodor.driver.contract.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void reRequest(String msg);
}
