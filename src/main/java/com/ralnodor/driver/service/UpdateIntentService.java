/*
 * Downloads an APK on the IntentService worker thread and opens the system installer when the
 * stream ends. The static helper packs the URL, directory and file path into the intent.
 * onHandleIntent copies them into fields, which downloadApk then reads. Progress, completion and
 * failure are reported as EventBusUpdateData events with msgType "down_update", "down_over" or
 * "down_fail". The static interceptFlag lets other code stop the copy loop between chunks.
 */
package com.ralnodor.driver.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.eventbus.EventBusUpdateData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class UpdateIntentService extends android.app.IntentService {
    private String apkUrl;
    private String savePath;
    private String fileName;

    private int totalLength;//文件总长度
    private int downloadedCount;//下载总大小
    private int reportedCount;//通知过下载量大小

    private int progress;
    /**
     * Checked after each chunk is written. When it is true, the loop exits with no completion or
     * failure event and leaves a partial file. Nothing here resets it to false.
     */
    public static boolean interceptFlag = false;//中断标志

    public UpdateIntentService() {
        super("UpdateIntentService");
    }


    /**
     * savePath is only created as a directory. fileName is opened on its own, so it must be the
     * full path of the file.
     */
    public static void startActionDownloadApk(Context context, String apkUrl, String savePath, String fileName) {
        LogUtil.d("startActionDownloadApk-----------------------------");
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction("download_apk");
        intent.putExtra("apk_url", apkUrl);
        intent.putExtra("save_path", savePath);
        intent.putExtra("save_fileName", fileName);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.i(Thread.currentThread().getName() + "--" + intent.getStringExtra("info"));
        final String action = intent.getAction();
        if (action != null)
            switch (action) {
                case "download_apk":
                    apkUrl = intent.getStringExtra("apk_url");
                    savePath = intent.getStringExtra("save_path");
                    fileName = intent.getStringExtra("save_fileName");
                    downloadApk();
                    break;
            }
    }

    private void downloadApk() {
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(apkUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // 获取文件大小
            totalLength = conn.getContentLength();
            // 获取输入流
            is = conn.getInputStream();
            // 文件目录
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File apkFile = new File(fileName);
            fos = new FileOutputStream(apkFile);
            downloadedCount = 0;
            byte[] buf = new byte[1024];
            int len;
            while (true) {
                len = is.read(buf);
                // At end of stream read returns -1, which lowers the count by one, so the final
                // pass posts no update and goes straight to install. Example with 2048 bytes: the
                // first two passes report 1024 (50%) and 2048 (100%), then the count of 2047 is
                // not above the reported 2048.
                downloadedCount += len;
                progress = (int) ((float) downloadedCount / totalLength * 100);
                //发消息通知更新下载进度
                if (downloadedCount > reportedCount) {
                    EventBusUpdateData event = new EventBusUpdateData();
                    event.setMsgType("down_update");
                    event.setCount(downloadedCount);
                    event.setLength(totalLength);
                    event.setProgress(progress);
                    EventBus.getDefault().post(event);
                }
                if (len <= 0) {
                    // 下载完成，安装并通知
                    installApk();
                    EventBusUpdateData overEvent = new EventBusUpdateData();
                    overEvent.setMsgType("down_over");
                    EventBus.getDefault().post(overEvent);
                    break;
                }
                // Recorded after the comparison, so the next chunk's update is posted only if the
                // count grew.
                reportedCount = downloadedCount;
                fos.write(buf, 0, len);
                if (interceptFlag) {//中断
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from a malformed URL to a read error, ends the download with a single
            // "down_fail" event.
            EventBusUpdateData failEvent = new EventBusUpdateData();
            failEvent.setMsgType("down_fail");
            EventBus.getDefault().post(failEvent);
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) conn.disconnect();
        }

    }

    protected void installApk() {
        File file = new File(fileName);

        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the activity is started from a service context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "com.ralnodor.driver.provider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + file.toString()),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }
}
