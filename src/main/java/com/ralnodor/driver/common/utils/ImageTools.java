/*
 * Helpers for deleting a photo, decoding an image scaled down to fit a bound, and saving a bitmap
 * as a JPEG squeezed under a size limit.
 */
package com.ralnodor.driver.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageTools {

    /**
     * 删除该路径的照片
     */
    public static void deleteAllPhoto(String path) {
        File file = new File(path);
        if (file.exists()) {
            // The return value is ignored. A file that cannot be deleted stays without notice.
            file.delete();
        }
    }

    /**
     * 按最大宽高缩小读取图片，读取失败时返回 null
     */
    public static Bitmap ScalePicture(String filePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // sample doubles until both sides fit. For example, 4000×3000 with a max of 1080×1920 goes
        // 1, 2, 4, since 1000 ≤ 1080 and 750 ≤ 1920. An undecodable file reports non-positive
        // bounds, stops at 1, and the decode below returns null.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 压缩图片到 maxSizeKb 以内，保存为 dirPath + fileName + ".jpg"
     */
    public static void compressBmpToFile(Bitmap bmp, String dirPath, String fileName, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 and stops at 10 even if the result is still too large. The
        // division rounds down, so a limit of 200 accepts up to 205823 bytes.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // File(dir, name) inserts the separator, so dirPath need not end with one. A write
            // error is only logged, and the caller is not told.
            fos = new FileOutputStream(new File(dir, fileName + ".jpg"));
            fos.write(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
