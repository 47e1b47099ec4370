/*
 * Produces Base64 text without line breaks from raw bytes, from a whole file, or from a bitmap
 * compressed to JPEG.
 */
package com.ralnodor.driver.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 工具，输出不换行
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        // NO_WRAP leaves out the newline that the default flags insert every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 文件转 Base64，读取失败时返回 null
     */
    public static String getbase64(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is read into memory before it is encoded.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return encode(out.toByteArray());
        } catch (IOException e) {
            // A missing file or a read error returns null, and finally closes the stream on both
            // paths.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 图片转 Base64 (JPEG)
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality is 100, but JPEG has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return encode(out.toByteArray());
    }
}
