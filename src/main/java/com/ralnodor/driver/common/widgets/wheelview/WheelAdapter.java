/*
 * Minimal text data source: a count and the string at each index from 0 to count minus one.
 */
package com.ralnodor.driver.common.widgets.wheelview;

/**
 * 转轮数据接口
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
