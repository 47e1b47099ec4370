/*
 * Robolectric tests drive the driver app's settings-related screens against the test base's
 * server, and check what each screen shows, sends and stores. Most tests log in, open a screen
 * with `open`, act on it with `tap` or `submitPassword`, and then wait with `await` or
 * `awaitToast` for answers that come back asynchronously. `tap` idles the main looper before every
 * click, and `ShadowToast` is reset before each password submit, so the latest toast always
 * belongs to the action under test. Several tests log in a second time to show that a change was
 * stored on the server and comes back in the next home data.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnodor.driver.activity.AdviceActivity;
import com.ralnodor.driver.activity.ContactUsActivity;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.MessageActivity;
import com.ralnodor.driver.activity.MessageDetailActivity;
import com.ralnodor.driver.activity.PasswordActivity;
import com.ralnodor.driver.activity.PersonalInfoActivity;
import com.ralnodor.driver.activity.SettingActivity;
import com.ralnodor.driver.activity.WalletActivity;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.activity.WithdrawActivity;
import com.ralnodor.driver.datasource.bean.MessageInfo;
import com.ralnodor.driver.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J35 and J4: messages, settings, both passwords, personal info, advice, contact us, web pages. */
public class SettingsJobsTest extends JobTestBase {

    /** Clicks the view and opens the screen it starts, which must be of this type. */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        // Fails at once if the click started some other screen, so a wrong wiring shows up here
        // rather than as a cast error in the caller.
        Intent intent = click(from, viewId);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Returns only the started intent without creating the activity, so a test can check where a
     * row leads without setting up that screen.
     */
    private Intent click(Activity from, int viewId) {
        tap(from, viewId);
        return awaitStarted(from);
    }

    /** Clicks the view after idling the main looper, which ButterKnife's click debouncing needs. */
    private void tap(Activity a, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(viewId).performClick();
    }

    /**
     * Assumes the view is a `TextView` or a subclass, and returns an empty string when no text is
     * set.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Fills the three password fields and confirms; returns the toast shown at once (a check's). */
    private String submitPassword(Activity a, String old, String pass, String again) {
        // Without this reset, a toast left over from an earlier submit could be returned when the
        // checks under test show none.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_password)).setText(pass);
        ((EditText) a.findViewById(R.id.et_password1)).setText(again);
        tap(a, R.id.bt_confirm);
        // Only the checks made on the device show their toast synchronously; answers from the
        // server come later, so callers wait for those with `awaitToast`.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void messagesShowNoneThenRowsPageToTheEndAndOpenDetail() {
        MainActivity main = login("13800000001", "abc123");
        MessageActivity messages;
        MessageFragment fragment;
        synchronized (server) { // holds back the server's answer to the first page
            // Opening the screen inside the lock means the fragment already exists and can be fed
            // an empty page before any real page lands.
            messages = open(main, R.id.tv_menu_message, MessageActivity.class);
            fragment = (MessageFragment) messages.getSupportFragmentManager().findFragmentById(R.id.main_content);
            // The empty-list text must be checked while the lock is still held, because the first
            // real page replaces it and hides the label.
            fragment.showData(new ArrayList<MessageInfo>()); // the presenter's answer when a first page holds nothing
            assertEquals("暂时没有消息！", text(messages, R.id.tv_message));
            assertTrue(messages.findViewById(R.id.tv_message).isShown());
        }
        final ListView list = (ListView) messages.findViewById(R.id.cl_message);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        // header + the driver's 3 messages and the broadcast one, newest first + footer
        assertEquals(6, list.getAdapter().getCount());
        // Index 1 is the first row after the header and so the newest message; index 4 is the last
        // row before the footer, the oldest of the four.
        assertEquals("安全提示", ((MessageInfo) list.getAdapter().getItem(1)).getTitle());
        assertEquals("系统升级通知", ((MessageInfo) list.getAdapter().getItem(4)).getTitle());
        assertTrue(list.isShown());
        assertFalse(messages.findViewById(R.id.tv_message).isShown());

        // With all four messages already on the first page, the next request has nothing left, so
        // only the end-of-data toast appears.
        fragment.onLoadMore();
        awaitToast("已经没有更多数据了！");

        // Position 2 is the second message under the header, and the detail screen below must show
        // that row's title, time and content.
        list.performItemClick(null, 2, 2);
        Intent intent = awaitStarted(messages);
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        MessageDetailActivity detail = launch(MessageDetailActivity.class, intent);
        assertEquals("费用确认", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_time).endsWith("18:20:00"));
        assertEquals("乘客已确认订单费用，款项已计入您的余额。", text(detail, R.id.tv_content));
    }

    /** A load-more that fails (the server is down) is asked for again, so no page of messages is skipped. */
    @Test
    public void aFailedLoadMoreOfMessagesIsAskedForAgain() throws Exception {
        MessageActivity messages = open(login("13800000002", "pass2024"), R.id.tv_menu_message, MessageActivity.class);
        MessageFragment fragment = (MessageFragment) messages.getSupportFragmentManager().findFragmentById(R.id.main_content);
        ListView list = (ListView) messages.findViewById(R.id.cl_message);
        // header + the first 10 of the driver's 10 messages and the broadcast one + footer
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        // The port is kept so the server can come back on the same address the app already uses.
        int port = new java.net.URL(server.baseUrl()).getPort();
        server.stop();
        fragment.onLoadMore();
        // With the server stopped, the load-more request fails and the app shows its server-error
        // toast instead of moving on.
        awaitToast("服务器异常，请稍后再试！");
        server.start(port);
        // The retry runs only after logging in again against the restarted server.
        login("13800000002", "pass2024");
        fragment.onLoadMore();
        // The count goes from 12 to 13: the retried request fetches the page that failed, which
        // holds the one remaining row, instead of skipping it.
        await(() -> list.getAdapter().getCount() == 13);
    }

    @Test
    public void settingsRowsOpenTheirScreensAdviceIsSentAndTheServiceLineIsCalled() {
        MainActivity main = login("13800000001", "abc123");
        SettingActivity setting = open(main, R.id.tv_menu_setting, SettingActivity.class);
        // The version row shows the app's version name.
        assertEquals("1.0", text(setting, R.id.tv_version));

        assertEquals(PersonalInfoActivity.class.getName(), click(setting, R.id.ll_personal).getComponent().getClassName());
        Intent login = click(setting, R.id.ll_change_password);
        assertEquals(PasswordActivity.class.getName(), login.getComponent().getClassName());
        // The login-password row tells `PasswordActivity` its mode through the `activity` extra.
        assertEquals("changePassword", login.getStringExtra("activity"));
        Intent withdraw = click(setting, R.id.ll_withdraw_password);
        assertEquals(PasswordActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw-password row sends no extras at all, and that absence is what separates it
        // from the change-password mode above.
        assertNull(withdraw.getExtras());

        // help page through getWebPage
        WebActivity help = open(setting, R.id.ll_help, WebActivity.class);
        // The title is polled because it is set only when the web page answer arrives.
        await(titleIs(help, "使用帮助"));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL().data.contains("上班后即可接收派单"));

        // contact us shows the line and dials it
        ContactUsActivity contact = open(setting, R.id.ll_contact, ContactUsActivity.class);
        assertEquals("01000000000", text(contact, R.id.tv_service_phone));
        // Tapping the number opens the dialer with a `tel:` URI and places no call itself.
        Intent dial = click(contact, R.id.tv_service_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());

        // advice: an empty one is refused, a typed one is stored
        AdviceActivity advice = open(setting, R.id.ll_advice, AdviceActivity.class);
        // Submitting with the field still empty is refused on the device, so the toast is already
        // there and nothing reaches the server.
        tap(advice, R.id.tv_toolbar_right);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("feedback").size());
        ((EditText) advice.findViewById(R.id.et_advice)).setText("  导航偶尔卡顿  ");
        tap(advice, R.id.tv_toolbar_right);
        awaitToast("提交成功，感谢您的反馈！");
        assertTrue(advice.isFinishing());
        // The text was typed with spaces on both sides, and the stored content has them trimmed.
        assertEquals("导航偶尔卡顿", server.rows("feedback").get(0).getAsJsonObject().get("content").getAsString());

        // the side menu's call entry asks for CALL_PHONE first
        Dialog before = ShadowDialog.getLatestDialog();
        // The side menu's call entry does not open its dialog straight away; it asks for the
        // permission first.
        tap(main, R.id.tv_menu_phone);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        // The same latest dialog before and after the tap proves no call dialog opened while the
        // permission was still pending.
        assertSame(before, ShadowDialog.getLatestDialog());
        // Robolectric does not answer permission requests by itself, so the grant is recorded and
        // the result callback is delivered by hand with the request's own code.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals("电话", ((TextView) phone.findViewById(R.id.view_custom_alter_dialog_title)).getText().toString());
        assertEquals("01000000000", ((TextView) phone.findViewById(R.id.view_custom_alter_dialog_content)).getText().toString());
        // Confirming the dialog places the call with `ACTION_CALL`, unlike the contact screen's
        // `ACTION_DIAL`.
        phone.findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        Intent call = awaitStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000000", call.getDataString());
    }

    @Test
    public void agreementAndPrivacyOpenFromTheLoginScreen() {
        // The loop on the next line drains any activities started during setup, so `open` sees
        // only the one started by the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) ;
        WebActivity agreement = open(login, R.id.tv_useagree, WebActivity.class);
        assertEquals("用户协议", text(agreement, R.id.toolbar_title));
        // These pages are loaded by URL, while the help and rule pages arrive as data through
        // `getWebPage`.
        assertEquals("http://www.service-host.example/docs/protocol.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        WebActivity privacy = open(login, R.id.tv_privacy, WebActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.toolbar_title));
        assertEquals("http://www.service-host.example/docs/policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void loginPasswordChangeChecksItThenOnlyTheNewOneLogsIn() {
        SettingActivity setting = open(login("13800000001", "abc123"), R.id.tv_menu_setting, SettingActivity.class);
        PasswordActivity change = open(setting, R.id.ll_change_password, PasswordActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.cv_old_password).getVisibility());
        // The local checks run in this order: empty, fewer than 6 characters, letters and digits
        // mixed, then both copies equal. For example, `ab45` has only 4 characters, `abcdefg` has
        // no digit and `4567890` has no letter.
        assertEquals("密码不能为空", submitPassword(change, "", "abc456", "abc456"));
        assertEquals("新密码至少6位数！", submitPassword(change, "abc123", "ab45", "ab45"));
        assertEquals("新密码必须包含字母和数字！", submitPassword(change, "abc123", "abcdefg", "abcdefg"));
        assertEquals("新密码必须包含字母和数字！", submitPassword(change, "abc123", "4567890", "4567890"));
        assertEquals("两次输入的密码不一致", submitPassword(change, "abc123", "abc456", "abc457"));
        // This attempt passes every local check, so only the server can reject the wrong old
        // password, and its toast has to be awaited.
        submitPassword(change, "abc999", "456abc", "456abc");
        awaitToast("原密码错误");
        submitPassword(change, "abc123", "456abc", "456abc");
        awaitToast("修改成功");
        assertTrue(change.isFinishing());

        // A fresh login screen shows that the old password no longer works and the new one does.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.edit_tel)).setText("13800000001");
        ((EditText) old.findViewById(R.id.edit_passwd)).setText("abc123");
        tap(old, R.id.tv_login);
        awaitToast("账号或密码错误");
        login("13800000001", "456abc");
    }

    @Test
    public void aFirstWithdrawPasswordIsSetWithoutAnOldOne() {
        SettingActivity setting = open(login("13800000002", "pass2024"), R.id.tv_menu_setting, SettingActivity.class);
        PasswordActivity first = open(setting, R.id.ll_withdraw_password, PasswordActivity.class);
        // With no withdraw password stored yet, the old-password card is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.cv_old_password).getVisibility());
        // The new-password field is empty even though the confirm field is filled, and that alone
        // triggers the empty-password toast.
        assertEquals("密码不能为空", submitPassword(first, "", "", "246810"));
        assertEquals("新密码至少6位数！", submitPassword(first, "", "24681", "24681"));
        assertEquals("两次输入的密码不一致", submitPassword(first, "", "246810", "246811"));
        // `246810` is digits only and is still accepted, so the letters-and-digits rule applies
        // only to the login password in these tests.
        submitPassword(first, "", "246810", "246810");
        awaitToast("修改成功");
        assertTrue(first.isFinishing());

        // stored: the next home data has one, so the old one is asked for
        setting = open(login("13800000002", "pass2024"), R.id.tv_menu_setting, SettingActivity.class);
        PasswordActivity change = open(setting, R.id.ll_withdraw_password, PasswordActivity.class);
        // After the first one is stored, the next home data marks it as present, so the
        // old-password card is shown.
        assertEquals(View.VISIBLE, change.findViewById(R.id.cv_old_password).getVisibility());
    }

    @Test
    public void aStoredWithdrawPasswordNeedsTheOldOneAndAWithdrawThenTakesTheNewOne() {
        MainActivity main = login("13800000001", "abc123");
        PasswordActivity change = open(open(main, R.id.tv_menu_setting, SettingActivity.class),
                R.id.ll_withdraw_password, PasswordActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.cv_old_password).getVisibility());
        assertEquals("密码不能为空", submitPassword(change, "", "654321", "654321"));
        submitPassword(change, "111111", "654321", "654321");
        // The old withdraw password is checked by the server, which returns its own message for a
        // wrong old value.
        awaitToast("原提现密码错误");
        submitPassword(change, "123456", "654321", "654321");
        awaitToast("修改成功");

        final WalletActivity wallet = open(main, R.id.tv_menu_wallet, WalletActivity.class);
        final Intent[] next = new Intent[1];
        // Each poll taps the withdraw entry and takes the intent it started. Polling stops only
        // when that intent carries both the bank info and a positive balance, since earlier taps
        // can carry neither.
        await(new Callable<Boolean>() { // once the cards and the balance have arrived
            @Override
            public Boolean call() {
                tap(wallet, R.id.linear_withdraw);
                next[0] = shadowOf(wallet).getNextStartedActivity();
                return next[0].getSerializableExtra("BANK_INFO_KEY") != null && next[0].getDoubleExtra("BALANCE_INFO_KEY", 0) > 0;
            }
        });
        WithdrawActivity withdraw = launch(WithdrawActivity.class, next[0]);
        WebActivity rule = open(withdraw, R.id.tv_withdraw_rule, WebActivity.class);
        // The rule page comes through `getWebPage`, so its title appears only once that answer
        // arrives.
        await(titleIs(rule, "提现规则"));
        tap(withdraw, R.id.civ_add_money);
        withdrawWith(withdraw, "123456");
        // The old withdraw password `123456` is refused, which shows the change above took effect
        // on the server.
        awaitToast("提现密码错误");
        withdrawWith(withdraw, "654321");
        awaitToast("提现成功");
    }

    private void withdrawWith(Activity withdraw, String password) {
        tap(withdraw, R.id.tv_next_btn);
        // The password prompt is an `AlertDialog`; the positive button submits whatever is typed
        // in its field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches depth first and returns the first `EditText` found, or null when the tree has none.
     * For a view that is not a `ViewGroup`, the loop condition is false at once.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void personalInfoShowsTheHomeDataAndAPickedHeadIsStored() throws Exception {
        SettingActivity setting = open(login("13800000001", "abc123"), R.id.tv_menu_setting, SettingActivity.class);
        PersonalInfoActivity info = open(setting, R.id.ll_personal, PersonalInfoActivity.class);
        assertEquals("张伟", text(info, R.id.tv_user_name));
        assertEquals("省直机关公务用车服务中心", text(info, R.id.tv_company_name));
        assertEquals("13800000001", text(info, R.id.tv_user_phone));
        assertEquals("男", text(info, R.id.tv_user_sex));
        // Width 3 identifies the seeded head, and the width 7 used below identifies the uploaded
        // one.
        await(headIs(info, 3)); // the seeded head ApiServer serves

        // Registers `Gallery` for the `media` authority, so the content URI that `pick` returns
        // resolves to the file at `Gallery.path`.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // A 7-pixel-wide image can be told apart by width from the seeded head.
        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        File picked = File.createTempFile("head", ".png");
        ImageIO.write(image, "png", picked);
        Gallery.path = picked.getPath();
        pick(info);
        awaitToast("设置成功");
        // A zero-length file is not an image, so the upload fails and the failure toast is
        // expected.
        File empty = File.createTempFile("empty", ".png");
        Gallery.path = empty.getPath();
        pick(info);
        awaitToast("设置失败，请尝试重新上传");

        // the next home data brings the stored head
        setting = open(login("13800000001", "abc123"), R.id.tv_menu_setting, SettingActivity.class);
        // Reaching width 7 after a fresh login shows the first upload was stored and that the
        // failed one did not replace it.
        await(headIs(open(setting, R.id.ll_personal, PersonalInfoActivity.class), 7));
    }

    /** Taps the head row and answers the gallery pick it starts with the gallery's image 1. */
    private void pick(Activity info) {
        tap(info, R.id.rl_user_head);
        // The head row must start a pick for result; the shadow records that request so a result
        // can be delivered to it by hand.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    private Callable<Boolean> headIs(final Activity a, final int width) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // a head not yet in Picasso's memory cache comes in its next batch, due on the paused clock
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Drawable d = ((ImageView) a.findViewById(R.id.iv_user_head)).getDrawable();
                // A placeholder or any other non-bitmap drawable fails the check, so polling goes
                // on until the real head is shown.
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
            }
        };
    }

    private Callable<Boolean> titleIs(final Activity a, final String title) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is polled rather than read once, because web screens change it after
                // their page answer arrives.
                return title.equals(text(a, R.id.toolbar_title));
            }
        };
    }
}
