// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly:crashreport). The served AAR starts talking
// to Bugly's servers as soon as it is initialised, which no run or test here may reach; this one keeps the
// settings the app gives it and uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static UserStrategy userStrategy;

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy strategy) {
        appId = id;
        userStrategy = strategy;
    }
}
