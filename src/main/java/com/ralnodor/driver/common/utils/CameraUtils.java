/*
 * Builds the paths where camera photos are stored, makes the camera Intent that writes a photo to
 * such a path, and reads that photo back as a scaled, recompressed Drawable. It also saves bitmaps
 * as PNG, checks runtime permissions and tests whether the camera can be opened.
 * startActivityIntent and getDrawable must be given the same photoName: the first names the JPG
 * file the camera writes, and the second reads that file after the capture has finished.
 */
package com.ralnodor.driver.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 相机调用，照片查看，保存，拍照获取,照片获取函数
 */
public class CameraUtils {
    /**
     * Base directory, read once when the class loads; getPathJPGFile, getPathPNGFile and the
     * folder made in startActivityIntent build on it, while getPathJPG and getPathPNG ask
     * Environment again on every call.
     */
    public static String Paths =  ""+Environment.getExternalStorageDirectory();

    // 拍照保存图片jpgpath
    public static String getPathJPG(String photoName) {
        // Example: photoName "a1" gives <external>/SRCXPHOTOS/a1.jpg, the path that
        // startActivityIntent hands to the camera and getDrawable reads.
        return Environment.getExternalStorageDirectory() + "/"
                + "SRCXPHOTOS" + "/" + photoName + ".jpg";
    }

    // 拍照保存图片pngpath
    public static String getPathPNG(String photoName) {
        // The PNG path is directly in the external storage root, not in the photo folder.
        return Environment.getExternalStorageDirectory() + "/"
                + photoName + ".png";
    }

    // 拍照保存图片jpg
    public static File getPathJPGFile(String photoName) {
        // No photo folder here, so this file differs from the one getPathJPG names for the same
        // photoName.
        return  new File(Paths+"/"+photoName+".jpg");
    }

    // 拍照保存图片png
    public static File getPathPNGFile(String photoName) {
        return  new File(Paths+"/"+photoName+".png");
    }

    // 打开摄像头
    public static Intent startActivityIntent(String photoName,Context context) {
        // The camera app writes into this folder, so it has to exist before the Intent is sent;
        // the result of mkdirs is ignored.
        File file = new File(Paths+ "/"
                + "SRCXPHOTOS"+"/");
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri fileUri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(
                    context,
                    "com.ralnodor.driver.provider",
                    new File(CameraUtils.getPathJPG(photoName)));
        } else {
            fileUri = Uri.fromFile(new File(CameraUtils.getPathJPG(photoName)));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //Android N 以上需要添加访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this Uri instead of returning a
        // thumbnail; the caller starts the Intent and then loads the result through getDrawable.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        return intent;
    }

    // 照片预览
    public static Drawable getDrawable(String photoName,Context context){
        LogUtil.e("getDrawable: =================================================");
        // Reads the JPG written through startActivityIntent with the same photoName, then
        // compresses it into the same folder under that name. The bitmap is not recycled: the
        // returned drawable draws it.
        Bitmap bitmap = ImageTools.ScalePicture(CameraUtils.getPathJPG(photoName), 400, 400);
        ImageTools.compressBmpToFile(bitmap, Environment.getExternalStorageDirectory() + "/"
                + "SRCXPHOTOS"+"/",photoName,400);
        return new BitmapDrawable(context.getResources(), bitmap);
    }



    /**
     * 检查SDCard是否可用
     * @return true:可用 false:不可用
     */
    public static boolean checkSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 将Bitmap保存到本地
     * @param mBitmap 要保存的图片
     * @param path 保存目录
     * @param mFileName 存图片名称
     * @return true:保存过程无异常或SD卡不可用， false:保存到本地失败
     */
    public static boolean savePhotoToSDCard(Bitmap mBitmap, String path, String mFileName) {
        // Starts false and is set true only after the write completes without an exception.
        boolean falg = false;
        // When storage is not mounted, nothing is written and true is returned, as the method's
        // doc states.
        if (!checkSDCardAvailable()) {
            return true;
        }
        FileOutputStream fos = null;
        File filePhoto = null;
        try {
            // 把要存图片转换成file类型
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePhoto = new File(path, mFileName + ".png");
            fos = new FileOutputStream(filePhoto);
            // With a null bitmap an empty file is still created, and the method returns true.
            if (mBitmap != null) {
                if (mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    // compress - 压缩的意思
                    fos.flush();
                    fos.close();
                } else {
                    // 写入失败：按异常处理，删除不完整的文件并返回 false
                    throw new IOException("compress failed");
                }
            }
            falg = true;
        } catch (FileNotFoundException e) {
            filePhoto.delete();
            e.printStackTrace();
        } catch (IOException e) {
            filePhoto.delete();
            e.printStackTrace();
        } finally {
            // Closes the stream again on every path; a failure to close sets the result to false
            // even after a successful write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    falg = false;
                }
            }
        }
        return falg;
    }




    /**
     * 检查是否已授予权限
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // Stays true below Android M, where permissions are granted at install time.
        boolean result = true;
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup failed, targetSdkVersion is still 0, so the PermissionChecker
        // branch is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23(6.0): 使用Context#checkSelfPermission
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }

        return result;
    }




    //测试摄像头是否可用了
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Camera.open returns null on a device without a back-facing camera; the following
            // getParameters call then throws and is caught, giving false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Released on success and on failure, so the check does not keep the camera from other
        // users.
        if (mCamera != null)
            mCamera.release();
        return canUse;
    }
}
