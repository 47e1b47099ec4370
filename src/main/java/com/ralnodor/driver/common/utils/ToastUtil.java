/*
 * Shows toasts through one shared Toast built from the application context, so a new message
 * replaces the text and duration of the current one instead of queuing another.
 */
package com.ralnodor.driver.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralnodor.driver.MyApplication;

/**
 * 吐丝
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String text) {
        // Only this overload skips null or empty text; the two-argument form shows whatever it is
        // given.
        if (!TextUtils.isEmpty(text)) {
            showToast(text, Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToast(int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), resId, duration);
        } else {
            toast.setText(resId);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
