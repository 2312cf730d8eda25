/*
 * Base for the com.od tests. Before each test it starts a local server, points OpenDsp.serverUrl
 * at it, and builds an activity whose content is a vertical LinearLayout container. The shared
 * Listener appends a short word for each callback to calls and collects loaded views in views. The
 * helpers count those words, count server hits by request-line prefix, and wait by running the
 * main looper. A test usually starts an ad, waits for a call or view, and then asserts with count
 * and reported.
 */
package com.od;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.od.util.ODInformationListener;
import com.od.util.ODVideoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server, points com.od at it and records the listener's calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class DspTestBase {
    protected StandInServer server;
    protected Activity activity;
    protected LinearLayout container;
    /**
     * calls and views are copy-on-write lists, so callbacks can append while the test thread is
     * iterating or counting.
     */
    protected final List<String> calls = new CopyOnWriteArrayList<>();
    protected final List<View> views = new CopyOnWriteArrayList<>();
    protected final Listener listener = new Listener();

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        OpenDsp.serverUrl = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        // The container is vertical, so feed views added one after another stack instead of
        // overlapping.
        container.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for up to 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 100 steps of a real 50 ms sleep, about 5 s of wall time; idle() runs
        // only tasks already due and does not move the looper's clock.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void idleFor(int seconds) {
        // Moves the looper's clock forward by whole seconds, which fires delayed tasks such as
        // countdown ticks that come due in that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected int count(String call) {
        // Counts exact matches only: "no 40004" is not counted as "no".
        return Collections.frequency(calls, call);
    }

    protected long hits(String start) {
        // Counts recorded server hits whose text starts with the prefix, for example "GET
        // /event/show".
        return server.hits.stream().filter(h -> h.startsWith(start)).count();
    }

    /** Waits for the first hit that starts with the request line given, then gives late ones a moment. */
    protected long reported(String start) throws InterruptedException {
        waitFor(() -> hits(start) > 0);
        // The extra 300 ms gives a duplicate report time to arrive, so a result of 1 shows that no
        // second report was sent.
        Thread.sleep(300);
        return hits(start);
    }

    protected Intent waitForStartedActivity() throws InterruptedException {
        // The intent is only peeked at while waiting and then removed, so the next call waits for
        // the next activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected class Listener implements ODVideoListener, ODInformationListener {
        public void onShow() { calls.add("show"); }
        public void onClick() { calls.add("click"); }
        public void onClose() { calls.add("close"); }
        /**
         * Only the code is kept, for example "no 40004"; the message is dropped.
         */
        public void onNo(int code, String message) { calls.add("no " + code); }
        public void onVideoEnd() { calls.add("end"); }
        public void onVideoSkip() { calls.add("skip"); }
        /**
         * The word carries the number of views loaded, for example "load 2".
         */
        public void loadSuccess(List<View> list) { views.addAll(list); calls.add("load " + list.size()); }
        public void onShow(View view) { calls.add("show"); }
        public void onClick(View view) { calls.add("click"); }
        public void onClose(View view) { calls.add("close"); }
        public void onError(String code, String message) { calls.add("error " + code); }
        public void onVideoPlayError(View view, String code, String message) { calls.add("video error"); }
    }
}
