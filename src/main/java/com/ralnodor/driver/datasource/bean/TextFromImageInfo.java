/*
 * Holds the text of one recognised line in a single field, exposed only through its getter.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * One recognised text line (elements of data.item_list of the OCR reply).
 */
public class TextFromImageInfo {
    private String itemstring;

    public String getItemstring() {
        return itemstring;
    }
}
