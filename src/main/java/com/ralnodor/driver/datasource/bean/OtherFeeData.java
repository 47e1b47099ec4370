/*
 * Pairs one extra-fee name with its value, both Strings, with no validation. The value need not be
 * numeric, and either field may be null until set.
 */
package com.ralnodor.driver.datasource.bean;

import java.io.Serializable;

/**
 * 自定义其他费用名目对象
 */
public class OtherFeeData implements Serializable{
    private String otherFeeName;
    private String otherFeeValue;

    public String getOtherFeeName() {
        return otherFeeName;
    }

    public void setOtherFeeName(String otherFeeName) {
        this.otherFeeName = otherFeeName;
    }

    public String getOtherFeeValue() {
        return otherFeeValue;
    }

    public void setOtherFeeValue(String otherFeeValue) {
        this.otherFeeValue = otherFeeValue;
    }
}
