/*
 * Reads and writes string and int values in the app-wide private "config" preferences file. Writes
 * use apply, so they persist in the background while reads in the same process see the new value
 * at once.
 */
package com.ralnodor.driver.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnodor.driver.MyApplication;

/**
 * 通用 SharedPreferences 存取
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "config";

    private static SharedPreferencesHelper instance;

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    /**
     * Looked up again on every call rather than cached; the platform hands back the same instance
     * for the same file name.
     */
    private SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Each put opens its own editor, so two puts in a row are two separate writes.
     */
    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * 0 when nothing is stored.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }
}
