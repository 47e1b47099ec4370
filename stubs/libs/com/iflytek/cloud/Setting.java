/*
 * Stand-in for iFlytek MSC's com.iflytek.cloud.Setting. The real SDK (Msc.jar plus libmsc.so
 * from iFlytek's console, on no registry here) is a client of iFlytek's cloud speech engine.
 */
package com.iflytek.cloud;

public class Setting {

    /**
     * Only stored, never read, so log output does not change.
     */
    private static boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
