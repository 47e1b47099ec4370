/*
 * Robolectric scenarios for driver sign-in: password login with its field checks and remembered
 * phone history, face login through the identity form and front-camera detection, logging out, and
 * being sent back to login when the held token is dropped or replaced. Each test drives real
 * activities, lets the main looper run after taps, and checks toasts, started intents, dialogs and
 * stored preferences against replies from the shared test server. Face detection is fed by hand.
 * startDetection registers two cameras and brings up the preview surface. feedFrame waits for the
 * screen's interval and any pending check before pushing a frame. The FoundFace shadow decides
 * what the detector reports.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.LoginFaceDetectActivity;
import com.ralnodor.driver.activity.LoginGetIdentityActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.SettingActivity;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 password login, J3 face login, J37 log out, J38 forced re-login. */
public class SignInJobsTest extends JobTestBase {

    /**
     * With both fields empty the account check fires first; the password check is only reached
     * once a phone is set, so the order of the two toasts is fixed.
     */
    @Test
    public void passwordLoginChecksFieldsShowsServerErrorOpensHomeAndIsRemembered() {
        LoginActivity login = openLogin();
        EditText tel = login.findViewById(R.id.edit_tel), pass = login.findViewById(R.id.edit_passwd);
        View go = login.findViewById(R.id.tv_login);
        tap(go);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        tel.setText("13800000001");
        tap(go);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());

        // A server-rejected password must leave the screen open and store no token.
        pass.setText("wrong1");
        tap(go);
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(SharedPreferencesUtil.getInstance().getToken());

        pass.setText("abc123");
        tap(go);
        // awaitStarted blocks until the login reply has been handled and the home screen has been
        // started.
        Intent home = awaitStarted(login);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("work_state"));
        assertTrue(login.isFinishing());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertEquals("1", prefs.getDriverId());
        assertEquals("abc123", prefs.getAccount().getPassword());
        assertTrue(prefs.getLoginNameHistoryList().contains("13800000001"));
        // The stored token is accepted by the server's index action, which answers code 1.
        assertEquals("1", call("index", "", prefs.getToken()));

        // The next start offers the used phone, and back must be pressed twice to leave.
        login = openLogin();
        // A fresh activity instance, so the fields are looked up again; it starts prefilled from
        // the remembered account.
        tel = login.findViewById(R.id.edit_tel);
        pass = login.findViewById(R.id.edit_passwd);
        ListView history = login.findViewById(R.id.lv_history);
        assertEquals("13800000001", tel.getText().toString());
        assertEquals("abc123", pass.getText().toString());

        // A prefix matching no remembered phone hides the history list; a matching prefix such as
        // 1380 shows it and clears the password.
        tel.setText("139");
        assertEquals(View.GONE, history.getVisibility());
        tel.setText("1380");
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("", pass.getText().toString());
        // The shadow ListView has no item views until they are populated, so count and click
        // depend on this call.
        shadowOf(history).populateItems();
        assertEquals(1, history.getCount());
        shadowOf(history).performItemClick(0);
        assertEquals("13800000001", tel.getText().toString());
        assertEquals(View.GONE, history.getVisibility());

        // The first back press only warns with a toast and keeps the screen open.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键将退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void faceLoginAsksIdentityThenOpensFrontCameraWhichFindsNoFaceHere() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the detection screen can open the camera without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = openLogin();
        // With no identity stored yet, face login first asks for name and ID number.
        login.findViewById(R.id.iv_face_login).performClick();
        Intent ask = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginGetIdentityActivity.class.getName(), ask.getComponent().getClassName());

        LoginGetIdentityActivity identity = launch(LoginGetIdentityActivity.class, ask);
        View next = identity.findViewById(R.id.btn_next);
        // An empty form reports the name before the ID number.
        tap(next);
        assertEquals("请输入真实姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) identity.findViewById(R.id.et_real_name)).setText("张伟");
        tap(next);
        assertEquals("请输入身份证号！", ShadowToast.getTextOfLatestToast());
        ((EditText) identity.findViewById(R.id.et_id_card)).setText("360102198001011234");
        tap(next);
        Intent detect = shadowOf(identity).getNextStartedActivity();
        assertEquals(LoginFaceDetectActivity.class.getName(), detect.getComponent().getClassName());
        assertEquals("张伟", detect.getStringExtra("real_name"));
        assertEquals("360102198001011234", detect.getStringExtra("id_card"));
        // The identity screen closes itself once it has handed the identity on.
        assertTrue(identity.isFinishing());

        LoginFaceDetectActivity face = startDetection(detect);
        assertTrue(shadowOf(camera(face)).isPreviewing());
        // Id 1 is the camera startDetection registers as front-facing.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Without the FoundFace shadow the detector finds nothing in a uniform grey frame, so the
        // not-found prompt is expected.
        feedFrame(face);
        awaitPrompt(face, R.string.face_not_found);
    }

    /**
     * FoundFace replaces the platform detector for this test only.
     */
    @Test
    @Config(shadows = FoundFace.class)
    public void aFoundFaceIsSizedCheckedAgainstTheIdentityAndLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LoginActivity login = openLogin();
        // Base intent with only the name; each detection run adds its own id_card.
        Intent detect = new Intent(app, LoginFaceDetectActivity.class).putExtra("real_name", "张伟");
        // An ID number the server's face check rejects for this name.
        LoginFaceDetectActivity wrong = startDetection(new Intent(detect).putExtra("id_card", "360102198001019999"));
        // The reported eye distance drives the size check: 40 is too small, 130 too large, and 100
        // passes on to the server check.
        FoundFace.eyes = 40;
        feedFrame(wrong);
        awaitPrompt(wrong, R.string.face_too_small);
        FoundFace.eyes = 130;
        feedFrame(wrong);
        awaitPrompt(wrong, R.string.face_too_large);
        // A face checkFace.do rejects for this identity is tried five more times, then the identity is asked again.
        FoundFace.eyes = 100;
        String ask = "姓名与身份证号不匹配，是否修改身份认证信息后，再进行人脸认证？";
        // Six frames: the first rejection plus five retries, with no mismatch dialog during any of
        // them.
        for (int i = 0; i < 6; i++) {
            feedFrame(wrong);
            assertNull(lastDialog(ask));
        }
        awaitPrompt(wrong, R.string.verify_fail);
        // Confirming reopens the identity screen and clears the stored ID number.
        tap(awaitDialog(ask).findViewById(R.id.view_custom_alter_dialog_sure));
        assertEquals(LoginGetIdentityActivity.class.getName(), awaitStarted(wrong).getComponent().getClassName());
        assertTrue(wrong.isFinishing());
        assertEquals("", SharedPreferencesHelper.getInstance().getString("face_detect_id_card", ""));

        // putExtra changes the base intent itself, now carrying the matching ID number.
        LoginFaceDetectActivity face = startDetection(detect.putExtra("id_card", "360102198001011234"));
        feedFrame(face);
        awaitPrompt(face, R.string.verify_success);
        Intent home = awaitStarted(face);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("work_state"));
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // A successful face login closes both the login and the detection screens.
        assertTrue(login.isFinishing() && face.isFinishing());
        assertEquals("13800000001", SharedPreferencesUtil.getInstance().getAccount().getPhone());
        assertEquals("张伟", SharedPreferencesHelper.getInstance().getString("face_detect_real_name", ""));

        // With the identity kept, the face button goes straight to the camera.
        LoginActivity again = openLogin();
        // The stored identity lets the face button skip the identity form.
        again.findViewById(R.id.iv_face_login).performClick();
        Intent direct = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginFaceDetectActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("360102198001011234", direct.getStringExtra("id_card"));
    }

    @Test
    public void logOutDropsTheTokenAndTheOldOneThenAsksToLogInAgain() {
        // login comes from the base class and returns the home screen after a password login.
        MainActivity main = login("13800000001", "abc123");
        String token = SharedPreferencesUtil.getInstance().getToken();
        main.findViewById(R.id.tv_menu_setting).performClick();
        SettingActivity setting = launch(SettingActivity.class, awaitStarted(main));
        setting.findViewById(R.id.bt_logout).performClick();
        // Logging out asks for confirmation first.
        assertEquals("确认退出当前账号？", dialogText(ShadowDialog.getLatestDialog()));
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        Intent next = awaitStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out also turns push delivery off.
        assertFalse(PushManager.getInstance().isPushTurnedOn(setting));
        assertNull(SharedPreferencesUtil.getInstance().getToken());
        assertTrue(main.isFinishing() && setting.isFinishing());

        // A screen still holding the old token is told the login timed out (code 102).
        SharedPreferencesUtil.getInstance().persistentToken(token);
        // The old token was put back by hand, and the server no longer accepts it.
        MainActivity stale = launch(MainActivity.class, new Intent(setting, MainActivity.class));
        Dialog timeout = awaitDialog("当前账号登录超时，请重新登录！");
        tap(timeout.findViewById(R.id.view_custom_alter_dialog_sure));
        assertEquals(LoginActivity.class.getName(), awaitStarted(stale).getComponent().getClassName());
        assertNull(SharedPreferencesUtil.getInstance().getToken());
        assertTrue(stale.isFinishing());
    }

    @Test
    public void theSameDriverLoggingInElsewhereSendsThisOneBackToLogin() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edit_tel)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_passwd)).setText("abc123");
        tap(login.findViewById(R.id.tv_login));
        Intent home = awaitStarted(login);
        // A second login from another client issues a new token, so the one the app holds has been
        // replaced.
        assertEquals("1", call("login", "{\"phone\":\"13800000001\",\"password\":\"abc123\"}", null));

        // Home's first requests carry the replaced token (code 405): the other-login prompt opens, and the
        // re-login prompt every data source also shows on 405 takes its place (both reuse one dialog).
        MainActivity main = launch(MainActivity.class, home);
        // Both the re-login and the other-login dialogs are asserted because they share one
        // dialog.
        Dialog prompt = awaitDialog("当前账号登录超时，请重新登录！");
        assertNotNull(lastDialog("当前账号在别处登录，请重新登录！"));
        tap(prompt.findViewById(R.id.view_custom_alter_dialog_sure));
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertNull(SharedPreferencesUtil.getInstance().getToken());
        assertTrue(main.isFinishing());
    }

    /** Opens face detection with a front camera and lets its preview surface come up. */
    private LoginFaceDetectActivity startDetection(Intent intent) {
        // As on most phones: camera 0 faces back, camera 1 (the id the screen opens) faces front.
        Camera.CameraInfo back = new Camera.CameraInfo(), front = new Camera.CameraInfo();
        // CameraInfo defaults to facing back, so only the front one needs setting.
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        LoginFaceDetectActivity face = launch(LoginFaceDetectActivity.class, intent);
        // Handing the screen an available 480×640 texture is what is expected to open camera 1 and
        // start the preview.
        face.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        // Reset so the first frame is due at 1550 ms after the epoch, that is, at once.
        lastFrame = 0;
        return face;
    }

    /**
     * Wall-clock time the previous frame was handed over; 0 means none yet in this detection run.
     */
    private long lastFrame;

    /**
     * Hands the opened camera's preview callback a grey frame once the screen's 1.5 s detection interval has passed
     * and the last frame's detection and check answer have been handled (the screen drops a frame while one is checked).
     */
    private void feedFrame(LoginFaceDetectActivity face) {
        Camera camera = camera(face);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // YUV 4:2:0 preview size, 1.5 bytes per pixel: a 640×480 preview gives 640*480*3/2 =
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0x80);
        // 50 ms beyond the screen's 1.5 s interval, so a frame never arrives early and gets
        // dropped.
        final long due = lastFrame + 1550;
        await(() -> {
            // Private fields of the screen: the frame is held back while detecting is true or the
            // detection task has not finished.
            AsyncTask<?, ?, ?> detection = ReflectionHelpers.getField(face, "detectTask");
            return System.currentTimeMillis() > due && !(boolean) ReflectionHelpers.getField(face, "detecting")
                    && (detection == null || detection.getStatus() == AsyncTask.Status.FINISHED);
        });
        // Stamped before handing over, so the next frame's due time counts from this handover.
        lastFrame = System.currentTimeMillis();
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The camera the screen opened (held by its ICamera). */
    private static Camera camera(LoginFaceDetectActivity face) {
        // The screen's camera field holds a wrapper whose own camera field is the platform Camera.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(face, "camera"), "camera");
    }

    private void awaitPrompt(LoginFaceDetectActivity face, int text) {
        final TextView prompt = face.findViewById(R.id.liveness_layout_promptText);
        final String want = face.getString(text);
        // Polls until the prompt shows the string resource's text; detection and the server check
        // answer asynchronously.
        await(() -> want.equals(prompt.getText().toString()));
    }

    /** LoginActivity with its permission request (started as an activity) taken off the queue. */
    private LoginActivity openLogin() {
        // setup drives the activity to resumed; the drain loop below clears whatever it started,
        // such as the permission request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) ;
        return login;
    }

    /** A tap; ButterKnife ignores the next one until the main looper has run. */
    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs posted work, including the re-enabling of clicks, so a
        // following tap registers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a dialog with this text is showing. */
    private Dialog awaitDialog(final String text) {
        // A dialog that was once shown may since have been dismissed, so the match must also still
        // be showing.
        await(() -> lastDialog(text) != null && lastDialog(text).isShowing());
        return lastDialog(text);
    }

    private static Dialog lastDialog(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last match wins, so a later dialog with the same text is returned over an
            // earlier one.
            if (text.equals(dialogText(d))) found = d;
        }
        return found;
    }

    private static String dialogText(Dialog d) {
        TextView content = d.findViewById(R.id.view_custom_alter_dialog_content);
        // Null for dialogs without the custom content view, which then never match a text.
        return content == null ? null : content.getText().toString();
    }

    /** Calls ApiServer as another client would; returns the reply's code. */
    private String call(String action, String json, String token) {
        // Every action goes through the send endpoint, with the action name as a query parameter
        // and the JSON as body.
        Request.Builder r = new Request.Builder().url(server.baseUrl() + "send?_refuladdress=" + action)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // A null token sends no header, as for login.
        if (token != null) r.header("user-token", token);
        try (Response reply = new OkHttpClient().newCall(r.build()).execute()) {
            // Only the reply's code field is returned, read as a string such as "1".
            return JsonParser.parseString(reply.body().string()).getAsJsonObject().get("code").getAsString();
        } catch (IOException e) {
            // A transport failure fails the test rather than being treated as a reply.
            throw new AssertionError(e);
        }
    }

    /** Stands in for the native face detector the host lacks: one frontal face in mid-frame, eyes apart as set. */
    @Implements(FaceDetector.class)
    public static class FoundFace {
        /**
         * Static, so the test sets it before feeding frames and every detector instance reports
         * the same distance.
         */
        static float eyes;
        /**
         * Bitmap from the last detect call, used to place the face in the middle of that frame.
         */
        private Bitmap frame;

        @Implementation
        protected int fft_detect(Bitmap bitmap) {
            // Always reports exactly one face, so the screen then asks for face 0.
            frame = bitmap;
            return 1;
        }

        @Implementation
        protected void fft_get_face(FaceDetector.Face face, int i) {
            // Face's private fields are filled by reflection: confidence 0.6 and midpoint at the
            // centre, e.g. (240, 320) for a 480×640 bitmap.
            ReflectionHelpers.setField(face, "mConfidence", 0.6f);
            ReflectionHelpers.setField(face, "mMidPointX", frame.getWidth() / 2f);
            ReflectionHelpers.setField(face, "mMidPointY", frame.getHeight() / 2f);
            ReflectionHelpers.setField(face, "mEyesDist", eyes);
        }
    }
}
