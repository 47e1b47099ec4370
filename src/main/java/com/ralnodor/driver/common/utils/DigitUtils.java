/*
 * String helpers that test for or extract the ASCII digits 0–9, treating null as having none.
 */
package com.ralnodor.driver.common.utils;

/**
 * 数字工具
 */
public class DigitUtils {

    /**
     * 是否含有数字
     */
    public static boolean HasDigit(String content) {
        // matches must cover the whole string, and (?s) lets . cross newlines, so a digit on any
        // line counts.
        return content != null && content.matches("(?s).*[0-9].*");
    }

    /**
     * 取出字符串中的全部数字，例如 "Total 12,345 KM" 得到 "12345"；没有数字时返回 ""
     */
    public static String getNumbers(String content) {
        return content == null ? "" : content.replaceAll("[^0-9]", "");
    }
}
