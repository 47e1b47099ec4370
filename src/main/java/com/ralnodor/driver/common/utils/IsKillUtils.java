package com.ralnodor.driver.common.utils;

/**
 * 应用是否被杀死后重新进入的标志
 */
public class IsKillUtils {
    /**
     * Starts true, so a process restored straight into a BaseActivity exits. Only the login
     * screens clear it.
     */
    public static boolean isKill = true;
}
