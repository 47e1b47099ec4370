/*
 * Single Robolectric test that boots the launcher screen against a local server and saves what it
 * draws. The server is started first and every server address is pointed at the URL it returns.
 * Only then is GuideActivity built, so its first requests go to that URL. stop runs in finally, so
 * a failed step still shuts the server down.
 */
package com.ralnodor.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ralnodor.driver.activity.GuideActivity;
import com.ralnodor.driver.api.ApiConstants;
import com.ralnodor.driver.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, under Robolectric (the host here): the backend stand-in on a
 * loopback port, the app's server addresses pointed at it, GuideActivity from the launcher intent, and a
 * PNG of the screen it shows in target/screens/. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // The URL returned here, not a fixed one, is what every address below is set to.
        String url = server.start(0);
        try {
            // The main address goes through its setter, while the other three are static fields
            // assigned directly.
            ApiConstants.setServerIp(url);
            ApiConstants.SERVER_IP_FACE_ID = url;
            ApiConstants.SERVER_IP_VERSION = url;
            ApiConstants.SERVER_IP_AI = url;

            Intent launcher = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), GuideActivity.class.getName());
            // setup runs create, start, post-create, resume and visible, so the window is in place
            // before it is drawn.
            Activity activity = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
            // Runs the work queued on the main looper, such as posted tasks and delivered replies,
            // before the capture.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // Each size is floored at 1 because createBitmap rejects a zero width or height, which
            // an unmeasured view would report.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File dir = new File("target/screens");
            // The result of mkdirs is ignored; if the folder cannot be made, opening the file
            // below throws.
            dir.mkdirs();
            File png = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality argument of 100 has no effect on lossless PNG output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("App started: " + activity.getClass().getName() + ", screen in " + png);
        } finally {
            server.stop();
        }
    }
}
