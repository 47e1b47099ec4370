/*
 * Drives the order list screens end to end against the local server: OrderActivity's paged list of
 * current orders, OrderHistoryActivity's tabbed list of finished orders, and
 * OrderOverDetailActivity for one finished order. Each test logs in through JobTestBase, launches
 * screens by hand from the intents they start, waits for rows or toasts, and checks both the views
 * and what the server now holds. The private helpers read items through the HeaderViewListAdapter
 * the ListView wraps around its own adapter. Click and getView positions are one above item
 * indices because of the header.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnodor.driver.activity.ExpenseResultActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.OrderActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.OrderHistoryActivity;
import com.ralnodor.driver.activity.OrderOverDetailActivity;
import com.ralnodor.driver.common.widgets.CustomDialog;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;
import com.ralnodor.driver.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 my orders, J16 order history, J17 the finished order's detail. */
public class OrderListJobsTest extends JobTestBase {

    /** J12: the menu opens the driver's state 5-10 orders, 8 a page; accept, open a row, open the history. */
    @Test
    public void myOrdersPageAcceptOpenAndHistory() {
        MainActivity main = login("13800000001", "abc123");
        main.findViewById(R.id.tv_menu_order).performClick();
        // expect checks that the started intent names OrderActivity. Robolectric does not start
        // it, so it is launched here by hand.
        OrderActivity orders = launch(OrderActivity.class, expect(awaitStarted(main), OrderActivity.class));
        assertEquals("我的派单", text(orders, R.id.toolbar_title));
        final ListView list = orders.findViewById(R.id.cl_order_history);
        // The first page holds 8 rows and the second adds 3, making 11. A third request adds none,
        // which the toast and the unchanged count confirm.
        awaitRows(list, 8);
        loadMore(list);
        awaitRows(list, 11);
        for (int i = 0; i < 11; i++) {
            // item takes item indices with no header offset, so 0 to 10 cover every loaded order.
            int state = item(list, i).getOrder_state();
            assertTrue("state " + state, state >= 5 && state <= 10);
        }
        loadMore(list);
        awaitToast("没有更多数据了");
        assertEquals(11, rows(list));

        // accept the first order still waiting to be received
        int pos = 0;
        while (item(list, pos).getOrder_state() != 5 || !item(list, pos).getReceiving_time().isEmpty()) pos++;
        // pos ends at the first item in state 5 with an empty receiving_time, meaning not yet
        // accepted; the loop relies on one existing among the 11.
        int id = item(list, pos).getOrder_id();
        // getView takes adapter positions, which count the header, hence pos + 1; the returned row
        // is a fresh view bound to that item.
        View row = list.getAdapter().getView(pos + 1, null, list);
        row.findViewById(R.id.tv_receive).performClick();
        assertEquals("是否确认接单？", text(ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_content)));
        // Confirming sends the accept request; the toast and the started detail both come from its
        // reply.
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitToast("接单成功");
        Intent detail = expect(awaitStarted(orders), OrderDetailActivity.class);
        assertEquals(id, detail.getIntExtra("ORDER_ID_KEY", 0));
        assertEquals(5, detail.getIntExtra("Order_state", 0));
        // The server's record must now carry a receiving_time, not only the screen.
        assertFalse(server.order(id).get("receiving_time").getAsString().isEmpty());

        // a row opens the running order's detail with its car type
        list.performItemClick(null, 1, 0);
        // Position 1 is item 0 after the header. The car type travels as a String extra, hence the
        // + "" on the int.
        detail = expect(awaitStarted(orders), OrderDetailActivity.class);
        assertEquals(item(list, 0).getOrder_id(), detail.getIntExtra("ORDER_ID_KEY", 0));
        assertEquals(item(list, 0).getCar().getCar_type_id() + "", detail.getStringExtra("CAR_TYPR_ID_KEY"));

        // The toolbar's right button opens the history list.
        orders.findViewById(R.id.tv_toolbar_right).performClick();
        expect(awaitStarted(orders), OrderHistoryActivity.class);
    }

    /** J12: no orders shows order_hint; rows arriving later must show the list, not hide it with the empty view. */
    @Test
    public void emptyMyOrdersThenANewOrderShowsTheList() {
        // Order 2001 is cancelled before login, so this driver's first list answer is empty.
        server.cancelOrder(2001);
        MainActivity main = login("13800000002", "pass2024");
        main.findViewById(R.id.tv_menu_order).performClick();
        OrderActivity orders = launch(OrderActivity.class, expect(awaitStarted(main), OrderActivity.class));
        final ListView list = orders.findViewById(R.id.cl_order_history);
        // The empty view appears only once the first answer has been handled, so its presence
        // marks the load as done.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getEmptyView() != null;
            }
        });
        TextView hint = list.getEmptyView().findViewById(R.id.tv_message);
        assertEquals("暂时没有派单！", hint.getText().toString());
        assertTrue(hint.isShown());
        assertFalse(list.isShown());

        OrderFragment fragment = (OrderFragment) orders.getSupportFragmentManager().findFragmentById(R.id.main_content);
        final View loading = orders.findViewById(R.id.linear_load_base);
        // A refresh shows linear_load_base at once and hides it when the answer, still empty,
        // arrives.
        fragment.onRefresh();
        assertEquals(View.VISIBLE, loading.getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        // dispatchOrder adds a new order with these start and end places and coordinates, so the
        // next refresh returns one row.
        server.dispatchOrder(2, 1, "南昌西站", 28.62, 115.80, "八一广场", 28.68, 115.89);
        fragment.onRefresh();
        awaitRows(list, 1);
        assertTrue(list.isShown());
        // nothing but the list shows: no empty view is left over from either empty answer
        ViewGroup parent = (ViewGroup) list.getParent();
        // Each child of the list's parent must be shown exactly when it is the list itself.
        for (int i = 0; i < parent.getChildCount(); i++) {
            assertEquals(parent.getChildAt(i) == list, parent.getChildAt(i).isShown());
        }
        // the order is cancelled: a refresh empties the list again
        server.cancelOrder(item(list, 0).getOrder_id());
        // The refresh after the cancel must bring the hint back and hide the list.
        fragment.onRefresh();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isShown();
            }
        });
        assertTrue(hint.isShown());
        // the list view was told: its count is its adapter's, header and footer only
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }

    /** J16 + J17: every tab lists the finished orders; a completed row opens its detail with cost, approver, company, calls. */
    @Test
    public void historyTabsAndFinishedOrderDetail() {
        // The MainActivity login returns is not used; logging in only sets up the session.
        login("13800000001", "abc123");
        // Opened directly with an empty intent rather than through the menu.
        OrderHistoryActivity history = launch(OrderHistoryActivity.class, new Intent());
        assertEquals("历史派单", text(history, R.id.toolbar_title));
        // The tab strip sits two levels inside mi_order; its children are the four tabs in title
        // order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) history.findViewById(R.id.mi_order)).getChildAt(0)).getChildAt(0);
        String[] titles = {"全部", "优选型", "舒适型", "豪华型"};
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        for (int t = 0; t < 4; t++) {
            assertEquals(titles[t], text(tabs.getChildAt(t)));
            tabs.getChildAt(t).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Each tab's fragment is found by its tag, OrderHistoryFragment followed by the tab
            // index.
            View shown = history.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment" + t).getView();
            assertTrue(shown.isShown());
            ListView list = shown.findViewById(R.id.cl_order_history);
            awaitRows(list, 5);
            // This screen lists only states 11 and above, the finished orders.
            for (int i = 0; i < 5; i++) assertTrue(item(list, i).getOrder_state() >= 11);
            assertEquals("今天", text(((Spinner) shown.findViewById(R.id.sp_range)).getSelectedView()));
            // The default range runs from 24 hours before now to today, both formatted as
            // yyyy.MM.dd and joined by " - ".
            assertEquals(day.format(new Date(System.currentTimeMillis() - 86400000L)) + " - " + day.format(new Date()), text(shown.findViewById(R.id.tv_time)));
        }
        // The click checks below use tab 3's list, the last tab opened.
        ListView list = history.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment3").getView()
                .findViewById(R.id.cl_order_history);
        // cancelled (12) and stopped (13) orders open nothing; completed (11) ones open their detail
        int done = -1;
        while (shadowOf(history).getNextStartedActivity() != null) ;
        // Item i sits at position i + 1 because of the header. Rows in states 12 and 13 start
        // nothing, and completed rows start OrderOverDetailActivity; order 1012 is kept for the
        // detail checks.
        for (int i = 0; i < 5; i++) {
            list.performItemClick(null, i + 1, 0);
            Intent next = shadowOf(history).getNextStartedActivity();
            if (item(list, i).getOrder_state() > 11) {
                assertNull(next);
            } else {
                assertEquals(item(list, i).getOrder_id(), expect(next, OrderOverDetailActivity.class).getIntExtra("ORDER_ID_KEY", 0));
                if (item(list, i).getOrder_id() == 1012) done = i;
            }
        }
        assertTrue(done >= 0);
        // Clicking 1012's row again produces a fresh intent to open the detail, because the
        // earlier one was consumed.
        list.performItemClick(null, done + 1, 0);
        Intent open = shadowOf(history).getNextStartedActivity();

        final OrderOverDetailActivity detail;
        // CALL_PHONE is granted before the detail opens, so the confirmed call below can start.
        shadowOf(history.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        synchronized (server) {
            // held, the server answers only after this block: a tap on the passenger's call before the order has loaded shows nothing
            detail = launch(OrderOverDetailActivity.class, open);
            detail.findViewById(R.id.image_call_passenger).performClick();
            assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        }
        assertEquals("派单详情", text(detail, R.id.toolbar_title));
        final com.google.gson.JsonObject o = server.order(1012);
        // Waits until both the order number and the company name are filled in.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_order_sn).length() > 0 && text(detail, R.id.tv_use_company).length() > 0;
            }
        });
        // Each shown value is compared with the server's record for 1012: number, start address,
        // plan time, and the driver fee with 元 appended.
        assertEquals(o.get("order_sn").getAsString(), text(detail, R.id.tv_order_sn));
        assertEquals(o.getAsJsonObject("gps").get("from_addr").getAsString(), text(detail, R.id.tv_addstart));
        assertEquals(o.get("place_time").getAsString(), text(detail, R.id.text_plan_time));
        assertEquals("共：", text(detail, R.id.tv_cost_tip));
        assertEquals(o.getAsJsonObject("fee").get("driver_money").getAsString() + "元", text(detail, R.id.tv_cost));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_check).getVisibility());
        // The approver and the company are looked up in the server's passengers and companies rows
        // by the order's approval_id and passenger_company_id.
        com.google.gson.JsonObject approver = find(server.rows("passengers"), "passenger_id", o.get("approval_id").getAsInt());
        assertEquals(approver.get("name").getAsString(), text(detail, R.id.text_check_name));
        assertEquals(find(server.rows("companies"), "company_id", o.get("passenger_company_id").getAsInt())
                .get("company_name").getAsString(), text(detail, R.id.tv_use_company));

        // a tap before the approver has loaded only loads it; tap again as the driver would
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition also taps: each poll that finds no CustomDialog taps image_call
                // again, so it retries until the approver has loaded and the dialog shows.
                boolean shown = ShadowDialog.getLatestDialog() instanceof CustomDialog;
                if (!shown) detail.findViewById(R.id.image_call).performClick();
                return shown;
            }
        });
        assertEquals("审批人电话", text(ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_title)));
        assertEquals(approver.get("phone").getAsString(),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_content)));
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Confirming the approver dialog starts an intent whose data is tel: plus the approver's
        // phone.
        assertEquals("tel:" + approver.get("phone").getAsString(), call.getDataString());
        detail.findViewById(R.id.image_call_passenger).performClick();
        assertEquals("乘客电话", text(ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_title)));
        assertEquals(o.get("passenger_phone").getAsString(),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_content)));
        // Cancel closes the passenger dialog without placing a call.
        clickInLatestDialog(R.id.view_custom_alter_dialog_cancel);

        detail.findViewById(R.id.tv_check).performClick();
        // lets ButterKnife's click debounce re-enable, or the next test's clicks are swallowed
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // tv_check hands the whole order to ExpenseResultActivity as a Serializable NewOrderInfo.
        Intent expense = expect(shadowOf(detail).getNextStartedActivity(), ExpenseResultActivity.class);
        assertEquals(1012, ((NewOrderInfo) expense.getSerializableExtra("ORDER_KEY")).getOrder_id());
    }

    /**
     * Asserts that the intent targets this activity class, then returns it so calls can chain.
     */
    private static Intent expect(Intent intent, Class<? extends Activity> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int rows(ListView list) {
        // Counts only the wrapped adapter's items, leaving out the header and footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static NewOrderInfo item(ListView list, int i) {
        // The index is an item index, so callers clicking the same row add 1 for the header.
        return (NewOrderInfo) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    private void awaitRows(final ListView list, final int n) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact match, so a wait for 8 rows no longer passes once 11 are loaded.
                return rows(list) == n;
            }
        });
    }

    /** Taps the list's load-more footer. */
    private static void loadMore(ListView list) {
        // The footer is the last adapter position. Its getView result is clicked directly, which
        // starts the load of the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /**
     * Linear scan on an integer field; when no row matches it throws an AssertionError naming the
     * key and value.
     */
    private static com.google.gson.JsonObject find(com.google.gson.JsonArray rows, String key, int value) {
        for (com.google.gson.JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        throw new AssertionError(key + " " + value);
    }
}
