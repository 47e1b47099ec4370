/*
 * Keeps a registry of in-flight Retrofit calls, grouped by an owning class name and then by a
 * per-request key, so a screen can cancel all of its outstanding requests at once. addCall stores
 * a call, remove drops one that has finished, and cancelClassAll takes a whole group out and
 * cancels it. All three lock the single shared instance, so the nested maps are never changed
 * concurrently.
 */
package com.ralnodor.driver.common.utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 请求管理：按所属类名和 key 记录进行中的请求，便于页面销毁时取消
 */
public class Retrofit2CallHelper {

    private static Retrofit2CallHelper instance;

    /**
     * className -> (key -> call). A HashMap, because some calls are added under a null className.
     */
    private final Map<String, Map<String, Call<?>>> calls = new HashMap<>();

    /**
     * Lazy singleton; the method is synchronized so two threads cannot create two instances.
     */
    public static synchronized Retrofit2CallHelper getInstance() {
        if (instance == null) {
            instance = new Retrofit2CallHelper();
        }
        return instance;
    }

    public synchronized void addCall(String className, String key, Call<?> call) {
        Map<String, Call<?>> classCalls = calls.get(className);
        if (classCalls == null) {
            classCalls = new HashMap<>();
            calls.put(className, classCalls);
        }
        // A call added under an existing key replaces the earlier one without cancelling it.
        classCalls.put(key, call);
    }

    public synchronized void remove(String className, String key) {
        Map<String, Call<?>> classCalls = calls.get(className);
        if (classCalls != null) {
            classCalls.remove(key);
            // Empty groups are dropped so the outer map keeps no key for a class with nothing
            // pending.
            if (classCalls.isEmpty()) {
                calls.remove(className);
            }
        }
    }

    /**
     * Cancels every call of className and drops them.
     */
    public synchronized void cancelClassAll(String className) {
        // The group is taken out before cancelling, so a later remove for one of these keys finds
        // nothing.
        Map<String, Call<?>> classCalls = calls.remove(className);
        if (classCalls != null) {
            for (Call<?> call : classCalls.values()) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }
}
