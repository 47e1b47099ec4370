/*
 * Verifies the user's face against the name and ID number from the intent and, on a match, logs in
 * without a password. onResume opens the front camera when present, and the preview starts once
 * the TextureView surface is ready. onPreviewFrame starts at most one FaceDetectTask per 1500 ms.
 * The task turns the frame into a bitmap and looks for one face off the main thread. The result is
 * checked for confidence and eye distance, then cropped, Base64-encoded and uploaded, and a
 * confirmed match leads to loginWithFace. The detecting flag and retryCount are shared by the
 * frame callback and the upload callbacks.
 */
package com.ralnodor.driver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.UserClient;
import com.ralnodor.driver.common.Account;
import com.ralnodor.driver.common.utils.ActivityManager;
import com.ralnodor.driver.common.utils.Base64Utils;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.ICamera;
import com.ralnodor.driver.common.utils.IsKillUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginFaceDetectActivity extends BaseActivity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    /**
     * These are the intent extra keys callers use to pass the name and ID number read in
     * initViews.
     */
    public static String CODE_REAL_NAME = "real_name";
    public static String CODE_ID_CARD = "id_card";

    private RelativeLayout rootLayout;
    private TextView promptText;
    private ImageView pictureView;
    private TextureView textureView;
    private ProgressBar progressBar;

    private ICamera camera;

    private String realName = "";
    private String idCard = "";


    // 上一次检测到人脸时间, 用于控制检测频率
    private long lastDetectTime = 0;

    // 检测时间间隔
    private static long detectIntervalMs = 1500;
    /**
     * Is true only while an upload is pending or after the retry limit is reached. While it is
     * true, onPreviewFrame ignores every frame.
     */
    private boolean detecting = false;
    /**
     * Counts rejected or empty verification replies and is compared with maxRetryCount before each
     * retry.
     */
    private int retryCount = 0;

    // 两眼间距在一定范围内
    private static float minEyesDistance = 70;
    /**
     * Eye distance is measured in pixels of the preview bitmap. Faces outside 70 to 120 get a
     * too-small or too-large prompt instead of an upload.
     */
    private static float maxEyesDistance = 120;

    //识别次数
    private static float maxRetryCount = 5;

    /**
     * faceDetector, faces and previewBitmap are written by the background task and read on the
     * main thread in showDetectResult and cropFace. Each run replaces all three.
     */
    private FaceDetector faceDetector;
    private FaceDetector.Face[] faces;
    private Bitmap previewBitmap;

    private FaceDetectTask detectTask;

    /**
     * Set by the texture callbacks. startCameraPreview does nothing until this is true.
     */
    private boolean surfaceReady = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_login_facedetect);
        initViews();
    }

    private void initViews() {
        camera = new ICamera();
        rootLayout = findViewById(R.id.liveness_layout_rootRel);
        promptText = findViewById(R.id.liveness_layout_promptText);

        pictureView = findViewById(R.id.iv_picture);
        textureView = findViewById(R.id.liveness_layout_textureview);
        textureView.setSurfaceTextureListener(this);
        progressBar = findViewById(R.id.liveness_layout_progressbar);
        progressBar.setVisibility(View.INVISIBLE);

        findViewById(R.id.image_left)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        Intent intent = getIntent();
        // If an extra is missing, getStringExtra returns null, which replaces the field's default.
        realName = intent.getStringExtra(CODE_REAL_NAME);
        idCard = intent.getStringExtra(CODE_ID_CARD);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int cameraType = Camera.CameraInfo.CAMERA_FACING_BACK;

        // The back camera is used only when hasFrontFacingCamera reports no front camera.
        if (ICamera.hasFrontFacingCamera()) {
            cameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }

        Camera cam = camera.openCamera(this, cameraType);

        // When the camera cannot be opened, this method only shows a dialog.
        if (null == cam) {
            DialogUtils.showTipOneBtnDialog(this, "提示", "打开前置摄像头失败", "取消", "确定", true);
        } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraType, info);

            // Takes the texture view's layout parameters from the camera helper after a camera has
            // been opened.
            textureView.setLayoutParams(camera.getLayoutParam());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 控制检测频率
        if (System.currentTimeMillis() - lastDetectTime < detectIntervalMs) {
            // Example: with the interval at 1500 ms, a frame 900 ms after the last accepted frame
            // is dropped, and one at 1600 ms is accepted.
            return;
        }

        // Drops every frame while an upload is pending or after the retry limit.
        if (detecting) {
            return;
        }

        // The interval is measured from when a frame is accepted, before detection runs.
        lastDetectTime = System.currentTimeMillis();

        startDetect(data, camera);
    }

    /**
     * 人脸检测
     *
     * @param data
     * @param camera
     */
    private void startDetect(byte[] data, Camera camera) {
        // Starts a new task for each accepted frame. Only the latest is kept in detectTask for
        // cancellation.
        detectTask = new FaceDetectTask();
        detectTask.execute(data, camera);
    }


    /**
     * 人脸截图
     *
     * @param myEyesDistance
     * @param mPoint
     * @return
     */
    private Bitmap cropFace(float myEyesDistance, PointF mPoint) {
        // The crop is a square four eye-distances wide, centred on the eye midpoint, clamped first
        // to the screen size and then to the bitmap. Example: eye distance 100 at (300, 400) gives
        // left 100, top 200 and a 400 by 400 box. With a 480-pixel-wide bitmap, the width becomes
        // 480 - 100 = 380.
        float left = mPoint.x - 2 * myEyesDistance;
        float right = mPoint.x + 2 * myEyesDistance;
        float top = mPoint.y - 2 * myEyesDistance;
        float bottom = mPoint.y + 2 * myEyesDistance;
        int deviceWidth = DeviceUtils.deviceWidth(LoginFaceDetectActivity.this);
        int deviceHeight = DeviceUtils.deviceHeight(LoginFaceDetectActivity.this);
        if (left < 0) {
            left = 0;
        }
        if (right > deviceWidth) {
            right = deviceWidth;
        }
        if (top < 0) {
            top = 0;
        }
        if (bottom > deviceHeight) {
            bottom = deviceHeight;
        }
        // Keeps the crop inside previewBitmap, since Bitmap.createBitmap rejects a region that
        // extends past the source.
        float cropWidth = right - left > previewBitmap.getWidth() - left ? previewBitmap.getWidth() - left : right - left;
        float cropHeight = bottom - top > previewBitmap.getHeight() - top ? previewBitmap.getHeight() - top : bottom - top;
        return Bitmap.createBitmap(previewBitmap, (int) left, (int) top, (int) cropWidth, (int) cropHeight);
    }


    /**
     * 上传人脸
     *
     * @param imgBase64
     */
    private void uploadFace(String imgBase64) {
        // Builds the form fields for the face service: the name and ID number from the intent plus
        // the Base64 face crop.
        Map<String, Object> map = new HashMap<>();
        map.put("name", realName);
        map.put("cardId", idCard);
        map.put("baseCode", imgBase64);
        // Set before sending so no new frame is analysed while this request is pending.
        detecting = true;

        // Uses a separate base URL for the face service and a form-encoded content type.
        Call call = ServiceGenerator.baseUrlCreateService(this, UserClient.class, ApiConstants.SERVER_IP_FACE_ID,
                "application/x-www-form-urlencoded; charset=utf-8").faceIdConfirm(map);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Each callback removes its call from Retrofit2CallHelper using the same class
                // name and call hash as the addCall below.
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                JsonObject data = response.body();
                if (data != null) {
                    LogUtil.e("face_id_confirm=================" + data.toString());
                    // A ret of "1" means a match. The name and ID number are then stored in
                    // preferences before logging in.
                    if ("1".equals(data.get("ret").getAsString())) {
                        promptText.setText(getString(R.string.verify_success));
                        SharedPreferencesHelper.getInstance().putString("face_detect_real_name", realName);
                        SharedPreferencesHelper.getInstance().putString("face_detect_id_card", idCard);
                        loginWithFace(realName, idCard);
                    } else {
                        // Trace: retryCount starts at 0 and maxRetryCount is 5. The first five
                        // rejections each add one and resume detection. The sixth finds 5 and
                        // shows the dialog, leaving detecting true so no more frames are analysed.
                        if (retryCount >= maxRetryCount) {
                            promptText.setText(getString(R.string.verify_fail));

                            // The left button leaves this screen. The right button opens
                            // LoginGetIdentityActivity so the identity details can be changed.
                            DialogUtils.showTipDialog(LoginFaceDetectActivity.this, "提示", data.get("msg").getAsString() + "，是否修改身份认证信息后，再进行人脸认证？", "使用账号登录", "立即前往", false, false, false, true, false, new DialogUtils.TipDialogListener() {
                                @Override
                                public void onLeftOnclick(Dialog dialog) {
                                    finish();
                                }

                                @Override
                                public void onRightOnclick(Dialog dialog) {
                                    Intent intent = new Intent(LoginFaceDetectActivity.this, LoginGetIdentityActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            retryCount++;
                            detecting = false;
                        }
                    }
                } else {
                    // An empty body counts as a retry but never reaches the dialog branch.
                    retryCount++;
                    detecting = false;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Retrofit2CallHelper.getInstance().remove(className, call.hashCode() + "");
                // A network failure resumes detection without counting a retry.
                detecting = false;
            }
        });
        // Registers the call under className so a class-wide cancel can stop it. The callbacks
        // above remove it again.
        Retrofit2CallHelper.getInstance().addCall(className, call.hashCode() + "", call);
    }

    /**
     * 仅仅使用人脸登录
     *
     * @param realName
     * @param idCard
     */
    private void loginWithFace(String realName, String idCard) {
        // The loading overlay stays up until one of the login callbacks hides it.
        setLoadingVisible(true);
        setLoadingText("识别成功，登录中...");
        UserDatasource datasource = UserDatasourceImpl.getInstance(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries is_face "1" with the name and ID number, and no password.
            jsonObject.put("is_face", "1");
            jsonObject.put("name", realName);
            jsonObject.put("id_card", idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        datasource.login(body, this, new UserDatasource.LoginCallback() {

            @Override
            public void onLoginSuccess(String token, UserInfo userIfo) {
                setLoadingVisible(false);
                ToastUtil.showToast("登录成功！", Toast.LENGTH_LONG);
                //保存用户信息
                Account account = new Account(userIfo.getPhone(), "");
                // Token, account, driver id and user info are all stored before MainActivity
                // starts.
                SharedPreferencesUtil.getInstance().persistentToken(token);
                SharedPreferencesUtil.getInstance().persistentAccount(account);
                SharedPreferencesUtil.getInstance().persistentDriverId(userIfo.getDriver_id() + "");
                MyApplication.getInstance().setmUserIfo(userIfo);
                //保存并更新历史记录
                SharedPreferencesUtil.getInstance().saveLoginNameHistoryList(userIfo.getPhone());
                //设置app不是被杀死重新进入的标志
                IsKillUtils.isKill = false;
                Bundle bundle = new Bundle();
                // work_state is passed to MainActivity as a string extra.
                bundle.putString("work_state", userIfo.getWork_state() + "");
                Intent intent = new Intent(LoginFaceDetectActivity.this, MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // 关闭登录页
                ActivityManager.getInstance().finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onLoginFail(String errorMsg) {
                setLoadingVisible(false);
                // The left button has no action of its own. The right button finishes
                // LoginGetIdentityActivity and this screen.
                DialogUtils.showTipDialog(LoginFaceDetectActivity.this, "提示", errorMsg, "取消", "使用账号登录", true, false, false, true, false, new DialogUtils.TipDialogListener() {
                    @Override
                    public void onLeftOnclick(Dialog dialog) {
                    }

                    @Override
                    public void onRightOnclick(Dialog dialog) {
                        ActivityManager.getInstance().finishActivity(LoginGetIdentityActivity.class);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The preview can start only once the surface exists. This activity, as the
        // Camera.PreviewCallback, is then handed to the camera helper.
        surfaceReady = true;
        startCameraPreview();
        camera.actionDetect(this);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        // The camera was closed in onPause, so the view may release the texture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void startCameraPreview() {
        // Calls made before the texture is available are ignored. onSurfaceTextureAvailable starts
        // the preview instead.
        if (surfaceReady) {
            camera.startPreview(textureView.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because finish follows, pausing always ends this verification attempt. onResume never
        // reopens the camera for this instance.
        if (null != detectTask) {
            detectTask.cancel(true);
            detectTask = null;
        }
        if (null != camera) {
            camera.closeCamera();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Usually already cleared by onPause. This covers a task still referenced when the
        // activity is destroyed.
        if (detectTask != null) {
            detectTask.cancel(true);
            detectTask = null;
        }
    }


    private class FaceDetectTask extends AsyncTask<Object, Void, FaceDetector.Face[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FaceDetector.Face[] doInBackground(Object... objs) {
            return detectFaces(objs);
        }

        @Override
        protected void onPostExecute(FaceDetector.Face[] faces) {
            showDetectResult(faces);
        }

        protected FaceDetector.Face[] detectFaces(Object... objs) {
            // Arguments arrive as the frame bytes and the platform Camera, in the order
            // startDetect passes them.
            byte[] bytes = (byte[]) objs[0];
            Camera camera = (Camera) objs[1];
            // The outer camera field is the ICamera helper, while the local camera is the platform
            // Camera that delivered the frame.
            Bitmap bitmap = LoginFaceDetectActivity.this.camera.getBitMap(bytes, camera, true, Bitmap.Config.RGB_565);
            // Builds a detector for each frame, sized to the bitmap and limited to one face.
            faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
            //最多只能识别1张人脸
            faces = new FaceDetector.Face[1];
            // faces is newly allocated on each run, so faces[0] stays null when nothing is found.
            int numFaceFound = faceDetector.findFaces(bitmap, faces);
            LogUtil.e("检测到人脸数:" + numFaceFound);
            // previewBitmap is what cropFace cuts from, so it must be the same bitmap the face
            // coordinates refer to.
            previewBitmap = bitmap;
            return faces;
        }

        protected void showDetectResult(FaceDetector.Face[] faces) {
            super.onPostExecute(faces);
            FaceDetector.Face face = faces[0];
            LogUtil.e("face========" + face);
            promptText.setText(getString(R.string.face_checking));
            if (null == face) {
                promptText.setText(getString(R.string.face_not_found));
                return;
            }
            float myConfidence = face.confidence();
            LogUtil.e("face.confidence()========" + face.confidence());
            // Faces below 0.3 confidence get the same prompt as no face at all.
            if (myConfidence < 0.3) {
                promptText.setText(getString(R.string.face_not_found));
                return;
            }
            float myEyesDistance = face.eyesDistance();
            LogUtil.e("myEyesDistance========" + myEyesDistance);
            // 人脸太小
            if (myEyesDistance < minEyesDistance) {
                promptText.setText(getString(R.string.face_too_small));
                return;
            }
            // 人脸太大
            if (myEyesDistance > maxEyesDistance) {
                promptText.setText(getString(R.string.face_too_large));
                return;
            }
            PointF mPoint = new PointF();
            face.getMidPoint(mPoint);
            LogUtil.e("mPoint.x========" + mPoint.x + "-----mPoint.y========" + mPoint.y);
            // 截取人脸区域并上传
            uploadFace(Base64Utils.bitmapToBase64(cropFace(myEyesDistance, mPoint)));
        }
    }
}
