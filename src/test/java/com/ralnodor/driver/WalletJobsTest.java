/*
 * Drives the wallet screens end to end under Robolectric against the test server held in server.
 * Each test logs in as a seeded driver and walks through the wallet, withdraw, records, bank card
 * and add-card screens, checking both the screen text and the server's tables. A screen is reached
 * from the main menu or from a built intent. Taps go through click, which idles the main looper so
 * posted work runs before an assertion. Anything that waits on a reply goes through await with a
 * condition, often rowsShown or a toast. Pickers are reached through the latest dialog, and
 * pausing then restarting a controller makes the screen below refetch on resume.
 */
package com.ralnodor.driver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnodor.driver.activity.AddBankCardActivity;
import com.ralnodor.driver.activity.BankCardActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.TradeRecordActivity;
import com.ralnodor.driver.activity.WalletActivity;
import com.ralnodor.driver.activity.WithdrawActivity;
import com.ralnodor.driver.activity.WithdrawRecordActivity;
import com.ralnodor.driver.adapter.BankCardAdapter;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.datasource.bean.BankCardInfo;
import com.ralnodor.driver.fragment.WithdrawRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J20-J25: wallet, trade record, withdraw, withdraw record, bank cards, adding a card. */
public class WalletJobsTest extends JobTestBase {

    /** J20 -> J22 -> J23: the wallet hands cards and balance to withdraw, which debits and opens the records. */
    @Test
    public void walletWithdrawAndRecord() {
        WalletActivity wallet = openWallet(login("13800000001", "abc123")).get();
        Intent intent = withdrawIntent(wallet);
        // Driver 1's two bound cards travel as a serializable list, and the balance travels as a
        // double.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("BANK_INFO_KEY")).size());
        assertEquals(1280.5, intent.getDoubleExtra("BALANCE_INFO_KEY", 0), 0);
        // The wallet formats the balance to two decimals.
        assertEquals("1280.50", text(wallet, R.id.tv_money));

        WithdrawActivity withdraw = launch(WithdrawActivity.class, intent);
        // The withdraw screen shows the same 1280.5 unpadded, as a double's text.
        assertEquals("1280.5", text(withdraw, R.id.tv_can_withdraw));
        // The screen starts on the first card and shows only its last four digits.
        assertEquals("1234", text(withdraw, R.id.tv_bank_card_num));
        click(withdraw, R.id.tv_bank_card_change);
        OptionsPickerView<?> cards = picker();
        // Index 1 of the card picker is the second card, so the shown digits become 5678.
        cards.setSelectOptions(1, 0, 0);
        confirmPicker();
        assertEquals("5678", text(withdraw, R.id.tv_bank_card_num));
        // Each add or minus step moves the amount by one from a start of 0, so 0 + 3 - 1 gives
        // 2.0.
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.civ_minus_money);
        assertEquals("2.0", text(withdraw, R.id.tv_user_money));
        click(withdraw, R.id.tv_next_btn);
        // The password dialog opens only once the amount and card checks pass, and the server
        // accepts 123456.
        enterPassword("123456");
        awaitToast("提现成功");
        Intent record = awaitStarted(withdraw);
        assertEquals(WithdrawRecordActivity.class.getName(), record.getComponent().getClassName());
        // The server debits the amount: 1280.5 - 2 = 1278.5.
        assertEquals(1278.5, server.rows("drivers").get(0).getAsJsonObject().get("balance").getAsDouble(), 0);

        WithdrawRecordActivity records = launch(WithdrawRecordActivity.class, record);
        ListView list = (ListView) records.findViewById(R.id.cl_withdraw_record);
        // Four rows are the three records driver 1 already had plus the new one, newest first.
        await(rowsShown(list, 4));
        // Fourteen withdraw rows exist beforehand (withdrawChecks sees 14 remain after its
        // refusals), so index 14 is the row this withdrawal appended, and its apply date heads the
        // list.
        JsonObject added = server.rows("withdraws").get(14).getAsJsonObject();
        assertEquals(added.get("apply_date").getAsString(), texts(list, R.id.tv_date).get(0));
        // Each row shows the full card number, not the last four digits used on the withdraw
        // screen.
        assertEquals(Arrays.asList("6222000000000005678", "6217000000000001234", "6222000000000005678", "6217000000000001234"),
                texts(list, R.id.tv_num));
        // Amounts are shown with two decimals, so 2 appears as 2.00.
        assertEquals(Arrays.asList("2.00", "100.00", "150.00", "200.00"), texts(list, R.id.tv_money));
        assertEquals(Arrays.asList("已申请", "已申请", "已拒绝", "已提现"), texts(list, R.id.tv_state));
        // the footer asks for page 2, which the server answers empty
        loadMore(list);
        // An empty page is reported by a toast, and the shown rows stay.
        awaitToast("已经没有更多数据了！");
    }

    /** J22's checks in the screen's order (the minus button stops at 0), and a password the server refuses. */
    @Test
    public void withdrawChecks() {
        // Driver 1's login serves the server calls, but the screen gets a hand-built intent with
        // one card and a balance of 2.0, so the limits are small.
        login("13800000001", "abc123");
        ArrayList<BankCardInfo> cards = new ArrayList<>();
        cards.add(new Gson().fromJson("{driver_card_id:1,bank_number:'6217000000000001234'}", BankCardInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("BANK_INFO_KEY", cards).putExtra("BALANCE_INFO_KEY", 2.0);
        WithdrawActivity withdraw = launch(WithdrawActivity.class, intent);

        // The amount starts at 0, and the minus step does not go below it.
        click(withdraw, R.id.civ_minus_money);
        assertEquals("0.0", text(withdraw, R.id.tv_user_money));
        click(withdraw, R.id.tv_next_btn);
        // A zero amount is checked first, before the balance limit.
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        // Three steps make 3.0, which is more than the 2.0 balance.
        for (int i = 0; i < 3; i++) {
            click(withdraw, R.id.civ_add_money);
        }
        click(withdraw, R.id.tv_next_btn);
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        // Back at 2.0, equal to the balance, the amount passes and the password dialog opens.
        click(withdraw, R.id.civ_minus_money);
        click(withdraw, R.id.tv_next_btn);
        // Five digits are refused on the screen before anything is sent.
        enterPassword("12345");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        click(withdraw, R.id.tv_next_btn);
        // Six digits reach the server, which refuses this password.
        enterPassword("654321");
        awaitToast("提现密码错误");
        // A refusal debits and records nothing, so driver 1's server balance stays 1280.5 and the
        // table keeps its 14 rows.
        assertEquals(1280.5, server.rows("drivers").get(0).getAsJsonObject().get("balance").getAsDouble(), 0);
        assertEquals(14, server.rows("withdraws").size());
    }

    /**
     * J24, then J22 and J23 without data: driver 2 unbinds its only card, the wallet refetches the
     * cards on resume, withdraw shows no card and refuses, and the empty record list gives way to rows.
     */
    @Test
    public void unbindLastCardThenWithdrawAndRecords() {
        // Driver 2 has one card and a balance of 300.
        ActivityController<WalletActivity> controller = openWallet(login("13800000002", "pass2024"));
        final WalletActivity wallet = controller.get();
        click(wallet, R.id.linear_bank);
        BankCardActivity bank = launch(BankCardActivity.class, awaitStarted(wallet));
        // Pausing and stopping the wallet lets the later restart run its resume, which refetches
        // the cards.
        controller.pause().stop();
        final ListView list = (ListView) bank.findViewById(R.id.lv_bank_card);
        await(rowsShown(list, 1));
        // These are the bank name and last four digits of driver 2's only card.
        assertEquals(Arrays.asList("农业银行"), texts(list, R.id.tv_bank_name));
        assertEquals(Arrays.asList("9876"), texts(list, R.id.tv_bank_card_num4));
        final ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.civ_bank_icon);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso batches its results on a delay of the (paused) clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return icon.getDrawable() != null;
            }
        });
        // Unbinding asks first, and only the confirm button of the latest dialog goes on to
        // unbind.
        list.getChildAt(0).findViewById(R.id.tv_unbound).performClick();
        clickInLatestDialog(R.id.view_custom_alter_dialog_sure);
        awaitToast("解绑成功");
        await(rowsShown(list, 0));
        // The cards table keeps only driver 1's two cards.
        assertEquals(2, server.rows("cards").size());

        controller.restart().start().resume();
        // The wallet hides its loading view once the refetch has answered, so the next withdraw
        // tap carries the now empty card list.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !wallet.findViewById(R.id.linear_load_base).isShown();
            }
        });
        WithdrawActivity withdraw = launch(WithdrawActivity.class, withdrawIntent(wallet));
        // This is driver 2's balance as the withdraw screen shows it.
        assertEquals("300.0", text(withdraw, R.id.tv_can_withdraw));
        // With no card, the screen shows 未绑定 in place of digits.
        assertEquals("未绑定", text(withdraw, R.id.tv_bank_card_num));
        // One step makes the amount 1.0, so the zero check passes and the missing card is what
        // gets refused.
        click(withdraw, R.id.civ_add_money);
        click(withdraw, R.id.tv_next_btn);
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        // The toolbar's right action opens the record screen.
        click(withdraw, R.id.tv_toolbar_right);
        final WithdrawRecordActivity records = launch(WithdrawRecordActivity.class, awaitStarted(withdraw));
        // the empty view is added only when the first page's answer has come
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View empty = records.findViewById(R.id.tv_message);
                return empty != null && empty.isShown();
            }
        });
        TextView empty = (TextView) records.findViewById(R.id.tv_message);
        assertEquals("暂时没有记录！", empty.getText().toString());
        // rows that come later (a refresh under driver 1's login) replace the empty view
        login("13800000001", "abc123");
        ((WithdrawRecordFragment) records.getSupportFragmentManager().findFragmentByTag("WithdrawRecordFragment")).onRefresh();
        ListView recordList = (ListView) records.findViewById(R.id.cl_withdraw_record);
        // The three rows are driver 1's records, as no withdrawal is added in this test.
        await(rowsShown(recordList, 3));
        assertFalse(empty.isShown());
        // a pulled refresh that finds none (driver 2's login again) drops the rows and stops its spinner
        login("13800000002", "pass2024");
        pull(recordList);
        // The header's spinner shows as soon as the release is handled, before any answer comes.
        assertEquals(View.VISIBLE, recordList.findViewById(R.id.head_progressBar).getVisibility());
        await(() -> empty.isShown());
        // Once the empty answer is handled, the spinner is hidden again.
        assertEquals(View.GONE, recordList.findViewById(R.id.head_progressBar).getVisibility());
    }

    /** J23: a load-more that fails (the server is down) is asked for again, so no page is skipped. */
    @Test
    public void aFailedLoadMoreOfRecordsIsAskedForAgain() throws Exception {
        login("13800000003", "pass3333");
        WithdrawRecordActivity records = launch(WithdrawRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawRecordActivity.class));
        ListView list = (ListView) records.findViewById(R.id.cl_withdraw_record);
        // The first page holds ten rows.
        await(() -> rowCount(list) == 10);
        // The port is kept so the restarted server comes back at the address the app already uses.
        int port = new java.net.URL(server.baseUrl()).getPort();
        server.stop();
        loadMore(list);
        // The failed request gets this toast, and the ten rows stay.
        awaitToast("服务器异常，请稍后再试！");
        server.start(port);
        login("13800000003", "pass3333");
        loadMore(list);
        // Eleven rows means the retry brought the second page's one row.
        await(() -> rowCount(list) == 11);
    }

    /** J25: the form's checks (a blank name or bank name included), then a card added through addCard shows among the bound cards. */
    @Test
    public void addBankCard() throws Exception {
        login("13800000001", "abc123");
        // setup runs create, start and resume, so the list screen asks for its cards at once.
        ActivityController<BankCardActivity> listScreen = Robolectric.buildActivity(BankCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class)).setup();
        BankCardActivity bank = listScreen.get();
        ListView list = (ListView) bank.findViewById(R.id.lv_bank_card);
        // the list's own answer comes before a card is added, so only the answer on resume can bring the third
        await(rowsShown(list, 2));
        click(bank, R.id.tv_add_card);
        AddBankCardActivity add = launch(AddBankCardActivity.class, awaitStarted(bank));
        // Pausing and stopping the list screen lets the later restart resume it.
        listScreen.pause().stop();
        ((EditText) add.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_card_num)).setText(" 622588000000000111 ");
        click(add, R.id.btn_add);
        assertEquals("请输入正确的银行卡", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_card_num)).setText("6225880000000001111");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1380000000");
        click(add, R.id.btn_add);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.et_name)).setText("");
        click(add, R.id.btn_add);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("");
        click(add, R.id.btn_add);
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("招商银行");
        click(add, R.id.btn_add);
        awaitToast("添加成功");
        // The form finishes itself on success.
        assertTrue(add.isFinishing());
        // the card list's launch mode brings back the list screen below rather than opening a second one
        Intent back = awaitStarted(add);
        // launchMode is read from the manifest through the package manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, add.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Resuming the list screen refetches, and that is what brings the third card.
        listScreen.restart().start().resume();
        await(rowsShown(list, 3));
        assertFalse(bank.findViewById(R.id.linear_load_base).isShown());
        // The new card comes last, after driver 1's two.
        assertEquals(Arrays.asList("建设银行", "工商银行", "招商银行"), texts(list, R.id.tv_bank_name));
        assertEquals(Arrays.asList("1234", "5678", "1111"), texts(list, R.id.tv_bank_card_num4));
        // a card of a bank without a logo, bound over a recycled row, shows no logo
        final ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.civ_bank_icon);
        // Row 0's logo has to load first, so the later null shows the logo was cleared rather than
        // never loaded.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return icon.getDrawable() != null;
        });
        BankCardInfo other = new Gson().fromJson("{bank_name:'九江银行',bank_number:'6217000000000009999'}", BankCardInfo.class);
        // Passing row 0 as the convert view makes the adapter bind into that existing row and its
        // same icon view.
        new BankCardAdapter(bank, Arrays.asList(other)).getView(0, list.getChildAt(0), list);
        assertNull(icon.getDrawable());
    }

    /** J21: the start picker stops at today, the end picker lies between the start and today. */
    @Test
    public void tradeRecordDates() {
        WalletActivity wallet = openWallet(login("13800000001", "abc123")).get();
        click(wallet, R.id.tv_toolbar_right);
        TradeRecordActivity trade = launch(TradeRecordActivity.class, awaitStarted(wallet));
        click(trade, R.id.tv_end_time);
        // The end date cannot be picked before a start date.
        assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DAY_OF_MONTH, -10);
        Calendar twentyDaysAgo = Calendar.getInstance();
        twentyDaysAgo.add(Calendar.DAY_OF_MONTH, -20);
        String today = TimeUtils.dataFormatYMD(Calendar.getInstance().getTime());

        click(trade, R.id.tv_start_time);
        TimePickerView start = picker();
        // Tomorrow is past the allowed range, so today is what gets set.
        start.setDate(tomorrow);
        confirmPicker();
        assertEquals(today, text(trade, R.id.tv_start_time));
        click(trade, R.id.tv_start_time);
        start = picker();
        start.setDate(tenDaysAgo);
        confirmPicker();
        // A day inside the range is kept as chosen.
        assertEquals(TimeUtils.dataFormatYMD(tenDaysAgo.getTime()), text(trade, R.id.tv_start_time));

        click(trade, R.id.tv_end_time);
        TimePickerView end = picker();
        // Twenty days ago is before the start, so the start date, ten days ago, is set.
        end.setDate(twentyDaysAgo);
        confirmPicker();
        assertEquals(TimeUtils.dataFormatYMD(tenDaysAgo.getTime()), text(trade, R.id.tv_end_time));
        click(trade, R.id.tv_end_time);
        end = picker();
        // Tomorrow lands on today on the end picker too.
        end.setDate(tomorrow);
        confirmPicker();
        assertEquals(today, text(trade, R.id.tv_end_time));
    }

    // ------------------------------------------------------------------ helpers

    private ActivityController<WalletActivity> openWallet(MainActivity main) {
        // The wallet is built from the intent the menu tap started, because Robolectric only
        // records starts. The controller is returned so tests can pause and resume the wallet.
        click(main, R.id.tv_menu_wallet);
        Intent intent = awaitStarted(main);
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        // One more idle after setup lets work posted during create and resume run before the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps "withdraw" until the wallet has both replies, returning the intent it then starts. */
    private Intent withdrawIntent(final WalletActivity wallet) {
        // The array lets the anonymous Callable hand the intent out.
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each pass taps again and takes the newest started intent, whose extras are
                // missing until both replies have come.
                click(wallet, R.id.linear_withdraw);
                started[0] = shadowOf(wallet).getNextStartedActivity();
                // A balance of exactly 0 reads as not yet arrived, so the wait ends only for a
                // non-zero balance.
                return started[0].getSerializableExtra("BANK_INFO_KEY") != null
                        && started[0].getDoubleExtra("BALANCE_INFO_KEY", 0) != 0;
            }
        });
        return started[0];
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets anything the click posted run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view must be a TextView or a subclass, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picker behind the latest dialog, as its "确定" button holds it. */
    @SuppressWarnings("unchecked")
    private static <T> T picker() {
        // The picker dialog's confirm view is found by its text, 确定.
        View confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定");
        // The confirm listener is an inner class of the picker, so its enclosing instance in the
        // field this$0 is the picker itself. The cast to T is unchecked and fails only where the
        // caller uses the result.
        return (T) ReflectionHelpers.getField(shadowOf(confirm).getOnClickListener(), "this$0");
    }

    private static void confirmPicker() {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /** Types the password into the "请输入交易密码" dialog and confirms it. */
    private static void enterPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null text matches any EditText, so the dialog's first EditText gets the password.
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root of the type, with the text unless it is null. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // A view matches when it is of the type and, if text is given, holds exactly that text. A
        // non-null text needs a TextView type, or the cast throws.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // The search is depth-first over children in order, so the first match in layout order
        // wins, and null means none.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's shown rows that hold the view id. */
    private static List<View> rows(ListView list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are the list's attached children, so only laid-out rows count. The header and
            // footer count only if they hold the id.
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, id)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the list's footer, which asks for the next page. */
    private static void loadMore(ListView list) {
        // The footer is at the adapter's last position, where HeaderViewListAdapter returns the
        // footer view itself, so clicking it runs its own listener.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /** Pulls the list down well past its header's height and lets go, as a user asks for a refresh. */
    private static void pull(ListView list) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The first move at 10 starts the drag, the second at 3000 goes far past the header's
        // height, and the up at the same y releases it.
        int[] ys = {0, 10, 3000, 3000};
        for (int i = 0; i < actions.length; i++) {
            // Events go straight to the list's onTouchEvent, all at time 0 and x 0.
            list.onTouchEvent(MotionEvent.obtain(0, 0, actions[i], 0, ys[i], 0));
        }
    }

    private static int rowCount(ListView list) {
        // The adapter count less headers and footers gives the data rows, and a list with no
        // adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Callable<Boolean> rowsShown(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides the data count, at least count children must be laid out, so that texts
                // can read them. For a count of 0 that part always holds.
                return list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count
                        && list.getChildCount() >= count;
            }
        };
    }
}
