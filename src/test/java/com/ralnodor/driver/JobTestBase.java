/*
 * Sets up every job test. Before each test a fresh ApiServer starts, every server address the app
 * reads is pointed at it, and static state left by earlier tests is cleared; after each test the
 * server stops. Tests then drive screens through signIn or login, and wait for results with await,
 * which keeps idling the main looper because the app's replies are delivered there. awaitStarted,
 * awaitToast and clickInLatestDialog build on await and on Robolectric's shadows, so a test reads
 * as a sequence of taps and waits.
 */
package com.ralnodor.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: the backend stand-in on a loopback port with the app's addresses pointed
 * at it, waiting for replies on the main looper, and the login that every job after it starts from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * A new server is made in each startServer and stopped in stopServer; subclasses read and
     * change its orders and rows directly.
     */
    protected ApiServer server;
    /** One port for the whole run: the app's data-source singletons keep the clients they built for the first test's address. */
    private static int port;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // The first test passes port's default of 0. The port is then read back from the returned
        // URL, so every later test asks for that same port.
        String url = server.start(port);
        port = new java.net.URL(url).getPort();
        // All four address constants point at the same local server, so no request leaves the test
        // run.
        ApiConstants.setServerIp(url);
        ApiConstants.SERVER_IP_FACE_ID = url;
        ApiConstants.SERVER_IP_VERSION = url;
        ApiConstants.SERVER_IP_AI = url;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Statics outlive a test: ActivityManager would still hold (and offer as current) earlier tests'
     * screens, and ButterKnife ignores every click while a click's unlock post was never run.
     */
    @Before
    public void clearStaticsOfEarlierTests() {
        com.ralnodor.driver.common.utils.ActivityManager.getInstance().finishAllActivity();
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Idles the main looper until the condition holds (replies arrive on it), failing after 20 s. */
    protected void await(Callable<Boolean> condition) {
        // The deadline is wall-clock time. The loop sleeps between checks so work outside the main
        // looper has real time to finish.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                // Runs every task already queued on the main looper before checking, so callbacks
                // posted by replies are delivered first.
                shadowOf(Looper.getMainLooper()).idle();
                // Boolean.TRUE.equals treats a null result as not yet met instead of throwing.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an Error, which the catch below does not take, so it reaches the
                    // test unchanged; only exceptions from the condition or the sleep are wrapped.
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the toast with this text. */
    protected void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a toast replaced by a later one between
                // checks is never seen.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the next activity this one starts and returns its intent. */
    protected Intent awaitStarted(final Activity from) {
        // The one-element array lets the anonymous Callable hand back the intent it found, since
        // it can only capture effectively final locals.
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so it is kept here and returned
                // instead of being looked up again.
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Starts the activity the intent names, as the system would. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives create, start, resume and visible; the idle then runs whatever those steps
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in through LoginActivity with phone and password and returns the intent of the MainActivity it starts. */
    protected Intent signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Drops the request for whichever of its permissions are not granted, so only MainActivity is awaited.
        while (shadowOf(login).getNextStartedActivity() != null) ;
        ((EditText) login.findViewById(R.id.edit_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_passwd)).setText(password);
        // The click sends the login request, and its reply arrives on the main looper, so
        // awaitStarted must keep idling it.
        login.findViewById(R.id.tv_login).performClick();
        Intent intent = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Logs in as signIn does and opens the MainActivity it starts. */
    protected MainActivity login(String phone, String password) {
        MainActivity main = launch(MainActivity.class, signIn(phone, password));
        // the home asks for the app's version and its own data at once: both answers (the driver's name, the
        // user info every screen reads, and any update dialog) come before the test goes on
        final Object home = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        final android.widget.TextView name = (android.widget.TextView) main.findViewById(R.id.tv_name);
        // updateUtils is read through reflection on the home fragment. The wait ends only when it
        // is set and tv_name has text.
        await(() -> org.robolectric.util.ReflectionHelpers.getField(home, "updateUtils") != null && name.length() > 0);
        return main;
    }

    /** Clicks the view with this id in the latest dialog shown. */
    protected void clickInLatestDialog(int viewId) {
        // getLatestDialog returns the most recently shown dialog; the id must exist in it, or
        // findViewById gives null and the click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
