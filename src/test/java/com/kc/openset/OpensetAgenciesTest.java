/*
 * Initialises the SDK with an app id and a default agency, then shows ads whose placement ids name
 * the agency to use, as "splash-inmobi" or "reward-gerui". Each show gets a fresh Recorder, and
 * the test waits until it holds "show", plus "end" for videos. Splash and information views are
 * checked inside container, which is emptied before each agency.
 */
package com.kc.openset;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Init, then each ad type shown through every agency its show path supports. */
public class OpensetAgenciesTest extends OpensetTestBase {

    @Test
    public void initSavesTheAppKeyOfEachAgencyItStarts() {
        // Debug mode makes init log under the osetInit tag, checked at the end.
        OSETSDK.getInstance().setIsDebug(true);
        init("oset-demo-app", "gerui");
        for (String agency : new String[]{"chuanshanjia", "guangdiantong", "inmobi", "feima", "openadx", "opendsp", "gerui"}) {
            assertFalse(agency, saved(agency).isEmpty());
        }
        // Sigmob starts only below API 29; the tests run on API 35.
        assertEquals("", saved("sigmob"));
        assertFalse(ShadowLog.getLogsForTag("osetInit").isEmpty());
    }

    @Test
    public void splashShowsThroughEachAgency() {
        // These loops include sigmob, which the first test shows init skips on API 35, so they
        // init through initDemoBelowApi29.
        initDemoBelowApi29();
        for (String agency : new String[]{"chuanshanjia", "openadx", "sigmob", "inmobi", "opendsp", "guangdiantong"}) {
            container.removeAllViews();
            Recorder r = new Recorder();
            OSETSplash.getInstance().show(activity, container, "splash-" + agency, r);
            waitFor(() -> r.has("show"));
            // The container was emptied first, so a child here was added by this agency's splash.
            assertTrue(agency, container.getChildCount() > 0);
        }
    }

    @Test
    public void inmobiSplashCountsDownAndClosesOnceOnSkip() {
        init("oset-demo-app", "gerui");
        Recorder r = new Recorder();
        OSETSplash.getInstance().show(activity, container, "splash-inmobi", r);
        waitFor(() -> r.has("show"));
        TextView skip = container.findViewById(R.id.tv_time);
        // Skipping while the countdown reads 4s, then idling 6 s past its end, checks that skip
        // and the timer running out together give a single close.
        waitFor(() -> skip.getText().toString().startsWith("4s"));
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, Collections.frequency(r.events, "close"));
    }

    @Test
    public void rewardVideoPlaysToItsEndThroughEachAgency() {
        initDemoBelowApi29();
        for (String agency : new String[]{"chuanshanjia", "guangdiantong", "sigmob", "openadx", "opendsp", "feima", "gerui"}) {
            Recorder r = new Recorder();
            OSETRewardVideo.getInstance().show(activity, "reward-" + agency, r);
            waitFor(() -> r.has("show") && r.has("end"));
        }
    }

    @Test
    public void fullVideoPlaysToItsEndThroughEachAgency() {
        initDemoBelowApi29();
        for (String agency : new String[]{"chuanshanjia", "gerui", "sigmob", "openadx", "opendsp"}) {
            Recorder r = new Recorder();
            OSETFullVideo.getInstance().show(activity, "fullvideo-" + agency, r);
            waitFor(() -> r.has("show") && r.has("end"));
        }
    }

    @Test
    public void informationGivesViewsThatShowThroughEachAgency() {
        init("oset-demo-app", "gerui");
        for (String agency : new String[]{"guangdiantong", "chuanshanjia", "gerui", "opendsp"}) {
            container.removeAllViews();
            Recorder r = new Recorder();
            // Asks for two ads; the test expects exactly two views.
            OSETInformation.getInstance().show(activity, 300, 0, "information-" + agency, 2, r);
            waitFor(() -> r.has("load"));
            assertEquals(agency, 2, r.views.size());
            // Only the first view is attached, and "show" is awaited only after that.
            container.addView(r.views.get(0));
            waitFor(() -> r.has("show"));
        }
    }

    @Test
    public void interstitialShowsThroughEachAgency() {
        init("oset-demo-app", "gerui");
        for (String agency : new String[]{"guangdiantong", "chuanshanjia", "openadx", "opendsp"}) {
            Recorder r = new Recorder();
            OSETInsert.getInstance().show(activity, "insert-" + agency, r);
            waitFor(() -> r.has("show"));
        }
    }
}
