/*
 * Robolectric scenarios for the in-app update flow and the dispatch mode screens. The update tests
 * point external storage at /sdcard, log in, and wait for the update dialog. They run the download
 * IntentService by hand and compare the written archive with what the server serves, then check
 * the install intent, forced-update behaviour and the settings version row. Other tests check that
 * base64-encoded request parameters still return the same data, and walk the dispatch mode
 * screens: destination areas, a city from a location fix or picker, appointment times and the
 * work_type stored on the server. Every opened activity goes into opened so the teardown can
 * unregister its fragments from EventBus.
 */
package com.ralnodor.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralnodor.driver.activity.AddressActivity;
import com.ralnodor.driver.activity.FuelUpActivity;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.ModelActivity;
import com.ralnodor.driver.activity.SelectionAreaActivity;
import com.ralnodor.driver.activity.SettingActivity;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.widgets.UpdateDialog;
import com.ralnodor.driver.fragment.ModelFragment;
import com.ralnodor.driver.service.UpdateIntentService;
import com.google.gson.JsonObject;
import com.ysr.citypicker.CityPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check, download and install (J36) and the dispatch mode screens (J10, J11). */
public class UpdateAndModelJobsTest extends JobTestBase {

    /** UpdateUtils' fixed download place; the test points external storage at /sdcard so FileProvider covers it. */
    private static final File APK = new File("/sdcard/jiangxin_driver/file/jiangxi_driver.apk");

    /**
     * Activities opened through open(), kept for the teardown; the list is per test instance.
     */
    private final List<Activity> opened = new ArrayList<>();

    /**
     * After each test, every fragment of every opened activity still registered on the default
     * EventBus is unregistered. Then the archive and each parent directory up to the root are
     * deleted; File.delete removes a directory only when it is empty, so populated ones stay.
     */
    @After
    public void leaveNoSubscriber() {
        // Fragments left alive would take the next test's download events.
        for (Activity a : opened)
            for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
                if (EventBus.getDefault().isRegistered(f)) EventBus.getDefault().unregister(f);
        // What the download tests made on the host (directories go only when empty).
        for (File f = APK; f != null && !f.getPath().equals("/"); f = f.getParentFile()) f.delete();
    }

    /**
     * The non-forced path: the notice offers a cancel, the download runs, and the installer is
     * opened.
     */
    @Test
    public void homeOffersNewerVersionDownloadsWithProgressAndOpensInstaller() throws Exception {
        // Must come before login, because the home screen checks for updates as it opens.
        prepareSdcard();
        open(login("13800000001", "abc123"));
        UpdateDialog notice = awaitUpdateDialog();
        assertEquals("1. 派单提醒更及时\n2. 修复若干问题", text(notice, R.id.tv_message));
        // A non-forced release keeps the cancel action visible.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("以后再说", text(notice, R.id.tv_cancel));
        assertEquals("去下载", text(notice, R.id.tv_sure));

        Dialog progress = download(notice);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_cancel).getVisibility());
        // After a non-forced download the progress dialog closes by itself.
        assertFalse(progress.isShowing());
        // The install intent is started on the application, so it is read from the application's
        // queue.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A FileProvider content URI whose "external" root stands for /sdcard, followed by the
        // rest of the archive's path.
        assertEquals(Uri.parse("content://com.ralnodor.driver.provider/external/jiangxin_driver/file/jiangxi_driver.apk"), install.getData());
        // The installer can only read the content URI with this grant flag set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedForcedDownloadClosesItsProgressAndOffersTheDownloadAgain() throws Exception {
        prepareSdcard();
        // a folder stands where the archive is to be written
        assertTrue(APK.mkdir());
        // Marks the served release as forced for the rest of this test.
        server.release("is_force", "1");
        open(login("13800000001", "abc123"));
        UpdateDialog notice = awaitUpdateDialog();
        tap(notice.findViewById(R.id.tv_sure));
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the service synchronously on the test thread; writing fails because a directory
        // occupies the archive's path.
        Robolectric.buildIntentService(UpdateIntentService.class, service).create().handleIntent();
        // Lets the failure posted to the main thread reach the dialogs and the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        // The forced notice stays up and offers the download again.
        assertTrue(notice.isShowing());
        assertEquals("去下载", text(notice, R.id.tv_sure));
    }

    @Test
    public void settingsVersionRowBadgesForcedUpdateAndSaysLatestWhenNoneNewer() throws Exception {
        prepareSdcard();
        server.release("is_force", "1");
        MainActivity main = open(login("13800000001", "abc123"));
        UpdateDialog home = awaitUpdateDialog();
        // Forced: no cancel action, and back or an outside tap cannot dismiss it.
        assertEquals(View.GONE, home.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(shadowOf(home).isCancelable());

        SettingActivity settings = openSettings(main);
        TextView version = settings.findViewById(R.id.tv_version);
        // Before any check the row shows the installed version name.
        assertEquals("1.0", version.getText().toString());
        tap(settings.findViewById(R.id.ll_version));
        // The first tap checks the server and shows the badge text " 1 " for the newer release.
        await(() -> " 1 ".equals(version.getText().toString()));
        // With the badge shown, a second tap opens a new notice rather than reusing the home one.
        tap(settings.findViewById(R.id.ll_version));
        UpdateDialog notice = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertNotSame(home, notice);
        assertEquals(View.GONE, notice.findViewById(R.id.tv_cancel).getVisibility());

        // Forced: the download cannot be cancelled and the notice comes back offering the install.
        Dialog progress = download(notice);
        // A forced download cannot be cancelled.
        assertEquals(View.GONE, progress.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(notice.isShowing());
        // After a forced download the notice comes back relabelled to install.
        assertEquals("已下载,去安装", text(notice, R.id.tv_sure));
        // The installer is also started automatically once the download completes; the loop below
        // drains anything else started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // An archive not signed like the installed app is thrown away instead of installed.
        tap(notice.findViewById(R.id.tv_sure));
        // The archive's signature does not match the installed app, so it is deleted and no
        // installer starts.
        assertFalse(APK.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The server's release version is set to "1", which is not newer than the installed one.
        server.release("android_version", "1");
        SettingActivity latest = openSettings(main);
        tap(latest.findViewById(R.id.ll_version));
        awaitToast("已是最新版本");
        assertEquals("1.0", ((TextView) latest.findViewById(R.id.tv_version)).getText().toString());
        // The second tap must show no further toast, so the count is taken before it.
        int toasts = ShadowToast.shownToastCount();
        tap(latest.findViewById(R.id.ll_version));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void checkVersionFlagSwitchesToBase64ParamsThatTheServerStillReads() {
        MainActivity main = open(login("13800000001", "abc123"));
        RecyclerView list = homeList(main);
        // Orders load asynchronously, so the list is polled until its adapter has rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> plain = orderSns(list);
        // The flag starts at 0, so requests go with plain parameters.
        assertEquals(0, SharedPreferencesHelper.getInstance().getInt("is_update"));
        assertEquals(8, plain.size());
        // No row's order number ends in 2001: that server record stays outside this driver's
        // filtered list.
        for (String row : plain) assertFalse(row, row.split(" ")[0].endsWith("2001"));

        // The next start's checkVersion stores the flag; from then on where_json and joins go as base64.
        server.setIsUpdate(1);
        // Starting the login screen again runs the version check, which stores the flag sent by
        // the server.
        open(launch(LoginActivity.class, new Intent()));
        await(() -> SharedPreferencesHelper.getInstance().getInt("is_update") == 1);
        // A refresh builds a new adapter, so the old one is kept to tell when the refresh has
        // landed.
        RecyclerView.Adapter before = list.getAdapter();
        EventBus.getDefault().post("msg_refresh_home_order");
        await(() -> list.getAdapter() != before);
        // The base64-encoded request must yield exactly the same rows in the same order.
        assertEquals(plain, orderSns(list));

        // A form body: the fuel-up list keeps to this driver's two records.
        tap(main.findViewById(R.id.tv_menu_fuel_up));
        Activity fuel = open(launch(FuelUpActivity.class, awaitStarted(main)));
        ListView fuelList = fuel.findViewById(R.id.cl_fuel_up_record);
        await(() -> rows(fuelList) > 0);
        // The fuel-up list is sent as a form body, and must still return only this driver's two
        // records.
        assertEquals(2, rows(fuelList));
    }

    @Test
    public void dispatchModeChecksTimesSendsWorkTypeAndPicksAreaAndCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The address screen needs location permission to take the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(login("13800000001", "abc123"));
        ModelActivity model = openModel(main);

        // Destination area: the three areas toggle one by one.
        tap(model.findViewById(R.id.tv_destination_area));
        SelectionAreaActivity areas = open(launch(SelectionAreaActivity.class, awaitStarted(model)));
        GridView grid = areas.findViewById(R.id.gv_order_history);
        // All three areas are laid out as grid children.
        assertEquals(3, grid.getChildCount());
        assertEquals("泉州区域", text(grid.getChildAt(2), R.id.tv_area));
        // Tapping row 1 selects it: its text turns white (0xFFFFFFFF) while unselected rows stay
        // grey (0xFF666666).
        tap(grid.getChildAt(1).findViewById(R.id.rl_content));
        assertEquals(0xFFFFFFFF, areaColor(grid, 1));
        assertEquals(0xFF666666, areaColor(grid, 0));
        // a row view rebound to another area, as scrolling does, shows that area's own state
        grid.getAdapter().getView(0, grid.getChildAt(1), grid);
        // Rebinding row 1's view to area 0 shows area 0's unselected state, so selection belongs
        // to the area, not the view.
        assertEquals(0xFF666666, areaColor(grid, 1));
        grid.getAdapter().getView(1, grid.getChildAt(1), grid);
        assertEquals(0xFFFFFFFF, areaColor(grid, 1));
        // A second tap on the same area deselects it.
        tap(grid.getChildAt(1).findViewById(R.id.rl_content));
        assertEquals(0xFF666666, areaColor(grid, 1));

        // Destination point: the city from a location fix, then from the city picker.
        tap(model.findViewById(R.id.tv_destination_point));
        AddressActivity address = open(launch(AddressActivity.class, awaitStarted(model)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6829);
        fix.setLongitude(115.8931);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix at these coordinates is expected to resolve to the city asserted next.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        TextView city = address.findViewById(R.id.tv_city);
        assertEquals("南昌市", city.getText().toString());
        tap(city);
        // The picker is started for a result, so its intent comes from the result queue.
        Intent pick = shadowOf(address).getNextStartedActivityForResult().intent;
        // The picker is built from that very intent so its result can be matched back to the
        // request.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 15, 15);
        // Delivers the picker's result code and data to the address screen as the system would.
        shadowOf(address).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("厦门市", city.getText().toString());

        // Times: none chosen, then an appointment ending before it starts, then a valid one.
        confirm(model);
        // Confirming without choosing real time or appointment is rejected.
        awaitToast("请选择派单时间");
        tap(model.findViewById(R.id.tv_time_real));
        // Choosing appointment reveals the time card.
        tap(model.findViewById(R.id.tv_time_appointment));
        assertEquals(View.VISIBLE, model.findViewById(R.id.cv_appointment).getVisibility());
        // Options are day, hour, minute indexes: day 3 is the day after tomorrow and minute index
        // 0 is 0.
        pick(model, R.id.tv_appointment_start, 3, 10, 0);
        assertEquals("后天10点0", text(model.getWindow().getDecorView(), R.id.tv_appointment_start));
        // Day 2 is tomorrow and minute index 3 reads 30, so minute options step by 10.
        pick(model, R.id.tv_appointment_end, 2, 9, 3);
        assertEquals("明天9点30", text(model.getWindow().getDecorView(), R.id.tv_appointment_end));
        // An end before the start is rejected and the screen stays open.
        confirm(model);
        awaitToast("结束时间不能大于开始时间");
        pick(model, R.id.tv_appointment_end, 3, 18, 3);
        confirm(model);
        awaitToast("设置成功");
        assertTrue(model.isFinishing());
        String day = TimeUtils.getAfterTomorrowNoTime();
        // The stored work_type keeps listen type 3, sets go type 2 and joins the date with the
        // picked hour and minute, e.g. "10:0".
        assertEquals(workType("3", "2", day + "10:0", day + "18:30"), server.rows("drivers").get(0).getAsJsonObject().get("work_type"));

        // Real time sends no times.
        ModelActivity real = openModel(main);
        tap(real.findViewById(R.id.tv_time_real));
        assertEquals(View.GONE, real.findViewById(R.id.cv_appointment).getVisibility());
        confirm(real);
        await(real::isFinishing);
        // Real time stores go type 1 with empty start and end times.
        assertEquals(workType("3", "1", "", ""), server.rows("drivers").get(0).getAsJsonObject().get("work_type"));

        // Back first closes an open time picker, then leaves the screen.
        ModelActivity back = openModel(main);
        tap(back.findViewById(R.id.tv_time_appointment));
        tap(back.findViewById(R.id.tv_appointment_start));
        OptionsPickerView shown = picker(back);
        assertTrue(shown.isShowing());
        // The first back press closes the open time picker only.
        pressBack(back);
        assertFalse(shown.isShowing());
        assertFalse(back.isFinishing());
        pressBack(back);
        assertTrue(back.isFinishing());

        // Opened at 23:50, the pickers' today row offers the day's last slot.
        TimeZone zone = TimeZone.getDefault();
        // utc is minutes since UTC midnight; offset is what reaches 23:50 local. At 10:00 UTC, utc
        // = 600 and offset = (1430-600+1440)%1440 = 830, giving GMT+13:50.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440), offset = (23 * 60 + 50 - utc + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            ModelActivity late = openModel(main);
            tap(late.findViewById(R.id.tv_time_appointment));
            // Day index 1 is today; its first hour and minute options are expected to read 23:50.
            pick(late, R.id.tv_appointment_start, 1, 0, 0);
            assertEquals("今天23点50", text(late.getWindow().getDecorView(), R.id.tv_appointment_start));
        } finally {
            // The default time zone is process-wide, so it is restored even when the assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Taps and lets the main looper run, which also re-enables ButterKnife's click debounce. */
    private static void tap(View v) {
        v.performClick();
        // Idling runs posted work, including the re-enabling of clicks, so the next tap registers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(ListView list) {
        // Counts data rows only, leaving out header and footer views; an unset adapter counts as
        // 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private <T extends Activity> T open(T activity) {
        // Recorded so the teardown can unregister this activity's fragments from EventBus.
        opened.add(activity);
        return activity;
    }

    /** /sdcard as external storage, created on the host (CI runs as root). */
    private void prepareSdcard() {
        File dir = APK.getParentFile();
        // The directory must exist on the host for the download to be written.
        assertTrue("cannot create " + dir, dir.isDirectory() || dir.mkdirs());
        // External storage now resolves to /sdcard, which the FileProvider path covers.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        // Removes any archive left over, so the download always writes a fresh file.
        APK.delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private UpdateDialog awaitUpdateDialog() {
        // Polls until the latest dialog is a showing update dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps "去下载", runs the download service the tap started, checks file and progress, returns the progress dialog. */
    private Dialog download(UpdateDialog notice) throws Exception {
        tap(notice.findViewById(R.id.tv_sure));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The tap started the service without running it; it is read from the application's queue.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("download_apk", service.getAction());
        assertEquals(server.baseUrl() + "files/app/driver.apk", service.getStringExtra("apk_url"));
        assertEquals(APK.getPath(), service.getStringExtra("save_fileName"));
        // Runs the download synchronously, then idles so the progress updates posted to the main
        // thread land.
        Robolectric.buildIntentService(UpdateIntentService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // The written archive must match the served bytes exactly.
        assertArrayEquals(served(), Files.readAllBytes(APK.toPath()));
        // Megabytes rounded to two decimals: 1048576 bytes gives 1.0, so the expected text reads
        // "1.0M / 1.0M".
        String size = Math.round(APK.length() / 1024f / 1024f * 100) / 100f + "M";
        assertEquals(Math.round((APK.length() + 1) / 1024f / 1024f * 100) / 100f + "M / " + size, text(progress, R.id.tv_value));
        return progress;
    }

    private byte[] served() throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "files/app/driver.apk").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until the stream reports no more bytes.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    private SettingActivity openSettings(MainActivity main) {
        tap(main.findViewById(R.id.tv_menu_setting));
        // The settings screen is launched from the intent the home screen started.
        return open(launch(SettingActivity.class, awaitStarted(main)));
    }

    private ModelActivity openModel(MainActivity main) {
        tap(main.findViewById(R.id.tv_setting_model));
        return open(launch(ModelActivity.class, awaitStarted(main)));
    }

    private static void pressBack(Activity activity) {
        // Activity handles back on key up after a tracked key down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm(ModelActivity model) {
        // The toolbar's right action confirms the dispatch mode settings.
        tap(model.findViewById(R.id.tv_toolbar_right));
    }

    /** Opens the time picker with the view, chooses day, hour and minute and taps "确定". */
    private void pick(ModelActivity model, int viewId, int day, int hour, int minute) throws Exception {
        tap(model.findViewById(viewId));
        // Sets the wheel indexes directly instead of scrolling them.
        picker(model).setSelectOptions(day, hour, minute);
        // The picker's confirm button is found by its label inside the latest dialog.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dispatch mode fragment's time picker. */
    private static OptionsPickerView picker(ModelActivity model) throws Exception {
        // The fragment is tagged with its class's simple name; its pickerView field is private,
        // hence the reflection.
        Fragment fragment = model.getSupportFragmentManager().findFragmentByTag(ModelFragment.class.getSimpleName());
        Field f = ModelFragment.class.getDeclaredField("pickerView");
        f.setAccessible(true);
        return (OptionsPickerView) f.get(fragment);
    }

    private static boolean clickText(View v, String label) {
        // Depth-first search that clicks the first text view whose text equals the label and
        // reports whether anything matched.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    /**
     * Builds the work_type object shaped like the one the server stores for the driver.
     */
    private static JsonObject workType(String listen, String go, String start, String end) {
        JsonObject w = new JsonObject();
        w.addProperty("listen_type", listen);
        w.addProperty("go_type", go);
        w.addProperty("stime", start);
        w.addProperty("etime", end);
        return w;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int areaColor(GridView grid, int row) {
        // The area's current text colour shows whether that area is selected.
        return ((TextView) grid.getChildAt(row).findViewById(R.id.tv_area)).getCurrentTextColor();
    }

    private static RecyclerView homeList(MainActivity main) {
        return findRecycler(main.findViewById(R.id.recyclerview));
    }

    /**
     * Depth-first search returning the first RecyclerView at or below the view, or null when there
     * is none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** The order numbers of every row the list's adapter holds, bound one by one. */
    private static List<String> orderSns(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Creates and binds a holder for every position, off-screen ones included; each entry
            // is the order number, a space, and the start text.
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            sns.add(text(h.itemView, R.id.tv_order_sn) + " " + text(h.itemView, R.id.tv_start));
        }
        return sns;
    }
}
