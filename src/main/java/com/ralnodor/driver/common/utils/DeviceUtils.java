/*
 * Gathers static helpers for device and app facts: dp/px conversion, screen size, storage and
 * network state, the app's version and meta-data, facts read from an uninstalled APK, the device
 * id, process names, folder creation, turning a Uri into a File, and copying text to the
 * clipboard. Most helpers read a Context or a system service and return a default ("", 0 or null)
 * instead of throwing when a lookup fails. isNetworkConnected uses the application Context, so it
 * and the two error-message helpers need no Context argument.
 */
package com.ralnodor.driver.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.datasource.bean.ApkInfo;

import java.io.File;
import java.util.List;

/**
 * Description: 设备 utils
 */
public class DeviceUtils {
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dp2px(Context context, float dipValue) {
        // density is the scale from dp to px (1.0 at mdpi), and adding 0.5 before the int cast
        // rounds to the nearest pixel; for example, 13dp at density 1.5 gives 19.5 + 0.5 = 20px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounded the same way; for example, 25px at density 2.0 gives 12.5 + 0.5 = 13dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int deviceWidth(Context context) {
        // Width of the current display in pixels, which follows the orientation the resources
        // report.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int deviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断SD卡是否可用
     */
    public static boolean isSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断手机网络是否连接
     * 使用app context获取网络状态
     */
    public static boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager cm = null;
        NetworkInfo info = null;

        // Returns false while the application Context is not yet available, and also when there is
        // no active network.
        Context context = MyApplication.getContext();
        if (context != null) {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isAvailable();
            }
        }
        return isConnected;
    }

    /**
     * 获取本机异常时的错误信息
     */
    public static String getErrorMsg() {
        // Picks the message by network state: when connected, the failure is blamed on the server,
        // and otherwise on the network.
        return DeviceUtils.isNetworkConnected() ? "服务器异常，请稍后再试！" : "网络异常，请检查网络！";
    }

    /**
     * 获取本机异常时的错误信息
     */
    public static String getErrorMsg2() {
        return DeviceUtils.isNetworkConnected() ? "请求失败，请稍后再试！" : "网络异常，请检查网络！";
    }

    /**
     * 获取手机APP当前版本名称
     */
    public static String getVersionName(Context context) {
        // Returns "" if the lookup throws; if the package info has a null versionName, null is
        // returned.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取手机APP当前版本代码
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when context is null or the lookup throws.
        int versionCode = 0;

        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    /**
     * 获取安装包信息
     */
    public static ApkInfo getApkInfo(String strFilePath, Context context) {
        ApkInfo apkInfo = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // Parses the APK file without installing it; a file that cannot be parsed gives null,
            // and then null is returned.
            PackageInfo info = pm.getPackageArchiveInfo(strFilePath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                // Pointing both source dirs at the archive lets getApplicationLabel load the label
                // from the APK's own resources.
                appInfo.sourceDir = strFilePath;
                appInfo.publicSourceDir = strFilePath;

                String appName = pm.getApplicationLabel(appInfo).toString();
                String packageName = appInfo.packageName;
                int versionCode = info.versionCode;
                String versionName = info.versionName;

                LogUtil.e(String.format("PkgInfo: %s", String.format("PackageName:%s, VesionCode: %s, VesionName: %s, AppName: %s",
                        packageName, versionCode + "", versionName, appName)));

                apkInfo = new ApkInfo();
                apkInfo.setAppName(appName);
                apkInfo.setPackageName(packageName);
                apkInfo.setVersionCode(versionCode);
                apkInfo.setVersionName(versionName);
            }
        }

        return apkInfo;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Returns "" without reading the id when READ_PHONE_STATE is not granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String id = telephonyManager.getDeviceId();
        // Maps a null id (for example, on a device without telephony) to "".
        return id == null ? "" : id;
    }

    /**
     * 当前设备厂商
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 当前设备型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备的系统版本号 [系统的API级别，如LOLLIPOP=21,MARSH=23...]
     */
    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备的系统版本号
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前app进程ID
     */
    public static int getAppProcessId() {
        return android.os.Process.myPid();
    }

    /**
     * 获取进程名称
     */
    public static String getAppProcessName(Context context, int pid) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        String processName = null;
        PackageManager pm = context.getPackageManager();
        // Scans the running processes for the pid; null is returned when none matches.
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            try {
                if (appProcess.pid == pid) {
                    // Throws when the process name is not an installed package name; the exception
                    // is logged, processName stays unset, and the loop goes on, so such a process
                    // yields null.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(applicationInfo);
                    processName = appProcess.processName;
                    break;
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
        return processName;
    }

    public static String createAPPFolder(String folder, Application context) {
        // Same as the three-argument form without a child folder.
        return createAPPFolder(folder, context, null);
    }

    /**
     * 存在SD卡存储，如不能存在创建到cache目录
     */
    public static String createAPPFolder(String folder, Application context, String childFolder) {
        File sdDir = Environment.getExternalStorageDirectory();
        File fileDir;

        // Uses external storage when it is mounted, and otherwise the app's cache dir; for
        // example, folder "logs" with childFolder "img" gives <external>/logs/img.
        if (isSDCardAvailable() && sdDir != null) {
            fileDir = new File(sdDir, folder);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } else {
            fileDir = context.getCacheDir();
            fileDir = new File(fileDir, folder);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        if (childFolder != null) {
            fileDir = new File(fileDir, childFolder);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        // The path is returned whether or not mkdirs succeeded.
        return fileDir.getAbsolutePath();
    }

    /**
     * 将uri转化URL转成file
     */
    public static File uri2File(Activity activity, Uri uri) {
        File photoFile = null;

        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the content provider for the file path column of the image.
        Cursor actualimagecursor = activity.getContentResolver().query(uri, proj, null, null, null);

        if (actualimagecursor != null) {
            try {
                // Throws IllegalArgumentException if the provider has no such column; the finally
                // block still closes the cursor.
                int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // No row, or a row without a path, gives null.
                String img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
                if (img_path != null) {
                    photoFile = new File(img_path);
                }
            } finally {
                actualimagecursor.close();
            }
        } else {
            photoFile = new File(uri.getPath());
        }
        return photoFile;
    }

    /**
     * 获取AndroidManifest.xml中<meta-data>标签中对应的name的值
     *根据key获取需要的数据
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is missing or its value is not a String; a
            // failed package lookup also leaves null.
            value = applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 复制文本到剪切板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is only the clip's description; the text is what gets pasted.
        ClipData clipData = ClipData.newPlainText("Label", text);
        if (manager != null) {
            manager.setPrimaryClip(clipData);
            // The toast is shown only when the clipboard service was available.
            ToastUtil.showToast("复制成功");
        }
    }
}
