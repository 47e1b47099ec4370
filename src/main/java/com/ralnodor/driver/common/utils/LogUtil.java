/*
 * Thin wrapper over android.util.Log with a fixed tag, and a switch that silences every level.
 */
package com.ralnodor.driver.common.utils;

import android.util.Log;

/**
 * 日志工具，SHOW_LOG 为 false 时不输出
 */
public class LogUtil {

    private static final String TAG = "driver";

    /**
     * MyApplication sets this to false when the app starts.
     */
    public static boolean SHOW_LOG = true;

    public static void v(String msg) {
        if (SHOW_LOG) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (SHOW_LOG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (SHOW_LOG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (SHOW_LOG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (SHOW_LOG) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
