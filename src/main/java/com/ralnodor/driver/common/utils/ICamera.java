/*
 * Wraps a legacy android.hardware.Camera for face detection. openCamera must run first: it picks
 * the preview size and works out frameAngle from the sensor and display rotations. The other
 * methods rely on that state. getLayoutParam sizes the preview view, startPreview shows the
 * preview on a SurfaceTexture, actionDetect passes frames to a callback, and getBitMap turns a
 * frame into an upright bitmap. closeCamera releases the camera and leaves the other methods as
 * no-ops.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 人脸识别用的摄像头预览（TextureView 上显示，预览帧交给调用者）
 */
public class ICamera {

    /**
     * Preview size asked for; the supported size closest to it in area is used.
     */
    private static final int PREFERRED_WIDTH = 640;
    /**
     * The target area is 640 × 480 = 307200.
     */
    private static final int PREFERRED_HEIGHT = 480;

    private Camera camera;
    /**
     * These hold the preview size actually in use, in the sensor's orientation rather than the
     * screen's.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Clockwise rotation that turns a raw preview frame upright.
     */
    private int frameAngle;
    /**
     * Captured in openCamera and used only by getLayoutParam.
     */
    private int screenWidth;

    public static boolean hasFrontFacingCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开摄像头，失败时返回 null
     */
    public Camera openCamera(Activity activity, int cameraId) {
        try {
            // Camera.open throws if the camera is in use or missing. The catch below turns that
            // into null.
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            Camera.Parameters parameters = camera.getParameters();
            // For example, given 720×480 (diff 38400) and 352×288 (diff 205824), 720×480 is
            // chosen.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Read back after setting, so the fields hold the size in use even when no size was
            // chosen.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;

            int degrees = displayDegrees(activity);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // For example, a front sensor at 270 with the display at 0 gives frameAngle 270
                // and a display orientation of (360 - 270) % 360 = 90.
                frameAngle = (info.orientation + degrees) % 360;
                // The front preview is mirrored by the system before it is rotated.
                camera.setDisplayOrientation((360 - frameAngle) % 360);
            } else {
                // For example, a back sensor at 90 with the display at 0 gives 90, and adding 360
                // keeps the result non-negative when degrees exceeds orientation.
                frameAngle = (info.orientation - degrees + 360) % 360;
                camera.setDisplayOrientation(frameAngle);
            }
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            return camera;
        } catch (Exception e) {
            LogUtil.e("openCamera failed", e);
            // Releases a camera that opened but failed during setup, so the device is not left
            // held.
            closeCamera();
            return null;
        }
    }

    /**
     * Full screen width, with the height that keeps the preview's aspect ratio.
     */
    public RelativeLayout.LayoutParams getLayoutParam() {
        // A 90 or 270 angle means frames are sideways to the screen. For example, a 640×480 frame
        // at 90 on a 1080-wide screen gives height 1080 × 640 / 480 = 1440; at 0 it gives 810.
        boolean rotated = frameAngle == 90 || frameAngle == 270;
        float ratio = rotated ? (float) previewWidth / previewHeight : (float) previewHeight / previewWidth;
        return new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * ratio));
    }

    /**
     * 预览帧回调
     */
    public void actionDetect(Camera.PreviewCallback callback) {
        if (camera != null) {
            // Has no effect until openCamera has succeeded.
            camera.setPreviewCallback(callback);
        }
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            // The texture must be available (for example from a TextureView) before this call. On
            // IOException the camera stays open, but no preview runs.
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            LogUtil.e("startPreview failed", e);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // Preview is stopped and the callback cleared before release, so no frame arrives once
            // the camera is gone. Nulling the field makes repeated calls no-ops.
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * NV21 预览帧转为正向的 Bitmap，mirror 为 true 时左右翻转
     */
    public Bitmap getBitMap(byte[] data, Camera camera, boolean mirror, Bitmap.Config config) {
        // The size comes from the camera passed in, which must be the one that produced data in
        // NV21 format.
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame is round-tripped through JPEG at quality 100 because BitmapFactory cannot
        // decode NV21 directly.
        yuvImage.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);

        Matrix matrix = new Matrix();
        // Rotation is applied first, so the mirror below flips the already upright image left to
        // right.
        matrix.postRotate(frameAngle);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        // filter true smooths the rotated result. The result is a new bitmap, separate from the
        // decoded one.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int target = PREFERRED_WIDTH * PREFERRED_HEIGHT;
        for (Camera.Size size : sizes) {
            // The strict < keeps the first size in list order when two are equally close.
            if (best == null || Math.abs(size.width * size.height - target) < Math.abs(best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }

    private static int displayDegrees(Activity activity) {
        // Maps the display's rotation constant to degrees for the angle math in openCamera.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
