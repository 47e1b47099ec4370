/*
 * Drives the fuel-up screens end to end under Robolectric: each test logs in, opens screens by
 * clicking, launches the started intents itself and checks views against the rows the server
 * holds. The list's adapter is a HeaderViewListAdapter, so adapter position 0 is a header, data
 * row i sits at i + 1, and the last position is a footer that asks for the next page. Helpers such
 * as tap and awaitIdle let the main looper and background loads settle before the next step,
 * because clicks are debounced and a loading overlay covers each screen until its data arrives.
 * The add test depends on order: each validation toast appears only once every earlier field is
 * filled, so fields are filled one at a time after their message.
 */
package com.ralnodor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnodor.driver.activity.AddFuelUpActivity;
import com.ralnodor.driver.activity.FuelUpActivity;
import com.ralnodor.driver.activity.FuelUpDetailActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.widgets.SelectCarDialog;
import com.ralnodor.driver.common.widgets.SelectPetrolStationDialog;
import com.ralnodor.driver.common.widgets.wheelview.WheelView;
import com.ralnodor.driver.common.widgets.wheelview.adapter.TextWheelAdapter;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 fuel-up list, J27 adding a record, J28 a record's detail. */
public class FuelUpJobsTest extends JobTestBase {

    /** J26 + J28: the menu lists the driver's records newest first, 10 a page; a row opens its detail. */
    @Test
    public void listPagesAndRowOpensDetail() {
        // Logs in as the first driver and reaches this screen through the side menu, as openFuelUp
        // below shows.
        FuelUpActivity fuel = openFuelUp();
        assertEquals("加油记录", text(fuel.findViewById(R.id.toolbar_title)));
        ListView list = fuel.findViewById(R.id.cl_fuel_up_record);
        awaitRows(list, 2);
        // Row 0 shows the server's second refuel and row 1 its first, so the later record is on
        // top; the expected times are read from the server rows rather than written out.
        assertRow(list, 0, "赣A12345", "+350元", server.rows("refuels").get(1).getAsJsonObject().get("datetime").getAsString());
        assertRow(list, 1, "赣A12345", "+300元", server.rows("refuels").get(0).getAsJsonObject().get("datetime").getAsString());
        assertTrue(noEmptyView(fuel));
        // The last adapter position is the footer; clicking it asks for another page, and with
        // only two records a toast reports there is nothing more and the count stays at 2.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        awaitToast("没有更多数据了");
        assertEquals(2, rows(list));

        while (shadowOf(fuel).getNextStartedActivity() != null) ;
        // Position 1 is the first data row, because position 0 is the list header (see assertRow).
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(fuel).getNextStartedActivity();
        assertEquals(FuelUpDetailActivity.class.getName(), open.getComponent().getClassName());
        FuelUpDetailActivity detail = launch(FuelUpDetailActivity.class, open);
        assertEquals("加油详情", text(detail.findViewById(R.id.toolbar_title)));
        assertEquals("张伟", text(detail.findViewById(R.id.tv_driver)));
        assertEquals("中石油红谷滩加油站", text(detail.findViewById(R.id.tv_petrol_station)));
        assertEquals("1/8", text(detail.findViewById(R.id.tv_oil_pointer)));
        assertEquals("45.5", text(detail.findViewById(R.id.tv_oil_num)));
        assertEquals("13120", text(detail.findViewById(R.id.tv_mileage)));
    }

    /** J27: checks in order, the station and car dialogs, gallery previews, then the new record tops the list. */
    @Test
    public void addRecordChecksDialogsPhotosAndRefreshesList() throws Exception {
        // with the base64 switch on, which re-builds the form
        server.setIsUpdate(1);
        FuelUpActivity fuel = openFuelUp();
        // Waits until the is_update switch, fetched after login, is stored in shared preferences,
        // so the add screen launched below is built with it on.
        await(() -> SharedPreferencesHelper.getInstance().getInt("is_update") == 1);
        ListView list = fuel.findViewById(R.id.cl_fuel_up_record);
        awaitRows(list, 2);
        while (shadowOf(fuel).getNextStartedActivity() != null) ;
        // The toolbar's right-hand text is the entry point to the add screen.
        fuel.findViewById(R.id.tv_toolbar_right).performClick();
        Intent open = shadowOf(fuel).getNextStartedActivity();
        assertEquals(AddFuelUpActivity.class.getName(), open.getComponent().getClassName());
        final AddFuelUpActivity add = launch(AddFuelUpActivity.class, open);
        assertEquals("添加加油记录", text(add.findViewById(R.id.toolbar_title)));
        // The form is used only after its loading overlay hides; taps made earlier would land on a
        // screen still waiting for its data.
        awaitIdle(add);

        // Nothing is filled yet, so the first check to fail is the car number.
        tap(add, R.id.btn_add);
        awaitToast("请选择车牌号");

        // cars of the driver's company, those in state 8 or 9 left out
        tap(add, R.id.tv_car_number);
        // The car dialog may appear only after a fetch, so the test polls for it instead of
        // reading the latest dialog at once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SelectCarDialog;
            }
        });
        // Asking for index 5 leaves the wheel on 1, its last entry; the confirm below shows that
        // entry is a car.
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wl_parent);
        wheel.setCurrentItem(5);
        assertEquals(1, wheel.getCurrentItem());
        // Confirming copies the plate at the wheel's current index into the form.
        clickInLatestDialog(R.id.tv_sure);
        assertEquals("赣A67890", text(add.findViewById(R.id.tv_car_number)));

        tap(add, R.id.btn_add);
        awaitToast("请输入金额");
        ((EditText) add.findViewById(R.id.et_fee)).setText("420");
        tap(add, R.id.btn_add);
        awaitToast("请选择加油站");

        // stations of the driver's company that sell fuel (mode 2); confirming needs a choice
        tap(add, R.id.et_petrol_station);
        // tap has already idled the main looper, so the station dialog can be read straight away.
        SelectPetrolStationDialog stations = (SelectPetrolStationDialog) ShadowDialog.getLatestDialog();
        ListView rows = stations.findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount());
        // Confirming with no row chosen shows a toast and leaves the dialog open.
        clickInLatestDialog(R.id.tv_sure);
        awaitToast("请先选择加油站！");
        assertTrue(stations.isShowing());
        // Selects the first station by clicking the view the adapter builds for row 0.
        rows.getAdapter().getView(0, null, rows).performClick();
        clickInLatestDialog(R.id.tv_sure);
        assertFalse(stations.isShowing());
        assertEquals("中石化八一大道加油站", text(add.findViewById(R.id.et_petrol_station)));
        // Choosing a station also fills the editable address; the text set next holds +, & and =,
        // and the last asserts check that these characters reach the server unchanged.
        assertEquals("南昌市东湖区八一大道100号", text(add.findViewById(R.id.et_petrol_spot)));
        ((EditText) add.findViewById(R.id.et_petrol_spot)).setText("八一大道100号+2栋&东门=50%");

        // The remaining checks run oil pointer, litres and mileage in that order, each passed by
        // filling its field after its toast.
        tap(add, R.id.btn_add);
        awaitToast("请输入油标");
        ((EditText) add.findViewById(R.id.et_oil_pointer)).setText("1/4");
        tap(add, R.id.btn_add);
        awaitToast("请输入加油数");
        ((EditText) add.findViewById(R.id.et_oil_num)).setText("52");
        tap(add, R.id.btn_add);
        awaitToast("请输入公里数");
        ((EditText) add.findViewById(R.id.et_mileage)).setText("13800");

        // receipt (0) and instrument (1) pictures come from the gallery and are previewed
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Gallery.path = File.createTempFile("receipt", ".jpg").getPath();
        pick(add, R.id.ll_fuel_up_receipt, R.id.iv_fuel_up_receipt);
        Gallery.path = File.createTempFile("meter", ".jpg").getPath();
        pick(add, R.id.ll_car_instrument, R.id.iv_car_instrument);

        // With every field and both pictures present the submit succeeds and the add screen
        // finishes.
        tap(add, R.id.btn_add);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        JsonArray refuels = server.rows("refuels");
        // The new record is appended last among the server's refuel rows.
        JsonObject added = refuels.get(refuels.size() - 1).getAsJsonObject();
        // The ids must be those of the car and station chosen above and of the driver who is
        // logged in.
        assertEquals(2, added.get("car_id").getAsInt());
        assertEquals(1, added.get("service_id").getAsInt());
        assertEquals(1, added.get("driver_id").getAsInt());
        assertEquals("420", added.get("charge").getAsString());
        assertEquals("52", added.get("count").getAsString());
        assertEquals("1/4", added.get("label").getAsString());
        assertEquals("13800", added.get("car_meter").getAsString());
        assertEquals("八一大道100号+2栋&东门=50%", added.get("address").getAsString());

        // "msg_refresh_fuel" reloads the list behind
        awaitRows(list, 3);
        // The list kept from before the add screen reloads to three rows with the new record on
        // top.
        assertRow(list, 0, "赣A67890", "+420元", added.get("datetime").getAsString());
    }

    /** J27: the car dialog pages by 20; tapped again after paging and closing, it opens anew on the first page. */
    @Test
    public void carDialogOpensAgainOnItsFirstPageAfterPaging() {
        // The second driver's company has more cars than one page holds, which is what this test
        // needs.
        login("13800000002", "pass2024");
        // The add screen is launched straight from an intent, without going through the list.
        AddFuelUpActivity add = launch(AddFuelUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFuelUpActivity.class));
        awaitIdle(add);
        tap(add, R.id.tv_car_number);
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectCarDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        WheelView wheel = first.findViewById(R.id.wl_parent);
        // Asking for index 100 clamps to the last entry; 20 means 21 entries, the first page's 20
        // cars and the load-more entry.
        wheel.setCurrentItem(100);
        assertEquals(20, wheel.getCurrentItem()); // company 2's 20 cars and "load more"
        // stopping on "load more" asks for page 2
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lets the page-2 request finish before the dialog is closed.
        awaitIdle(add);
        // Closes the dialog without choosing a car.
        clickInLatestDialog(R.id.tv_back);
        tap(add, R.id.tv_car_number);
        // Tapping the field again must build a new dialog, so the test waits until the latest
        // dialog is no longer the closed one.
        await(() -> ShadowDialog.getLatestDialog() != first);
        WheelView again = ShadowDialog.getLatestDialog().findViewById(R.id.wl_parent);
        again.setCurrentItem(100);
        // Still 20: the new dialog holds only the first page, not the pages loaded before.
        assertEquals(20, again.getCurrentItem());
    }

    /** J27's car wheel over no cars: a last page before it shows and a confirm with nothing to pick leave it open. */
    @Test
    public void carDialogWithoutCarsStaysOpen() {
        // A bare Activity hosts the dialog, so no app screen or server is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCarDialog dialog = new SelectCarDialog(activity, new ArrayList<CarDriverInfo>(), 20);
        dialog.refreshData(new ArrayList<CarDriverInfo>(), false);
        final List<Integer> picked = new ArrayList<>();
        // The listener records every onSelect position and ignores requests for more rows.
        dialog.setInterface(new SelectCarDialog.ISelectDriverListener() {
            @Override
            public void onSelect(int position) {
                picked.add(position);
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });
        dialog.show();
        // With no rows, confirming neither closes the dialog nor calls onSelect, as the next two
        // asserts check.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(picked.isEmpty());
        // a wheel row without a label set shows the text alone
        View row = new TextWheelAdapter(activity, Arrays.asList("赣A12345")).getItem(0, null, (ViewGroup) dialog.findViewById(R.id.wl_parent));
        assertEquals("赣A12345", text(row));
    }

    /**
     * Logs in, clicks the side menu's fuel-up entry, checks the started intent's target and
     * launches it.
     */
    private FuelUpActivity openFuelUp() {
        MainActivity main = login("13800000001", "abc123");
        main.findViewById(R.id.tv_menu_fuel_up).performClick();
        Intent intent = awaitStarted(main);
        assertEquals(FuelUpActivity.class.getName(), intent.getComponent().getClassName());
        return launch(FuelUpActivity.class, intent);
    }

    private void pick(AddFuelUpActivity add, int placeholder, int preview) {
        while (shadowOf(add).getNextStartedActivity() != null) ;
        tap(add, placeholder);
        Intent request = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(add).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(View.GONE, add.findViewById(placeholder).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(preview).getVisibility());
    }

    /** Clicks a view and lets the main looper run, so the next click is not swallowed by the debounce. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The loading overlay linear_load_base is hidden once the screen's load has finished.
     */
    private void awaitIdle(final Activity activity) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.linear_load_base).getVisibility() == View.GONE;
            }
        });
    }

    /**
     * tv_message is the empty-state view; the check passes when it is absent or not shown.
     */
    private static boolean noEmptyView(Activity activity) {
        View empty = activity.findViewById(R.id.tv_message);
        return empty == null || !empty.isShown();
    }

    private static void assertRow(ListView list, int i, String car, String fee, String time) {
        // i + 1 skips the list header.
        View row = list.getAdapter().getView(i + 1, null, list);
        assertEquals(car, text(row.findViewById(R.id.tv_car_no)));
        assertEquals(fee, text(row.findViewById(R.id.tv_fee)));
        assertEquals(time, text(row.findViewById(R.id.tv_time)));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int rows(ListView list) {
        // Counts the wrapped adapter so header and footer are left out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Polls until the count is exactly n; a higher count does not pass.
     */
    private void awaitRows(final ListView list, final int n) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == n;
            }
        });
    }
}
