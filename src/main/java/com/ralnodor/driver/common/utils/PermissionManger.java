/*
 * Checks a group of runtime permissions and calls the listener once all of them are granted. When
 * some are missing, the request is stored under a fresh request code in a static SparseArray and
 * asked for. onRequestPermissionsResult, forwarded by the host activity, looks up that entry,
 * removes it, and either calls the listener or shows the tip. A denial never calls the listener.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：全部授予后回调一次监听。
 * The host activity forwards onRequestPermissionsResult to this class.
 */
public class PermissionManger {

    public interface HasPermissionListener {
        void onHasPermission(String permission);
    }

    private static class PendingRequest {
        String tip;
        String[] permissions;
        boolean showTip;
        HasPermissionListener listener;
    }

    /**
     * Keyed by request code. Entries live until their result arrives.
     */
    private static final SparseArray<PendingRequest> pending = new SparseArray<>();
    private static int nextRequestCode = 0x007f;

    public static void checkPermission(Activity activity, String tip, String[] permissions, HasPermissionListener listener) {
        checkPermission(activity, tip, permissions, true, listener);
    }

    /**
     * @param showTip whether tip is shown when a permission is denied
     */
    public static void checkPermission(Activity activity, String tip, String[] permissions, boolean showTip,
                                       HasPermissionListener listener) {
        // Only permissions that are not yet granted are requested, but the listener always
        // receives the full list.
        List<String> missing = new ArrayList<>();
        // Below Android M, permissions are granted at install, so missing stays empty and the
        // listener runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // In this case the listener runs synchronously, before checkPermission returns. For
            // example, {CAMERA, RECORD_AUDIO} is passed as
            // "android.permission.CAMERA,android.permission.RECORD_AUDIO".
            listener.onHasPermission(TextUtils.join(",", permissions));
            return;
        }
        PendingRequest request = new PendingRequest();
        request.tip = tip;
        request.permissions = permissions;
        request.showTip = showTip;
        request.listener = listener;
        int requestCode = nextRequestCode;
        // Request codes stay within the lower 16 bits that FragmentActivity accepts.
        nextRequestCode = nextRequestCode >= 0xffff ? 0x007f : nextRequestCode + 1;
        pending.put(requestCode, request);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PendingRequest request = pending.get(requestCode);
        // A code that was not issued here, or was already handled, is ignored.
        if (request == null) {
            return;
        }
        // Removed before the listener runs, so each code is handled at most once.
        pending.remove(requestCode);
        // An empty grantResults, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            request.listener.onHasPermission(TextUtils.join(",", request.permissions));
        } else if (request.showTip && !TextUtils.isEmpty(request.tip)) {
            ToastUtil.showToast(request.tip);
        }
    }
}
