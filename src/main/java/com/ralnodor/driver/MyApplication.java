/*
 * Application subclass that prepares the process at startup (multidex, crash reporting, speech,
 * push and activity tracking) and keeps process-wide driver, user and location state. onCreate
 * stores the singleton and the application context before running the init steps, because
 * initCrashReport reads appContext. Location lives in a memory field and is mirrored to shared
 * preferences as JSON, so getLocationInfo can fall back to the stored copy after the field is
 * lost.
 */
package com.ralnodor.driver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.MyActivityLifecycleCallbacks;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.TTSUtils;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.service.IntentService;
import com.ralnodor.driver.service.PushService;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends MultiDexApplication {

    private DriverInfo driverInfo;
    private LocationInfo locationInfo;

    private UserInfo mUserIfo;

    private static MyApplication instance;

    /**
     * Returns the object stored by onCreate; if called before onCreate runs, it constructs a new
     * one instead.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing in attachBaseContext loads the secondary dex files before onCreate or any
        // other class that may live in them runs.
        MultiDex.install(base);
    }

    private static Context appContext;
    private Gson gson;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.SHOW_LOG = false;
        // Both statics must be set before the init calls below, since initCrashReport dereferences
        // appContext.
        instance = this;
        appContext = getApplicationContext();

        initCrashReport();
        initSpeech();
        initPush();
        registerActivityCallbacks();
    }

    private void initCrashReport() {
        String packageName = appContext.getPackageName();
        // readProcessName yields null when /proc cannot be read, and the check below then treats
        // the process as the main one.
        String processName = readProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // only the main process uploads crash reports
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(appContext, "BUGLY_APP_ID", true, strategy);
    }


    private void initSpeech() {
        SpeechUtility.createUtility(this, "appid=IFLYTEK_APP_ID");
        Setting.setShowLog(false);
        TTSUtils.getInstance().init();
    }


    private void initPush() {
        PushManager.getInstance().initialize(this, PushService.class);
        PushManager.getInstance().registerPushIntentService(this, IntentService.class);
    }


    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                // Each start overwrites the tracked activity, so ActivityUtils holds the most
                // recently started one.
                ActivityUtils.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
            }
        });
    }

    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline is NUL-terminated, and trim strips characters up to space, so "pkg:remote\0"
            // becomes "pkg:remote".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }


    public DriverInfo getDriverInfo() {
        return driverInfo;
    }


    public UserInfo getmUserIfo() {
        return mUserIfo;
    }

    public void setmUserIfo(UserInfo mUserIfo) {
        this.mUserIfo = mUserIfo;
    }

    public LocationInfo getLocationInfo() {
        // Only the first call reads preferences; if nothing is stored the field stays null and
        // later calls read again.
        if (locationInfo == null) {
            locationInfo = getLocationFromSp();
        }
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        // Writes through to preferences; a null argument is stored as the JSON text "null", which
        // getLocationFromSp parses back to null.
        saveLocationToSp(locationInfo);
    }

    public static Context getContext() {
        return MyApplication.appContext;
    }

    public void saveLocationToSp(LocationInfo info) {
        // One Gson instance is created lazily and shared by the save and load methods.
        if (gson == null) {
            gson = new Gson();
        }
        SharedPreferencesHelper.getInstance().putString("location", gson.toJson(info, LocationInfo.class));
    }

    public LocationInfo getLocationFromSp() {
        if (gson == null) {
            gson = new Gson();
        }
        String locationJson = SharedPreferencesHelper.getInstance().getString("location");
        // A missing key or empty string returns null without calling the parser.
        if (TextUtils.isEmpty(locationJson)) {
            return null;
        }
        return gson.fromJson(locationJson, LocationInfo.class);
    }
}
