/*
 * Reads the installed app's version name from the PackageManager, returning an empty string when
 * it is missing or the lookup fails.
 */
package com.ralnodor.driver.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VerSionUtils {
    /**
     * 获取应用版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty name becomes "". On an exception, the initial "" is returned after
            // logging.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("Exception", e);
        }
        return versionName;
    }
}
