/*
 * Plain holder, filled through setters, for an APK's app name, package name, version code and
 * version name; only the version code can be read back.
 */
package com.ralnodor.driver.datasource.bean;

/**
 * Package details read from a downloaded APK file (not JSON); the version code is compared with
 * the remote one before installing.
 */
public class ApkInfo {
    private String appName;
    private String packageName;
    /**
     * Compared as an int, so the ordering is numeric: 10 is newer than 9.
     */
    private int versionCode;
    private String versionName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
