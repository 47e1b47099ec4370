/*
 * Robolectric tests of four shared utilities: the per-class call registry, the preference store,
 * the photo and gallery helpers, and the permission helper. The tests work on singletons and
 * static fields, and each one assumes a fresh application and an empty preference store.
 * Robolectric resets those between tests, but it leaves static fields as they are, which is why
 * some tests reset them first.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralnodor.driver.activity.LoginGetIdentityActivity;
import com.ralnodor.driver.api.ServiceGenerator;
import com.ralnodor.driver.api.client.UserClient;
import com.ralnodor.driver.common.Account;
import com.ralnodor.driver.common.utils.CameraUtils;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.IsKillUtils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules below the screens that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    @Test
    public void callRegistryCancelsOnlyTheCallsOfTheClassLeaving() {
        // Real Retrofit calls are built but never executed; cancel and isCanceled work without any
        // network.
        UserClient client = ServiceGenerator.createService(RuntimeEnvironment.getApplication(), UserClient.class);
        Call<?> screenCall = client.logout();
        Call<?> otherCall = client.logout();
        Call<?> earlyCall = client.logout();
        Retrofit2CallHelper helper = Retrofit2CallHelper.getInstance();
        // Calls are keyed by class name and request name, so the same request name can be
        // registered under several screens.
        helper.addCall("ScreenA", "logout", screenCall);
        helper.addCall("ScreenB", "logout", otherCall);
        // A null class name is accepted and forms its own group, which only cancelClassAll(null)
        // reaches.
        helper.addCall(null, "logout", earlyCall);

        helper.cancelClassAll("ScreenA");
        assertTrue(screenCall.isCanceled());
        // ScreenB's call survives, which shows that cancelling is scoped to one class.
        assertFalse(otherCall.isCanceled());

        helper.cancelClassAll(null);
        assertTrue(earlyCall.isCanceled());
        // After remove, cancelling the class no longer reaches the call, so a finished request can
        // leave the registry without being cancelled later.
        helper.remove("ScreenB", "logout");
        helper.cancelClassAll("ScreenB");
        assertFalse(otherCall.isCanceled());
    }

    @Test
    public void eachPreferencePairKeepsItsOwnValue() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Defaults on a fresh store: first open is true, there is no token, and an unknown start
        // picture reads as "0".
        assertTrue(prefs.getFristOpen());
        assertNull(prefs.getToken());
        assertEquals("0", prefs.getStartPic("7"));

        prefs.persistentToken("tok");
        prefs.persistentDriverId("12");
        prefs.persistentAccount(new Account("13800000001", "abc123"));
        prefs.persistentFristOpen(false);
        // The start picture is stored under its second argument, so key 7 gets 1500 while key 8
        // keeps the default.
        prefs.persistentStartPic("1500", "7");
        // Three saves with one repeat must leave two entries, with 13800000001 first, as the
        // assertion below checks.
        prefs.saveLoginNameHistoryList("13800000001");
        prefs.saveLoginNameHistoryList("13800000002");
        prefs.saveLoginNameHistoryList("13800000001");

        assertEquals("tok", prefs.getToken());
        assertEquals("12", prefs.getDriverId());
        assertEquals("13800000001", prefs.getAccount().getPhone());
        assertFalse(prefs.getFristOpen());
        assertEquals("1500", prefs.getStartPic("7"));
        assertEquals("0", prefs.getStartPic("8"));
        assertEquals(Arrays.asList("13800000001", "13800000002"), prefs.getLoginNameHistoryList());

        // Persisting null reads back as null rather than as a leftover value.
        prefs.persistentToken(null);
        assertNull(prefs.getToken());
    }

    /** A taken photo's preview can be drawn; a gallery row without a path gives no file. */
    @Test
    public void photoPreviewKeepsItsBitmapAndPathlessGalleryRowGivesNoFile() throws Exception {
        // The JPEG is written to the path CameraUtils computes for the name, so getDrawable finds
        // it by that same name.
        File jpg = new File(CameraUtils.getPathJPG("preview"));
        jpg.getParentFile().mkdirs();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40x30 bitmap is enough, because the test only checks that decoding yields a live
        // bitmap.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        Files.write(jpg.toPath(), out.toByteArray());
        // a device's canvas refuses a recycled bitmap
        BitmapDrawable preview = (BitmapDrawable) CameraUtils.getDrawable("preview", RuntimeEnvironment.getApplication());
        assertFalse(preview.getBitmap().isRecycled());

        // Registers the test's Gallery provider under the media authority so that uri2File's
        // lookup reaches it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // A null path gives the provider's row no file path, which is the case under test.
        Gallery.path = null;
        // An activity that is built but not set up is enough to pass in here.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertNull(DeviceUtils.uri2File(activity, Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    public void permissionListenerRunsOnceWhenTheRequestIsGranted() {
        // Reset because this static flag survives earlier tests in the same run.
        IsKillUtils.isKill = false;
        LoginGetIdentityActivity activity = Robolectric.buildActivity(LoginGetIdentityActivity.class).setup().get();
        final List<String> granted = new ArrayList<>();
        PermissionManger.checkPermission(activity, "", new String[]{Manifest.permission.CALL_PHONE},
                new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String permission) {
                        granted.add(permission);
                    }
                });
        // Without the permission, checkPermission only requests it; the listener has not run yet.
        assertTrue(granted.isEmpty());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial never reaches the listener.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(granted.isEmpty());

        // an activity asks one set at a time: the next request comes from a fresh screen
        activity = Robolectric.buildActivity(LoginGetIdentityActivity.class).setup().get();
        PermissionManger.checkPermission(activity, "", new String[]{Manifest.permission.CALL_PHONE},
                new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String permission) {
                        granted.add(permission);
                    }
                });
        request = shadowOf(activity).getLastRequestedPermission();
        int[] ok = {PackageManager.PERMISSION_GRANTED};
        // The granted result is delivered twice but the listener must run once, so a repeated
        // callback does not repeat the action.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, ok);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, ok);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), granted);

        // Granting in advance takes the other path: the listener runs straight away with no
        // request, and granted.get(1) checks that after the earlier CALL_PHONE entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionManger.checkPermission(activity, "", new String[]{Manifest.permission.CAMERA},
                new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String permission) {
                        granted.add(permission);
                    }
                });
        assertEquals(Manifest.permission.CAMERA, granted.get(1));
    }
}
