/*
 * Defines a contract for storing handles by tag and then cancelling or discarding one of them or
 * all of them.
 */
package com.ralnodor.driver.api;

public interface RetrofitActionManager<T, D> {

    /** 添加 */
    void add(T tag, D handle);

    /** 取消 */
    void cancel(T tag);

    /** 取消所有 */
    void cancelAll();

    /** 移除单个 */
    void remove(T tag);

    /** 移除所有 */
    void removeAll();

}
