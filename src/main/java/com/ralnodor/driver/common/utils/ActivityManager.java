/*
 * Keeps an ordered list of activities that callers register and unregister. From it, code can find
 * the top live activity, or finish every instance of one class or all of them. One instance is
 * created lazily and shared.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理
 */
public class ActivityManager {

    private static ActivityManager instance;

    /**
     * Entries keep the order of addActivity calls. Duplicates are allowed, and removeActivity
     * drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity that is not finishing, or null.
     */
    public Activity currentActivity() {
        // The scan starts from the newest entry, so a top activity that is finishing is skipped
        // for the one beneath it.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes and drops every tracked instance of cls.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // This is an exact class match, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                // Removal goes through the iterator, because removing from the list during the
                // loop would throw ConcurrentModificationException.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // The list is copied and cleared before anything is finished, so removeActivity calls made
        // during finishing cannot change the list being iterated.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
