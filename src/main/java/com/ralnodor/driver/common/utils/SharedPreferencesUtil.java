/*
 * Stores the signed-in user's data in a private "user" preferences file, kept apart from the
 * general config file. It holds the token, account, driver id, first-open flag, head images per
 * phone, a login-name history and a start mileage per order. Objects and lists are stored as Gson
 * JSON strings and parsed back on read. Every write goes through apply, so it returns at once and
 * is saved in the background.
 */
package com.ralnodor.driver.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.common.Account;
import com.ralnodor.driver.common.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关数据的本地存取
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "user";
    private static final String KEY_LOGIN_NAME_HISTORY = "login_name_history";
    /**
     * A prefix only: the order id is appended, so each order gets its own key, e.g. order 42 uses
     * start_pic_42.
     */
    private static final String KEY_START_PIC = "start_pic_";

    private static SharedPreferencesUtil instance;

    /**
     * One Gson instance serves both the account JSON and the history list JSON.
     */
    private final Gson gson = new Gson();

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null removes the token, and getToken then returns null.
     */
    public void persistentToken(String token) {
        getPreferences().edit().putString(Constant.PREF_KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return getPreferences().getString(Constant.PREF_KEY_TOKEN, null);
    }

    public void persistentAccount(Account account) {
        // A null account stores null, which removes the key, so getAccount then returns null.
        getPreferences().edit().putString(Constant.PREF_KEY_ACCOUNT, account == null ? null : gson.toJson(account)).apply();
    }

    public Account getAccount() {
        String json = getPreferences().getString(Constant.PREF_KEY_ACCOUNT, null);
        // An absent or empty string gives null and is never handed to Gson.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, Account.class);
    }

    public void persistentDriverId(String driverId) {
        getPreferences().edit().putString(Constant.PREF_KEY_DRIVER_ID, driverId).apply();
    }

    public String getDriverId() {
        // Defaults to an empty string, not null, so callers can use the result without a null
        // check.
        return getPreferences().getString(Constant.PREF_KEY_DRIVER_ID, "");
    }

    public void persistentFristOpen(boolean firstOpen) {
        getPreferences().edit().putBoolean(Constant.PREF_KEY_FIRST_OPEN, firstOpen).apply();
    }

    /**
     * true until the guide has been left once.
     */
    public boolean getFristOpen() {
        return getPreferences().getBoolean(Constant.PREF_KEY_FIRST_OPEN, true);
    }

    /**
     * 头像地址，按手机号保存
     */
    public void persistentHead(String headImg, String phone) {
        // The key is the head key, an underscore and the phone, so each phone number keeps its own
        // image address.
        getPreferences().edit().putString(Constant.PREF_KEY_HEAD + "_" + phone, headImg).apply();
    }

    /**
     * 保存登录名历史，最近的在前，不重复
     */
    public void saveLoginNameHistoryList(String phone) {
        // A null or empty phone number is never recorded.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Any earlier copy of the phone is removed and the phone is put first, e.g. history [A, B]
        // and a login with B gives [B, A], with no duplicates.
        List<String> list = getLoginNameHistoryList();
        list.remove(phone);
        list.add(0, phone);
        getPreferences().edit().putString(KEY_LOGIN_NAME_HISTORY, gson.toJson(list)).apply();
    }

    public List<String> getLoginNameHistoryList() {
        String json = getPreferences().getString(KEY_LOGIN_NAME_HISTORY, null);
        // Without stored history a new mutable list is returned, so saveLoginNameHistoryList can
        // always remove from it and insert into it.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds an ArrayList of String rather than
        // a raw list.
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 保存订单的开始里程
     */
    public void persistentStartPic(String startMile, String orderId) {
        getPreferences().edit().putString(KEY_START_PIC + orderId, startMile).apply();
    }

    /**
     * 订单的开始里程，没有时为 "0"
     */
    public String getStartPic(String orderId) {
        // An empty stored value counts as missing, just like an absent key.
        String mile = getPreferences().getString(KEY_START_PIC + orderId, null);
        return TextUtils.isEmpty(mile) ? "0" : mile;
    }
}
