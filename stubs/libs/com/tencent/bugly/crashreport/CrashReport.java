// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly:crashreport). The served AAR starts talking
// to Bugly's servers as soon as it is initialised, which no run or test here may reach; this one takes the
// calls the app makes and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }
}
