/*
 * Runs orders through OrderDetailActivity step by step against the local server and checks the fee
 * screens that follow. Each test logs in and calls locate where a step needs the driver's
 * position. It opens a detail from the home list or from an intent built as My orders builds it,
 * then taps tv_operate through its labels, checking the server's order_state and fields after each
 * step. run replaces await here: it steps the main looper one task at a time and records every
 * toast text in toasts, because a later toast replaces an earlier one. operate clears that record
 * before each tap, so toast checks see only the current step.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnodor.driver.activity.ExpenseDetailActivity;
import com.ralnodor.driver.activity.ExpenseResultActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.common.utils.TimeFilterUtils;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 run an order (both area branches, mileage, helpers), J15a report extra fees, J15b view the fee breakdown. */
public class OrderRunJobsTest extends JobTestBase {

    /** Every toast text in the order shown (the app reuses one Toast, so texts are caught task by task). */
    private final List<String> toasts = new ArrayList<>();

    /** Location granted; the double-tap filter is a singleton and must not hold an earlier test's tap. */
    @Before
    public void grantLocationAndClearTapFilter() {
        // Location permissions are granted up front so steps that read the position do not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ReflectionHelpers.setStaticField(TimeFilterUtils.class, "instance", null);
    }

    /** J14: a home-list row opens the detail; area 360000 runs from "确认接单" to state 9 with the fee shown. */
    @Test
    public void orderFromHomeRunsToFeeInArea360000() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        locate();
        // homeList finds the RecyclerView inside the home screen's refresh layout.
        final RecyclerView list = homeList(main);
        await(() -> list.getAdapter().getItemCount() > 0);
        // homeRow scrolls until the holder bound to order 1001 exists and returns its item view.
        homeRow(list, 1001).performClick();
        Intent intent = awaitStarted(main);
        assertEquals(1001, intent.getIntExtra("ORDER_ID_KEY", 0));
        // open waits until the loaded order sets tv_operate to this label.
        OrderDetailActivity d = open(intent, "确认接单");
        JsonObject o = server.order(1001);
        assertEquals("王芳", text(d, R.id.tv_name));
        assertEquals("南昌火车站", text(d, R.id.tv_start_postion));
        assertEquals("八一广场", text(d, R.id.tv_end_postion));
        assertEquals(o.get("order_sn").getAsString(), text(d, R.id.tv_order_sn));
        // tv_time shows a prefix of the appointment_time string, so startsWith is checked rather
        // than equality.
        assertTrue(o.get("appointment_time").getAsString().startsWith(text(d, R.id.tv_time)));
        assertEquals("2人", text(d, R.id.tv_passenger_num));
        assertEquals("轿车", text(d, R.id.text_car_type));
        assertEquals("赣A12345", text(d, R.id.text_vehicle_number));
        // This order's fee button stays hidden; the area 360100 order in the next test shows it.
        assertEquals(View.GONE, d.findViewById(R.id.tv_check).getVisibility());
        // run, not await, so toasts raised while the company loads are recorded too.
        run(() -> "省直机关公务用车服务中心".equals(text(d, R.id.tv_company)));

        operate(d, "是否确认接单？");
        // The accept reply both toasts and fills in the distance to the start.
        run(() -> toasts.contains("接单成功") && !text(d, R.id.tv_order_state_end_distance).isEmpty());
        assertFalse(server.order(1001).get("receiving_time").getAsString().isEmpty());
        // the countdown runs to the appointment, 90 minutes away, then offers the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Two minutes in, the start is still 88 minutes off: the not-started block shows and the
        // label has not moved on.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_order_state_not_start).getVisibility());
        assertEquals("确认接单", text(d, R.id.tv_operate));
        // comeNear moves the appointment closer and reloads the detail, which ends the countdown
        // and offers 出发.
        comeNear(d, 1001);
        assertEquals(View.GONE, d.findViewById(R.id.ll_order_state_not_start).getVisibility());
        assertEquals("出发", text(d, R.id.tv_operate));

        operate(d, "确认开始派单，出发去接乘客？");
        run(() -> "接到乘客".equals(text(d, R.id.tv_operate)));
        assertTrue(toasts.contains("派单开始，请出发去接乘客"));
        // After the start, the server holds order_state 6 and the first driver row has work_state
        // 1.
        assertEquals(6, server.order(1001).get("order_state").getAsInt());
        assertEquals(1, server.rows("drivers").get(0).getAsJsonObject().get("work_state").getAsInt());

        // pickup starts the trip at once
        operate(d, null);
        // One tap covers the pickup and the start of the trip, so both the arrival toast and the
        // navigation toast come from it.
        run(() -> "乘客送达".equals(text(d, R.id.tv_operate)) && toasts.contains("即将进入导航页面"));
        assertTrue(toasts.contains("到达约定地点，请耐心等候乘客上车"));
        o = server.order(1001);
        assertEquals(7, o.get("order_state").getAsInt());
        assertFalse(o.getAsJsonObject("gps").get("go_time").getAsString().isEmpty());

        operate(d, "您确定乘客送达了吗？");
        run(() -> "结束(已回场)".equals(text(d, R.id.tv_operate)) && toasts.contains("历史轨迹绘制完成"));
        // Drop-off moves the order to state 8, and the route drawing toast marks the track as
        // loaded.
        assertEquals(8, server.order(1001).get("order_state").getAsInt());

        operate(d, "您确定结束(已回场)吗？");
        run(() -> toasts.contains("订单已结束，等待乘客确认！"));
        o = server.order(1001);
        assertEquals(9, o.get("order_state").getAsInt());
        // In this area the end goes straight to state 9. The fee shown must equal the server's
        // driver_money, after which the button is disabled and the pay block shows.
        final String fee = o.getAsJsonObject("fee").get("driver_money").getAsString();
        run(() -> fee.equals(text(d, R.id.tv_fee)));
        assertFalse(d.findViewById(R.id.tv_operate).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_order_pay_info).getVisibility());
    }

    /** J14 area 360100 with a mileage device, J15a reporting an extra fee, J15b viewing the breakdown. */
    @Test
    public void charteredOrderInArea360100RunsToReportedFees() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        locate();
        // as in a process restarted into the detail, no user info is cached
        MyApplication.getInstance().setmUserIfo(null);
        // detailIntent builds the same intent a My-orders row would, with car type "1".
        OrderDetailActivity d = open(detailIntent(main, 1002), "确认接单");
        // Order 1002 is chartered: the chartered block shows its hours and the end-address block
        // is hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.linear_chartered).getVisibility());
        assertEquals("包车4小时", text(d, R.id.tv_chartered));
        assertEquals(View.GONE, d.findViewById(R.id.ll_end_info).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_check).getVisibility());

        operate(d, "是否确认接单？");
        run(() -> toasts.contains("接单成功"));
        comeNear(d, 1002);
        operate(d, "确认开始派单，出发去接乘客？");
        run(() -> "接到乘客".equals(text(d, R.id.tv_operate)));
        operate(d, null);
        run(() -> "乘客送达".equals(text(d, R.id.tv_operate)));
        operate(d, "您确定乘客送达了吗？");
        run(() -> "结束(已回场)".equals(text(d, R.id.tv_operate)));
        // the car's device has the distance: a plain confirmation, then the fees to fill in
        d.findViewById(R.id.tv_operate).performClick();
        run(() -> "您确定结束(已回场)吗？".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        // Unlike area 360000, the end leads to 填写费用 rather than state 9, while the server already
        // records gps.end_time.
        run(() -> "填写费用".equals(text(d, R.id.tv_operate)));
        assertFalse(server.order(1002).getAsJsonObject("gps").get("end_time").getAsString().isEmpty());

        // The one-second pause lets the double-tap filter accept the next tap, and the loop drops
        // any intent already started, so awaitStarted sees only the new one.
        Thread.sleep(1000);
        while (shadowOf(d).getNextStartedActivity() != null) ;
        d.findViewById(R.id.tv_operate).performClick();
        Intent intent = awaitStarted(d);
        assertEquals(ExpenseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1002, ((NewOrderInfo) intent.getSerializableExtra("ORDER_KEY")).getOrder_id());
        // The fee screen receives the order as a Serializable extra; its confirm button is enabled
        // once its own load finishes.
        ExpenseDetailActivity x = launch(ExpenseDetailActivity.class, intent);
        await(() -> x.findViewById(R.id.tv_apply_confirm_order).isEnabled());
        assertEquals(View.VISIBLE, x.findViewById(R.id.linear_booking).getVisibility());
        double money = server.order(1002).getAsJsonObject("fee").get("driver_money").getAsDouble();
        // The total starts as the server's driver_money with two decimals and 元; in a locale with
        // a decimal point, 180.0 shows as "180.00元".
        assertEquals(yuan(money), text(x, R.id.tv_fee_all));
        ListView fees = x.findViewById(R.id.list_other_fee);
        // Three extra-fee rows are offered, with the toll first.
        assertEquals(3, fees.getAdapter().getCount());
        View toll = fees.getAdapter().getView(0, null, fees);
        assertEquals("过路费", ((TextView) toll.findViewById(R.id.tv_fee_name)).getText().toString());
        ((EditText) toll.findViewById(R.id.et_fee_value)).setText("20");
        // Typing 20 in the toll row updates the total at once to money + 20.
        assertEquals(yuan(money + 20), text(x, R.id.tv_fee_all));
        // the row view bound again to the next fee, as a scroll recycles it, shows and takes that fee's amount
        EditText field = toll.findViewById(R.id.et_fee_value);
        // getView with toll as its convertView rebinds the same EditText to row 1, so field now
        // edits the second fee, which starts empty.
        fees.getAdapter().getView(1, toll, fees);
        assertEquals("", field.getText().toString());
        // A lone dot adds nothing, 5 brings the total to money + 25, and clearing the field takes
        // that 5 away again.
        field.setText(".");
        assertEquals(yuan(money + 20), text(x, R.id.tv_fee_all));
        field.setText("5");
        assertEquals(yuan(money + 25), text(x, R.id.tv_fee_all));
        field.setText("");
        // Binding back to row 0 restores the 20 typed there, so each fee keeps its own amount
        // across recycling.
        fees.getAdapter().getView(0, toll, fees);
        assertEquals("20", field.getText().toString());

        Thread.sleep(500);
        x.findViewById(R.id.tv_apply_confirm_order).performClick();
        assertEquals("确认上报费用？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        // After the report the fee screen finishes, and the server holds money + 20 as
        // driver_money in state 9.
        run(() -> toasts.contains("费用上报成功，等待乘客确认！"));
        assertTrue(x.isFinishing());
        JsonObject o = server.order(1002);
        assertEquals(9, o.get("order_state").getAsInt());
        final String fee = o.getAsJsonObject("fee").get("driver_money").getAsString();
        assertEquals(money + 20, Double.parseDouble(fee), 0.001);
        // the detail reloads on the report's event
        run(() -> fee.equals(text(d, R.id.tv_fee)));
        assertFalse(d.findViewById(R.id.tv_operate).isEnabled());

        d.findViewById(R.id.tv_check).performClick();
        intent = awaitStarted(d);
        assertEquals(ExpenseResultActivity.class.getName(), intent.getComponent().getClassName());
        ExpenseResultActivity r = launch(ExpenseResultActivity.class, intent);
        // The breakdown shows the new total and lists only the one extra fee that was filled, as
        // "20元".
        await(() -> yuan(money + 20).equals(text(r, R.id.tv_fee_all)));
        ListView extras = r.findViewById(R.id.list_other_fee);
        assertEquals(1, extras.getAdapter().getCount());
        assertEquals("20元", ((TextView) extras.getAdapter().getView(0, null, extras).findViewById(R.id.et_fee_value)).getText().toString());
    }

    /** J14/J15b: no device distance asks for the mileage with its checks; a fee breakdown before the end fails. */
    @Test
    public void mileageDialogChecksAndDoubleTapsAreFiltered() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        locate();
        // as in a process restarted into the detail, no user info is cached
        MyApplication.getInstance().setmUserIfo(null);
        // Order 1008 opens already at its last step.
        OrderDetailActivity d = open(detailIntent(main, 1008), "结束(已回场)");

        // Asking for the breakdown before any fee is reported toasts and finishes the result
        // screen.
        d.findViewById(R.id.tv_check).performClick();
        ExpenseResultActivity r = launch(ExpenseResultActivity.class, awaitStarted(d));
        run(() -> toasts.contains("暂无费用明细！"));
        assertTrue(r.isFinishing());

        d.findViewById(R.id.tv_operate).performClick();
        // The mileage dialog is recognised by its et_start field, which a plain confirmation
        // lacks.
        run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_start) != null);
        Dialog mileage = ShadowDialog.getLatestDialog();
        assertTrue(mileage.isShowing());
        EditText start = mileage.findViewById(R.id.et_start), end = mileage.findViewById(R.id.et_end);
        View ok = mileage.findViewById(R.id.text_confirmed);
        // Each case gives a start, an end and the expected toast: empty start, empty end, and an
        // end equal to the start, which must be strictly larger.
        String[][] cases = {{"", "15", "请填写开始里程数！"}, {"12.5", "", "请填写结束里程数！"}, {"12.5", "12.5", "结束里程必须大于开始里程！"}};
        for (String[] c : cases) {
            // Each tap comes a second after the last so the double-tap filter does not swallow it.
            Thread.sleep(1000);
            start.setText(c[0]);
            end.setText(c[1]);
            ok.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        Thread.sleep(1000);
        // The distance is 8449.3 - 8421.7 = 27.6, which the server's trip stores as meter 27600
        // along with both readings and isFree "1".
        start.setText("8421.7");
        end.setText("8449.3");
        ok.performClick();
        run(() -> "填写费用".equals(text(d, R.id.tv_operate)));
        assertFalse(mileage.isShowing());
        JsonObject trip = null;
        // Scans the raw orders rows for 1008's trip object.
        for (JsonElement e : server.rows("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsInt() == 1008) trip = e.getAsJsonObject().getAsJsonObject("trip");
        }
        assertEquals(27600, trip.get("meter").getAsInt());
        assertEquals("8421.7", trip.get("start_mile").getAsString());
        assertEquals("8449.3", trip.get("end_mile").getAsString());
        assertEquals("1", trip.get("isFree").getAsString());

        // a second tap on "填写费用" within a second opens nothing more
        Thread.sleep(1000);
        while (shadowOf(d).getNextStartedActivity() != null) ;
        // Two taps with the looper idled between them start only one ExpenseDetailActivity, so the
        // second getNextStartedActivity call returns null.
        d.findViewById(R.id.tv_operate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.tv_operate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExpenseDetailActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    /** J14: a reopened order resumes at its step; the detail's calls and helpers; navigation after the end. */
    @Test
    public void reopenedOrdersResumeAndDetailHelpers() throws Exception {
        MainActivity main = login("13800000001", "abc123");
        // arrived but not started: the wait counts up from the server's value, then the trip starts,
        // with no position known yet, so without the navigation page
        OrderDetailActivity d = open(detailIntent(main, 1005), "开始行程");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_order_state_wait).getVisibility());
        // Each poll moves the looper clock on one second, so the wait timer ticks until it shows a
        // time.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !text(d, R.id.tv_order_state_wait_time).isEmpty();
        });
        // seconds reads mm:ss, so "02:05" gives 125.
        int waited = seconds(text(d, R.id.tv_order_state_wait_time));
        assertTrue(waited > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 more seconds the shown time is 60 higher, within one second. The % 3600 covers
        // mm:ss wrapping after an hour: 3590 + 60 = 3650 shows as 00:50, which is 50.
        assertEquals((waited + 60) % 3600, seconds(text(d, R.id.tv_order_state_wait_time)), 1);
        operate(d, null);
        run(() -> "乘客送达".equals(text(d, R.id.tv_operate)));
        assertFalse(server.order(1005).getAsJsonObject("gps").get("go_time").getAsString().isEmpty());
        // No position has been set in this test yet, so the navigation toast must not appear;
        // locate is called only afterwards.
        assertFalse(toasts.contains("即将进入导航页面"));
        locate();

        // confirmed by the passenger: fee shown, nothing to do, no navigation
        OrderDetailActivity done = open(detailIntent(main, 1011), null);
        await(() -> "乘客已确认".equals(text(done, R.id.tv_order_end_state)));
        assertEquals(server.order(1011).getAsJsonObject("fee").get("driver_money").getAsString(), text(done, R.id.tv_fee));
        assertFalse(done.findViewById(R.id.tv_operate).isEnabled());
        done.findViewById(R.id.relative_address).performClick();
        // Once the order has ended, a tap on the address refuses navigation instead of opening it.
        assertEquals("派单已结束，无法导航", ShadowToast.getTextOfLatestToast());

        OrderDetailActivity a = open(detailIntent(main, 1001), "确认接单");
        // CALL_PHONE is granted so the confirmed call starts an ACTION_CALL intent rather than
        // stopping at a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.iv_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("乘客电话", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_title)).getText().toString());
        assertEquals("13900000001", dialogText());
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        a.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_copy puts the order number on the clipboard as the first item of its primary clip.
        assertEquals(server.order(1001).get("order_sn").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.tv_use_explain).performClick();
        // tv_use_explain shows the order's usage note in a dialog, dismissed before the next tap.
        assertEquals("接站后送至会场", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // no route end before the order is accepted
        a.findViewById(R.id.relative_address).performClick();
        // Before acceptance the detail has no start to route from, so the tap toasts instead of
        // opening navigation.
        assertEquals("起点为空，无法开始导航。请尝试重新进入派单详情页", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.tv_rule).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("webview_key", 0));
    }

    // ---------------------------------------------------------------- helpers

    /** Sets the driver's position as the home screen does on a fix. */
    private void locate() {
        // A GPS Location with fixed coordinates is wrapped first as an AMapLocation and then as
        // the LocationInfo that MyApplication keeps.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6631);
        fix.setLongitude(115.9271);
        MyApplication.getInstance().setLocationInfo(new LocationInfo(new AMapLocation(fix)));
    }

    /** The intent a My-orders row starts. */
    private static Intent detailIntent(Activity from, int orderId) {
        Intent intent = new Intent(from, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID_KEY", orderId);
        // The car type extra is "1" whatever the order's actual car.
        intent.putExtra("CAR_TYPR_ID_KEY", "1");
        return intent;
    }

    /** Opens the detail and waits for the loaded order's label (none for states that set no label). */
    private OrderDetailActivity open(Intent intent, final String label) throws Exception {
        final OrderDetailActivity d = launch(OrderDetailActivity.class, intent);
        // With a null label, open returns right after the launch and its idle.
        if (label != null) {
            run(() -> label.equals(text(d, R.id.tv_operate)));
        }
        return d;
    }

    /** The appointment comes near: the dispatcher moves it, the detail reloads, the countdown ends. */
    private void comeNear(Activity d, int orderId) throws Exception {
        // reschedule changes the order's time on the server, and the posted event makes the open
        // detail reload it.
        server.reschedule(orderId, 2);
        EventBus.getDefault().post("msg_refresh_order_detail");
        await(() -> {
            // Advancing the clock a second per poll lets the countdown reach its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "出发".equals(text(d, R.id.tv_operate));
        });
    }

    /** Taps tv_operate and, when the step asks, confirms its dialog. */

    private void operate(Activity d, String question) throws Exception {
        // Clearing first keeps an earlier step's toasts from satisfying this step's checks.
        toasts.clear();
        d.findViewById(R.id.tv_operate).performClick();
        if (question != null) {
            // The dialog must ask exactly this question before sure is tapped; with a null
            // question the tap acts without a dialog.
            assertEquals(question, dialogText());
            ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        }
    }

    /** Runs main-looper tasks one by one, noting each toast text, until the condition holds (20 s at most). */
    private void run(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            String t = ShadowToast.getTextOfLatestToast();
            // A text is recorded only when it differs from the last one recorded, so the same
            // toast seen over many polls counts once; two equal toasts in a row also count once.
            if (t != null && (toasts.isEmpty() || !t.equals(toasts.get(toasts.size() - 1)))) {
                toasts.add(t);
            }
            // Checked before the next task runs, so the loop stops at the first state that meets
            // the condition.
            if (condition.call()) {
                return;
            }
            // With nothing queued, the loop sleeps so replies from outside the looper have time to
            // post, and after 20 s it fails listing the toasts seen. Otherwise it runs exactly one
            // task, so no toast between tasks is missed.
            if (looper.isIdle()) {
                assertFalse("not met; toasts " + toasts, System.currentTimeMillis() > end);
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    private static RecyclerView homeList(Activity main) {
        // The first child of the recyclerview view is a refresh layout; the list is the first
        // RecyclerView among that layout's children.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerview)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    private static View homeRow(RecyclerView list, int orderId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling makes the holder for position i exist, since positions off
            // screen have none.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row's tag carries the NewOrderInfo it shows.
            if (((NewOrderInfo) row.getTag()).getOrder_id() == orderId) {
                return row;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is shown or the latest one has no content view, like the
        // mileage dialog; callers compare with equals on a literal, so null reads as not yet.
        View content = dialog == null ? null : dialog.findViewById(R.id.view_custom_alter_dialog_content);
        return content == null ? null : ((TextView) content).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String yuan(double value) {
        // Two decimals in the default locale plus 元; where the locale uses a decimal point, 200.5
        // gives "200.50元".
        return String.format(Locale.getDefault(), "%.2f", value) + "元";
    }

    /** "mm:ss" as seconds. */
    private static int seconds(String mmss) {
        assertNotNull(mmss);
        // Fixed positions: two digits of minutes, one separator, then the seconds, so "12:34" is
        // 12 * 60 + 34 = 754.
        return Integer.parseInt(mmss.substring(0, 2)) * 60 + Integer.parseInt(mmss.substring(3));
    }
}
