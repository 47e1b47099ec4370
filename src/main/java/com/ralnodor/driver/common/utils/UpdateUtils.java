/*
 * Drives the in-app upgrade for one remote VersionInfo. isUpdate compares its version number with
 * the installed one, showNoticeDialog offers to install or download, and showDownloadDialog opens
 * a progress dialog and starts UpdateIntentService to fetch the APK to a fixed path. Download
 * events reach sendHandler as EventBusUpdateData; it stores the counts in fields and posts a
 * message to updateHandler, which updates the progress views and handles finish or failure.
 * isUpdate must run before showNoticeDialog, because it sets the remoteVersionCode that a cached
 * APK is checked against.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.UpdateDialog;
import com.ralnodor.driver.datasource.bean.ApkInfo;
import com.ralnodor.driver.datasource.bean.VersionInfo;
import com.ralnodor.driver.eventbus.EventBusUpdateData;
import com.ralnodor.driver.service.UpdateIntentService;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateUtils {

    private Context context;
    private VersionInfo versionInfo;

    private int remoteVersionCode;

    private int progress;
    private int downloadedBytes, totalBytes;
    // 下载的apk存放的文件夹
    private String saveDir = "/sdcard/jiangxin_driver/file/";
    private String apkPath = saveDir + "jiangxi_driver.apk";


    private boolean cancelled = false;
    private UpdateDialog updateDialog;
    /**
     * This is set from is_force. When true, the user cannot dismiss the notice or progress
     * dialogs, and a finished download reopens the notice as an install prompt.
     */
    private boolean forceUpdate = false;
    /**
     * True once the file at apkPath is known to be the target version with matching signatures. It
     * decides whether the positive button installs or downloads.
     */
    private boolean apkDownloaded = false;
    private Dialog downloadDialog;


    private View dialogView;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView valueText;

    /**
     * A Handler built with only a callback binds to the Looper of the thread that constructs
     * UpdateUtils, so construct it on the main thread for the view updates below. Message 1 means
     * progress, 2 means finished and 3 means failed, as posted by sendHandler.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Sizes are shown in megabytes, rounded to two decimals. For 1572863 bytes,
                    // (1572863 + 1) / 1048576 = 1.5, times 100 is 150, which is rounded and
                    // divided back to 1.5. The downloaded count and the percentage are shown one
                    // higher than reported, so progress 49 displays 50%.
                    float downloadedSize = Math.round((downloadedBytes + 1) / 1024f / 1024f * 100) / 100f;
                    float totalSize = Math.round(totalBytes / 1024f / 1024f * 100) / 100f;

                    // These views stay null until showDownloadDialog inflates them, so progress
                    // that arrives earlier is not displayed.
                    if (progressBar != null) {
                        progressBar.setProgress(progress + 1);
                    }

                    if (percentText != null) {
                        percentText.setText((progress + 1) + "%");
                    }

                    if (valueText != null) {
                        valueText.setText(downloadedSize + "M / " + totalSize + "M");
                    }
                    break;

                case 2:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }

                    // Only a forced update does more here. It marks the APK as ready and reshows
                    // the notice, which the permission callback had dismissed, now labelled for
                    // install. A non-forced update just closes the progress dialog.
                    if (forceUpdate) {
                        apkDownloaded = true;

                        if (updateDialog != null) {
                            updateDialog.setRightBtnText("已下载,去安装");
                            updateDialog.show();
                        }
                    }

                    break;
                // A failed download closes the progress dialog; a forced update offers the
                // download again.
                case 3:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    if (forceUpdate && updateDialog != null) {
                        updateDialog.show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage.
            return false;
        }
    });

    public UpdateUtils(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;

        if (this.versionInfo != null) {
            // Only the exact string "1" forces the update; a null versionInfo leaves forceUpdate
            // false.
            this.forceUpdate = "1".equals(this.versionInfo.getIs_force());
        }
    }


    public void sendHandler(EventBusUpdateData eventBusUpdateData) {
        LogUtil.d("onEventMainThread: eventBusUpdateData.getMsgType()====================" + eventBusUpdateData.getMsgType());

        // Progress and byte counts are stored before posting, so the handler reads this event's
        // values. An unrecognised msgType still updates them but posts nothing.
        progress = eventBusUpdateData.getProgress();

        LogUtil.d("onEventMainThread: progress====================" + progress);

        downloadedBytes = eventBusUpdateData.getCount();
        totalBytes = eventBusUpdateData.getLength();
        switch (eventBusUpdateData.getMsgType()) {
            case "down_update":
                updateHandler.sendEmptyMessage(1);
                break;
            case "down_over":
                updateHandler.sendEmptyMessage(2);
                break;
            case "down_fail":
                updateHandler.sendEmptyMessage(3);
                break;
        }
    }


    public boolean isUpdate() {
        boolean isUpdate = false;

        // 当前版本号
        int versionCode = DeviceUtils.getVersionCode(context);
        // 最新版本号
        if (versionInfo != null) {
            try {
                // A non-numeric remote version returns false and leaves remoteVersionCode at its
                // previous value (0 if never set). For example, installed 12 with remote "13"
                // returns true, and remote "12" returns false.
                remoteVersionCode = Integer.parseInt(versionInfo.getAndroid_version());

                if (remoteVersionCode > versionCode) {
                    isUpdate = true;
                }
            } catch (Exception ex) {
                // 捕获类型转换的错误
            }
        }

        return isUpdate;
    }

    public void showNoticeDialog(final Activity activity) {
        ApkInfo apkInfo = DeviceUtils.getApkInfo(apkPath, context);
        if (apkInfo != null) {
            // A leftover APK counts as downloaded only if its versionCode equals remoteVersionCode
            // and its signatures match the installed app. A stale or foreign file therefore leads
            // to a fresh download.
            apkDownloaded = apkInfo.getVersionCode() == remoteVersionCode && isSignedLikeInstalledApp(new File(apkPath));

        } else {
            apkDownloaded = false;
        }

        updateDialog = new UpdateDialog(context, false);
        // Forced updates hide the postpone button and block dismissal, so the user can only
        // install or download.
        if (forceUpdate) {
            updateDialog.setCancelable(false);
            updateDialog.setHideLeftBtn(true);
        }
        updateDialog.setTitle(R.string.update_dialog_title);
        updateDialog.setMessage(TextUtils.isEmpty(versionInfo.getUpdate_content()) ? context.getString(R.string.update_dailog_content) : versionInfo.getUpdate_content());
        updateDialog.setLeftBtnText("以后再说");
        updateDialog.setRightBtnText(apkDownloaded ? "已下载,去安装" : "去下载");
        updateDialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                if (apkDownloaded) {// 安装程序
                    installApk();
                } else {
                    // The progress dialog and the download start only after WRITE_EXTERNAL_STORAGE
                    // is granted. The notice is dismissed in that callback, not on the click
                    // itself.
                    PermissionManger.checkPermission(activity, "", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            new PermissionManger.HasPermissionListener() {
                                @Override
                                public void onHasPermission(String permission) {
                                    // 显示下载对话框
                                    showDownloadDialog();
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

        updateDialog.show();
    }

    /**
     * 显示下载对话框
     */
    protected void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 给下载对话框增加进度条
        dialogView = LayoutInflater.from(context).inflate(R.layout.fragment_update, null);

        // These views are kept in fields so updateHandler can write progress into them while the
        // dialog is showing.
        progressBar = dialogView.findViewById(R.id.progress);
        percentText = dialogView.findViewById(R.id.tv_percent);
        valueText = dialogView.findViewById(R.id.tv_value);
        final TextView cancelBtn = dialogView.findViewById(R.id.tv_cancel);

        builder.setView(dialogView);
        if (forceUpdate) {
            builder.setCancelable(false);
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling sets the service's static interceptFlag and deletes the partial
                    // file, so a later check of apkPath does not find it.
                    downloadDialog.dismiss();
                    // 打断下载
                    UpdateIntentService.interceptFlag = true;

                    File cache = new File(apkPath);
                    if (cache.exists() && cache.isFile()) {
                        cache.delete();
                    }
                }
            });
        }

        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        // 打开服务进行文件下载
        UpdateIntentService.startActionDownloadApk(context, versionInfo.getOss_url(), saveDir, apkPath);
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        File apkFile = new File(apkPath);
        // A missing file makes the install do nothing. A file that fails the signature check is
        // deleted and apkDownloaded is reset, so the next positive click downloads again.
        if (apkFile.exists()) {
            if (!isSignedLikeInstalledApp(apkFile)) {
                apkDownloaded = false;
                apkFile.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows starting the installer from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.ralnodor.driver.provider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }

    /**
     * 校验APK的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Returns false when the archive cannot be read, either side has no signatures, or the
            // archive's package name differs from this app's.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null || installedInfo.signatures.length == 0
                    || !context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            // Signatures are compared as sets, so order and duplicates do not matter, but every
            // certificate must match. Any exception counts as a mismatch.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

}
