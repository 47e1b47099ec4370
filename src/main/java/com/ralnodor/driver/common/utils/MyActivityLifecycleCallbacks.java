/*
 * Keeps ActivityUtils' current activity in step with the lifecycle once it is registered with the
 * Application; only start, resume and destroy do any work.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity 生命周期回调：记录当前显示的 Activity
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume set it, so returning to an activity makes it current again.
        ActivityUtils.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityUtils.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * A destroyed activity that is still the current one is cleared.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity, so a newer activity that is already current is not cleared.
        if (ActivityUtils.getInstance().getCurrentActivity() == activity) {
            ActivityUtils.getInstance().setCurrentActivity(null);
        }
    }
}
