/*
 * A process-wide registry that maps string tags to Retrofit calls, so that requests can be aborted
 * by tag later. cancel aborts a call and forgets it, while remove only forgets it. Adding with a
 * tag that is already present replaces the earlier call, and the replaced call can no longer be
 * reached through this manager.
 */
package com.ralnodor.driver.api;

import com.ralnodor.driver.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class RetrofitApiManager implements RetrofitActionManager<String, Call> {

    private static RetrofitApiManager instance = null;

    private Map<String, Call> calls = new HashMap<>();


    public static RetrofitApiManager getInstance() {

        // The class lock is taken on every call, so only one instance is ever created, even when
        // threads race on first use.
        synchronized (RetrofitApiManager.class) {
            if (instance == null) {
                instance = new RetrofitApiManager();
            }
        }
        return instance;
    }

    private RetrofitApiManager() {
    }

    @Override
    public void add(String tag, Call call) {
        LogUtil.i("add call==================" + tag);
        // HashMap.put overwrites any call already stored under the same tag.
        calls.put(tag, call);
    }

    @Override
    public void remove(String tag) {
        // Removing from an empty map is already a no-op, so this check only skips that call.
        if (!calls.isEmpty()) {
            calls.remove(tag);
        }
    }

    @Override
    public void removeAll() {
        if (!calls.isEmpty()) {
            calls.clear();
        }
    }

    @Override
    public void cancel(String tag) {
        if (!calls.isEmpty()) {
            // An unknown tag returns without any change.
            if (calls.get(tag) == null) {
                return;
            }
            if (!calls.get(tag).isCanceled()) {
                calls.get(tag).cancel();
            }
            // The entry is dropped whether this method cancelled the call or it was already
            // cancelled.
            calls.remove(tag);
        }
    }

    @Override
    public void cancelAll() {
        LogUtil.i("cancelAll maps==================" + calls.isEmpty());
        if (!calls.isEmpty()) {
            Set<String> tags = calls.keySet();
            for (String tag : tags) {
                LogUtil.i("cancelAll call==================" + tag);
                if (!calls.get(tag).isCanceled()) {
                    //如果没有被取消
                    calls.get(tag).cancel();
                }
            }
            // Clearing happens after the loop and not inside it, because removing entries while
            // iterating over keySet would throw ConcurrentModificationException.
            calls.clear();
        }
    }
}
