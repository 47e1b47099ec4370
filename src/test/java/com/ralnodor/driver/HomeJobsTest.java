/*
 * Exercises the home screen under Robolectric with the server shared through JobTestBase. Tests
 * log in, drive location by simulating GPS fixes on the shadow LocationManager, and deliver push
 * messages by calling the push IntentService's callbacks directly with payloads the server builds.
 * Background work and posted delays run only when the paused main looper is idled, so helpers poll
 * with await and idle the looper, idling for set durations where timers or the location interval
 * matter. The order list is a RecyclerView whose row order is not assumed: rows are found by order
 * id, scrolling each position into view so a holder exists.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralnodor.driver.activity.CheckingInActivity;
import com.ralnodor.driver.activity.FuelUpActivity;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.MessageActivity;
import com.ralnodor.driver.activity.OrderActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.SettingActivity;
import com.ralnodor.driver.activity.WalletActivity;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.TTSUtils;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.location.LocationWrapper;
import com.ralnodor.driver.service.IntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.concurrent.Callable;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: J5 dashboard, J39 location, J6 duty, J7 today's orders, J8 push binding, J9 pushed orders. */
public class HomeJobsTest extends JobTestBase {

    @Before
    public void freshLocation() {
        // The location grants let the duty button receive fixes; CALL_PHONE lets the menu's phone
        // entry start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // The continuous wrapper is a process singleton; a run's earlier test left it on that test's application.
        LocationWrapper.getLocationWrapper(RuntimeEnvironment.getApplication(), false).stopUploadLocation();
    }

    /** J5: name, car, today's orders and online hours from index; the side menu opens the driver's screens. */
    @Test
    public void dashboardAndSideMenu() {
        MainActivity main = login("13800000001", "abc123");
        assertEquals("大众", text(main, R.id.tv_car_brank));
        assertEquals("赣A12345", text(main, R.id.tv_car_no));
        assertEquals("帕萨特", text(main, R.id.tv_car_model));
        // A driver with a car sees the car panel, and the company name stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_company_name).getVisibility());
        assertEquals("9单", text(main, R.id.tv_today_order));
        assertEquals("2.5小时", text(main, R.id.tv_duration));
        assertEquals("张伟", text(main, R.id.tv_menu_name));
        assertEquals("张伟", MyApplication.getInstance().getDriverInfo().getDriver_name());
        final ImageView head = (ImageView) main.findViewById(R.id.civ_menu_head);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso batches its results on a delay of the paused clock; the seeded head is 3 px wide
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 3;
            }
        });

        // on the host's short screen the open menu scrolls to each entry, the phone one too, whole
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Idles so the drawer finishes opening and laying out before entries are measured.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.tv_menu_setting, R.id.tv_menu_phone}) {
            View entry = main.findViewById(id);
            ((View) entry.getParent().getParent()).scrollTo(0, entry.getTop());
            Rect seen = new Rect();
            assertTrue(entry.getGlobalVisibleRect(seen));
            assertEquals(main.findViewById(R.id.tv_menu_order).getHeight(), seen.height());
        }
        int[] items = {R.id.tv_menu_order, R.id.tv_menu_fuel_up, R.id.tv_menu_wallet, R.id.tv_menu_checking_in,
                R.id.tv_menu_message, R.id.tv_menu_setting};
        Class<?>[] screens = {OrderActivity.class, FuelUpActivity.class, WalletActivity.class, CheckingInActivity.class,
                MessageActivity.class, SettingActivity.class};
        // Each menu entry must start its own screen, in the order of the two arrays.
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), awaitStarted(main).getComponent().getClassName());
        }
        main.findViewById(R.id.tv_menu_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone entry first asks in a dialog showing the number; only confirming starts the
        // call.
        assertEquals("01000000000", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        Intent call = awaitStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000000", call.getDataString());

        // a driver without a car sees the company instead
        main = login("13800000003", "pass3333");
        // For the third driver, who has no car, the car panel is hidden and the company name
        // shown.
        assertEquals(View.GONE, main.findViewById(R.id.linear_car_info).getVisibility());
        assertEquals("南昌市公务用车服务平台", text(main, R.id.tv_company_name));
        assertEquals("0单", text(main, R.id.tv_today_order));
    }

    /** J39 + J6: the duty button waits for a fix; going on and off duty sends the state before the toggle and the position. */
    @Test
    public void locationEnablesDutyOnAndOff() {
        MainActivity main = login("13800000002", "pass2024");
        final TextView button = (TextView) main.findViewById(R.id.tv_in_or_out);
        // Before any fix the button is disabled and shows that location is pending.
        assertEquals("定位中...", button.getText().toString());
        assertFalse(button.isEnabled());

        // The first fix enables the button; the position is kept in the application and saved to
        // shared preferences as text holding the longitude.
        fix(main, 28.6829, 115.8931);
        assertTrue(button.isEnabled());
        assertEquals("上班", button.getText().toString());
        LocationInfo kept = MyApplication.getInstance().getLocationInfo();
        assertEquals(28.6829, kept.getLatitude(), 1e-9);
        assertTrue(SharedPreferencesHelper.getInstance().getString("location").contains("115.8931"));

        // A second fix replaces the first, and the duty request below must carry this newer
        // longitude, checked against the server row.
        fix(main, 28.6631, 115.9271);
        assertEquals(115.9271, MyApplication.getInstance().getLocationInfo().getLongitude(), 1e-9);
        button.performClick();
        assertEquals("确认上班", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitText(button, "下班");
        assertEquals("当前状态：上班中，正常接收订单", text(main, R.id.tv_state));
        // On duty the button is orange; off duty, gray.
        assertEquals(R.drawable.shape_color_orange, shadowOf(button.getBackground()).getCreatedFromResId());
        // Row 1 of the server's drivers is this driver; work_state 3 is on duty and 4 off duty, as
        // these asserts show.
        JsonObject driver = server.rows("drivers").get(1).getAsJsonObject();
        assertEquals(3, driver.get("work_state").getAsInt());
        assertEquals("115.9271", driver.get("lon").getAsString());
        // The application's cached user info is updated along with the server.
        assertEquals(3, MyApplication.getInstance().getmUserIfo().getWork_state());

        button.performClick();
        assertEquals("确认下班？", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitText(button, "上班");
        assertEquals("当前状态：下班中，无法接收订单", text(main, R.id.tv_state));
        assertEquals(R.drawable.shape_color_gray, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(4, server.rows("drivers").get(1).getAsJsonObject().get("work_state").getAsInt());
    }

    /** J6: a driver with orders under way is refused going off duty (code 2, shown in a dialog) and stays on duty. */
    @Test
    public void offDutyRefusedWhileOrdersRun() {
        MainActivity main = login("13800000001", "abc123");
        TextView button = (TextView) main.findViewById(R.id.tv_in_or_out);
        fix(main, 28.6829, 115.8931);
        // This driver is already on duty, so after a fix the button offers to go off duty.
        assertEquals("下班", button.getText().toString());
        button.performClick();
        assertEquals("确认下班？", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        // Polls until the refusal message replaces the confirmation dialog.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您有进行中的订单，完成后才能下班".equals(dialogText());
            }
        });
        assertEquals("下班", button.getText().toString());
        // The server still holds the on-duty state 3.
        assertEquals(3, server.rows("drivers").get(0).getAsJsonObject().get("work_state").getAsInt());
    }

    /** J7: state 5-10 orders of yesterday to tomorrow, 8 a page; row states; accept, open and copy. */
    @Test
    public void todaysOrdersAcceptOpenCopy() {
        final MainActivity main = login("13800000001", "abc123");
        final RecyclerView list = list(main);
        // The first page holds 8 orders; scrolling far past the end loads the rest, 11 in all.
        awaitRows(list, 8);
        list.scrollBy(0, 100000);
        awaitRows(list, 11);
        // Only membership in 1001 to 1011 is checked, since row order is not fixed; later checks
        // find rows by id.
        for (int i = 0; i < 11; i++) {
            int id = order(list, i).getOrder_id();
            assertTrue("order " + id, id >= 1001 && id <= 1011);
        }
        // A waiting order shows the accept button, while an accepted one (1003) hides it.
        assertEquals("待接单", text(row(list, 1001), R.id.tv_status));
        assertEquals(View.VISIBLE, row(list, 1001).findViewById(R.id.tv_receive).getVisibility());
        assertEquals("2人", text(row(list, 1001), R.id.tv_passenger_num));
        assertEquals("已接单", text(row(list, 1003), R.id.tv_status));
        assertEquals(View.GONE, row(list, 1003).findViewById(R.id.tv_receive).getVisibility());
        assertEquals("包车4小时", text(row(list, 1002), R.id.tv_chartered));
        // The chartered order hides its end-address block.
        assertEquals(View.GONE, row(list, 1002).findViewById(R.id.ll_end_info).getVisibility());
        assertEquals("行程中", text(row(list, 1006), R.id.tv_status));
        assertEquals("待填写费用", text(row(list, 1009), R.id.tv_status));

        // Accepting asks for confirmation, then toasts, opens the detail with the order id and
        // state 5, stamps receiving_time on the server and updates the row.
        row(list, 1001).findViewById(R.id.tv_receive).performClick();
        assertEquals("是否确认接单？", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitToast("接单成功");
        Intent detail = awaitStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("ORDER_ID_KEY", 0));
        assertEquals(5, detail.getIntExtra("Order_state", 0));
        assertFalse(server.order(1001).get("receiving_time").getAsString().isEmpty());
        assertEquals("已接单", text(row(list, 1001), R.id.tv_status));

        // A row click opens the detail, passing the car type as the string "1".
        row(list, 1004).performClick();
        detail = awaitStarted(main);
        assertEquals(1004, detail.getIntExtra("ORDER_ID_KEY", 0));
        assertEquals("1", detail.getStringExtra("CAR_TYPR_ID_KEY"));

        // Copying puts the order number on the clipboard.
        row(list, 1005).findViewById(R.id.tv_copy).performClick();
        awaitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.order(1005).get("order_sn").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the tomorrow chip lists tomorrow's orders (none are seeded); the today chip brings the list back
        main.findViewById(R.id.iv_tomorrow).performClick();
        awaitRows(list, 0);
        main.findViewById(R.id.iv_today).performClick();
        awaitRows(list, 8);
    }

    /** J5 + J8 + J6 in a process restarted into the home: no cached user info; the saved phone binds push, duty still toggles. */
    @Test
    public void homeWithoutCachedUserInfo() {
        // signIn yields the home intent without launching it, so the cached user can be cleared
        // first.
        Intent home = signIn("13800000002", "pass2024");
        MyApplication.getInstance().setmUserIfo(null);
        MainActivity main = launch(MainActivity.class, home);
        // Binding falls back to the saved phone, which the server stores as device_token.
        await(() -> server.rows("drivers").get(1).getAsJsonObject().has("push"));
        assertEquals("13800000002", server.rows("drivers").get(1).getAsJsonObject().getAsJsonObject("push").get("device_token").getAsString());

        TextView button = (TextView) main.findViewById(R.id.tv_in_or_out);
        fix(main, 28.6829, 115.8931);
        // Duty still toggles with no cached user info.
        button.performClick();
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitText(button, "下班");
        assertEquals(3, server.rows("drivers").get(1).getAsJsonObject().get("work_state").getAsInt());
    }

    /** J8: the home screen binds the push client id and phone; a failed bind leads back to login. */
    @Test
    public void pushBindingAndItsFailure() {
        MainActivity main = login("13800000002", "pass2024");
        await(() -> server.rows("drivers").get(1).getAsJsonObject().has("push"));
        JsonObject push = server.rows("drivers").get(1).getAsJsonObject().getAsJsonObject("push");
        // The bind sends the push client id, the driver's phone as device token and device type
        // "1".
        assertEquals(PushManager.getInstance().getClientid(main), push.get("push_user_id").getAsString());
        assertEquals("13800000002", push.get("device_token").getAsString());
        assertEquals("1", push.get("device_type").getAsString());

        Intent home = signIn("13800000001", "abc123");
        // The server is stopped before the second home screen is launched, so its bind request
        // fails.
        server.stop();
        final MainActivity unbound = launch(MainActivity.class, home);
        final AlertDialog[] failed = new AlertDialog[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Several dialogs may be up, so all shown dialogs are scanned for the one titled
                // with the bind failure.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    View title = d.findViewById(R.id.alertTitle);
                    if (d.isShowing() && title != null && "推送绑定失败".equals(((TextView) title).getText().toString())) {
                        failed[0] = (AlertDialog) d;
                    }
                }
                return failed[0] != null;
            }
        });
        // The dialog cannot be cancelled; its positive button starts login and finishes the home
        // screen.
        assertFalse(shadowOf(failed[0]).isCancelable());
        failed[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(unbound).getComponent().getClassName());
        assertTrue(unbound.isFinishing());
    }

    /** J9: a dispatch on the home screen speaks, refreshes the list and offers the order; return cancels, taking or the timer opens it; a cancel notice follows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushedOrdersOnHome() throws Exception {
        // Native graphics make the line counts checked below come from real text measurement.
        final MainActivity main = login("13800000002", "pass2024");
        fix(main, 28.6829, 115.8931);
        final RecyclerView list = list(main);
        // One order is listed before any dispatch arrives.
        awaitRows(list, 1);
        // the speech singleton may hold an earlier test's TextToSpeech; bind it to this application
        TTSUtils.getInstance().init();
        // The service is built directly, and its message callback is invoked by hand with each
        // payload the server returns.
        IntentService push = Robolectric.buildService(IntentService.class).create().get();

        String payload = server.dispatchOrder(2, 3, "南昌火车站", 28.6631, 115.9271, "八一广场", 28.6829, 115.8931);
        push.onReceiveMessageData(push, new GTTransmitMessage(payload.getBytes(UTF_8)));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Receiving the dispatch starts speech with the new-dispatch announcement.
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("您有新的派单，"));
        // The dispatch also reloads the list, which grows to two rows.
        awaitRows(list, 2);
        View offer = offer(main);
        assertEquals("南昌火车站", text(offer, R.id.tv_start_postion));
        assertEquals("八一广场", text(offer, R.id.tv_end_postion));
        assertEquals("4.0", text(offer, R.id.tv_distance));
        assertEquals("即走", text(offer, R.id.text_start_time));
        // with a fix too, the offer is wide enough for each address and button on one line
        for (int id : new int[]{R.id.tv_start_postion, R.id.tv_end_postion, R.id.text_start_time, R.id.tv_order_taking}) {
            assertEquals(1, ((TextView) offer.findViewById(id)).getLineCount());
        }
        // Returning cancels the order: a toast appears, speech stops and the server sets
        // order_state 4.
        offer.findViewById(R.id.tv_return).performClick();
        awaitToast("取消成功");
        assertTrue(shadowOf(tts).isStopped());
        int first = new org.json.JSONObject(payload).getInt("order_id");
        assertEquals(4, server.order(first).get("order_state").getAsInt());
        // Idling past the five-second timer proves a cancelled offer never opens the detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(main).getNextStartedActivity());

        // the next dispatch is offered again; taking opens its detail
        payload = server.dispatchOrder(2, 3, "八一广场", 28.6829, 115.8931, "南昌西站", 28.6235, 115.7917);
        push.onReceiveMessageData(push, new GTTransmitMessage(payload.getBytes(UTF_8)));
        // Taking opens the detail with the second order's id and the current fix's position.
        offer(main).findViewById(R.id.tv_order_taking).performClick();
        Intent detail = awaitStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        int second = new org.json.JSONObject(payload).getInt("order_id");
        assertEquals(second, detail.getIntExtra("ORDER_ID_KEY", 0));
        assertEquals(28.6829, ((LocationInfo) detail.getSerializableExtra("LOCATION_INFO_KEY")).getLatitude(), 1e-9);

        // left alone, the offer opens the detail after five seconds
        payload = server.dispatchOrder(2, 3, "南昌西站", 28.6235, 115.7917, "滕王阁景区", 28.681, 115.882);
        push.onReceiveMessageData(push, new GTTransmitMessage(payload.getBytes(UTF_8)));
        offer(main);
        // Idling five seconds with the offer untouched fires its timer, which opens that order's
        // detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(new org.json.JSONObject(payload).getInt("order_id"), awaitStarted(main).getIntExtra("ORDER_ID_KEY", 0));

        // A cancel notice for an order opened earlier brings up an alert titled with the
        // cancellation.
        push.onReceiveMessageData(push, new GTTransmitMessage(server.cancelOrder(second).getBytes(UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled.isShowing());
        assertEquals("派单已被取消", text(cancelled.findViewById(R.id.alertTitle)));
    }

    /** J9: in an order's detail, cancel and payment notices show there, a dispatch shows no offer; a notification click returns home. */
    @Test
    public void noticesInOrderDetail() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        // The detail is opened on order 1010 with car type "1".
        Intent open = new Intent(main, OrderDetailActivity.class).putExtra("ORDER_ID_KEY", 1010).putExtra("CAR_TYPR_ID_KEY", "1");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, open);
        IntentService push = Robolectric.buildService(IntentService.class).create().get();

        // A payment notice is shown in a dialog inside the detail screen.
        push.onReceiveMessageData(push, new GTTransmitMessage(server.passengerPays(1010).getBytes(UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乘客已确认该订单费用！", dialogText());
        // A cancel notice is shown in the detail even when it concerns another order, here 1001.
        push.onReceiveMessageData(push, new GTTransmitMessage(server.cancelOrder(1001).getBytes(UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("派单已被取消！", dialogText());

        String payload = server.dispatchOrder(1, 1, "南昌火车站", 28.6631, 115.9271, "八一广场", 28.6829, 115.8931);
        push.onReceiveMessageData(push, new GTTransmitMessage(payload.getBytes(UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        // While the detail is in front, a dispatch adds no order-taking fragment to the home
        // screen.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("OrderTakingAlertDialogFragment"));

        // A notification click starts the home screen with exactly CLEAR_TOP and NEW_TASK set.
        push.onNotificationMessageClicked(push, new GTNotificationMessage("新派单", "您有新的派单"));
        Intent home = awaitStarted(detail);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    private void fix(Activity activity, double lat, double lon) {
        // fixes come at the 10 s interval the app asks for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The fix is stamped with the current wall and elapsed-realtime clocks so it reads as
        // fresh, and the final idle delivers it to listeners.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order-taking dialog's view, once it is up. */
    private View offer(final MainActivity main) {
        // A one-element array carries the view out of the callable; the fragment's view stays null
        // until the dialog is created.
        final View[] view = new View[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OrderTakingAlertDialogFragment");
                view[0] = f == null ? null : f.getView();
                return view[0] != null;
            }
        });
        return view[0];
    }

    /**
     * The recyclerview id names a container whose first child holds the RecyclerView among its
     * children; the first RecyclerView child found is returned.
     */
    private static RecyclerView list(Activity main) {
        ViewGroup refresh = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerview)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    private void awaitRows(final RecyclerView list, final int rows) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /**
     * Scrolling and idling first makes sure a view holder exists at that position; the row's tag
     * holds its NewOrderInfo.
     */
    private static NewOrderInfo order(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewOrderInfo) list.findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    /**
     * Searches every loaded row by order id and raises an AssertionError when none matches.
     */
    private static View row(RecyclerView list, int orderId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (order(list, i).getOrder_id() == orderId) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    private void awaitText(final TextView view, final String text) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Reads the custom content view of the most recent dialog, or null if no dialog was ever
     * shown.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : text(dialog.findViewById(R.id.view_custom_alter_dialog_content));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /**
     * Unlike the fuel-up tests' helper, a missing view yields null instead of failing.
     */
    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
