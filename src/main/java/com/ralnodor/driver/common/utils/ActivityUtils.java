/*
 * Holds the activity last reported by MyActivityLifecycleCallbacks, and offers two FragmentManager
 * helpers that add fragments or switch between them. The current activity may be null before any
 * start, after it is destroyed, or once it has been garbage-collected.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;

/**
 * 当前 Activity 记录与 Fragment 切换
 */
public class ActivityUtils {

    private static ActivityUtils instance;

    /**
     * Held weakly so a destroyed activity is not kept alive.
     */
    private WeakReference<Activity> currentActivity;

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        // Returns null when nothing is set or the activity has been collected, so callers must
        // check.
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Adds fragment to frameId under tag; a fragment that is already added is left as it is.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        // Adding an already added fragment again would throw, so the method returns early instead.
        if (fragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        // This is commit rather than commitAllowingStateLoss, so calling it after the activity has
        // saved its state throws IllegalStateException.
        transaction.commit();
    }

    /**
     * Hides from and shows to, adding to under tag first if needed. Passing the same fragment as
     * both leaves it shown.
     */
    public static void switchFragmentOnActivity(FragmentManager fragmentManager, Fragment from, Fragment to, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // from may be null, for example on the first switch.
        if (from != null && from != to) {
            transaction.hide(from);
        }
        // Hidden fragments stay added, so switching back shows the existing instance along with
        // its state.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(frameId, to, tag);
        }
        transaction.commit();
    }
}
