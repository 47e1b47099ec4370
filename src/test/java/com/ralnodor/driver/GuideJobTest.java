/*
 * Builds the guide screen twice within one test: on the first build the enter button stays hidden
 * until the pager reaches its second page, and pressing it starts login and finishes the guide.
 * The second build gets no clicks at all, yet starts login and finishes at once, so what the first
 * run recorded must carry over to a new activity instance.
 */
package com.ralnodor.driver;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnodor.driver.activity.GuideActivity;
import com.ralnodor.driver.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the first-run guide, and a later start going straight to login. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {

    @Test
    public void firstRunShowsGuideThenLaterStartsGoStraightToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_entel);
        assertEquals(View.GONE, enter.getVisibility());

        ((ViewPager) guide.findViewById(R.id.vp_ad)).setCurrentItem(1);
        // Reaching page index 1 is what reveals the enter button.
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // No click is made here; the login start comes from the guide itself.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
