/*
 * Hashes text with MD5 into upper-case hexadecimal.
 */
package com.ralnodor.driver.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Utils {

    /**
     * Upper-case hex MD5 of the UTF-8 text.
     */
    public static String MD5(String text) {
        try {
            // text must not be null.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff widens each byte as unsigned, so 0xAB prints as "AB" rather than a
                // negative value, giving 32 characters in total.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this wraps an exception that should
            // not occur.
            throw new IllegalStateException(e);
        }
    }
}
