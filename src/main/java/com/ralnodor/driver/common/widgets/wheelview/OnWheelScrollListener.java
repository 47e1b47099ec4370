/*
 * Callbacks that fire once when a drag starts and once when it ends.
 */
package com.ralnodor.driver.common.widgets.wheelview;

/**
 * 转轮滚动监听
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
