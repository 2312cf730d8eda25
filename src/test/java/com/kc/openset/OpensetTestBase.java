/*
 * Starts a local test server before each test, sets the static server URLs of AppConfig, OpenDsp
 * and AdManager to it, and builds an activity whose content is an empty FrameLayout. Tests call
 * init, which runs OSETSDK.init and then waits in waitFor until the given agency's app key is
 * saved. waitFor drives the main looper's clock and, as it goes, builds each activity the SDK
 * starts and passes that activity's decor view to play. play gives the views what Robolectric
 * lacks: a surface for each TextureView and a short playback for each VideoView. Recorder turns
 * every listener callback into a word that tests can check.
 */
package com.kc.openset;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.galtedor.adsdk.feed.AdManager;
import com.kc.openset.common.AppConfig;
import com.od.OpenDsp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server, points the SDK and the SDKs it drives at it and gives each test an activity with a container. */
@RunWith(RobolectricTestRunner.class)
public abstract class OpensetTestBase {
    /**
     * A new server is started for each test, so its URL can change from test to test; every field
     * here is replaced in startServer.
     */
    StandInServer server;
    Activity activity;
    FrameLayout container;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        // The three URL fields are static, so each test must overwrite them before any SDK call;
        // otherwise the SDK would keep the previous test's server.
        AppConfig.serverUrl = server.url();
        OpenDsp.serverUrl = server.url();
        AdManager.serverUrl = server.url();
        // Registers a 1000 ms duration and no preparation delay for the ad video URL, because
        // ShadowMediaPlayer cannot prepare a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/ad.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() takes the activity through create, start and resume, so ad views added to the
        // container are in a resumed window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Inits with appKey and waits until lastAgency, the app's last agency, is saved. */
    void init(String appKey, String lastAgency) {
        // init returns before the app key is saved, so the wait below is what makes the saved key
        // readable to the test.
        OSETSDK.getInstance().init(activity, appKey);
        waitFor(() -> !saved(lastAgency).isEmpty());
    }

    /** Inits the demo app as a device below API 29 does, where sigmob starts too. */
    void initDemoBelowApi29() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set through reflection, and the finally block restores it, so a failed wait
        // does not leave later tests running as API 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            init("oset-demo-app", "gerui");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    String saved(String agency) {
        // The key is the agency plus "_appkey"; for example, "gerui" is looked up as
        // "gerui_appkey".
        return AppConfig.getSavedString(activity, agency + "_appkey");
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time, for up to 6 s until done; an activity
     * that the code starts is launched, as the system would.
     */
    void waitFor(BooleanSupplier done) {
        try {
            // The condition is checked before each step, so if it already holds, the clock does
            // not move at all.
            for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is built and played only once.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null) {
                    // The class is loaded from the intent's component, and the activity is built
                    // with that intent so it can read its extras; every player view in its decor
                    // tree is then handed to play.
                    play(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                            .setup().get().getWindow().getDecorView());
                }
                // idleFor moves only the looper's fake clock, so this real 5 ms pause gives work
                // on other threads time to finish.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Any failure here, such as an unknown activity class or an interrupt, is rethrown as
            // an AssertionError so the test fails.
            throw new AssertionError(e);
        }
        // If the condition still fails after 600 steps, this assertion fails the test instead of
        // letting it go on.
        assertTrue(done.getAsBoolean());
    }

    /** The host's part in a started player: a surface for each TextureView, a 1 s playback for each VideoView. */
    static void play(View view) throws IOException {
        // A surface is supplied only when the player has already set a listener; the 160×90 size
        // is the size that listener receives.
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 90);
        } else if (view instanceof VideoView) {
            ShadowVideoView video = Shadow.extract(view);
            MediaPlayer player = new MediaPlayer();
            // The VideoView's own path gets 1000 ms of media info so that prepare() below
            // succeeds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            player.setDataSource(video.getVideoPath());
            player.prepare();
            video.getOnPreparedListener().onPrepared(player);
            // Completion is posted 1000 ms ahead on the main looper, so it fires after waitFor has
            // stepped the clock 100 times.
            new Handler(Looper.getMainLooper()).postDelayed(() -> video.getOnCompletionListener().onCompletion(player), 1000);
        } else if (view instanceof ViewGroup) {
            // TextureView and VideoView are not ViewGroups, so the branches do not overlap, and
            // recursion reaches players nested at any depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                play(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Records each listener call as a word: show, click, close, end, load, render, or "error code message". */
    static class Recorder implements OSETListener, OSETVideoListener, OSETInformationListener {
        /**
         * Words are kept in call order; has only checks that a word occurs, not how many times.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds the list from the most recent loadSuccess, and is null until then.
         */
        List<View> views;

        boolean has(String event) {
            return events.contains(event);
        }

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onVideoEnd() {
            events.add("end");
        }

        @Override
        public void onError(String code, String message) {
            // For example, code "40004" with message "x" is recorded as "error 40004 x".
            events.add("error " + code + " " + message);
        }

        @Override
        public void loadSuccess(List<View> views) {
            this.views = views;
            events.add("load");
        }

        @Override
        public void onRenderSuess(View view) {
            events.add("render");
        }

        @Override
        public void onRenderFail(View view) {
            events.add("render fail");
        }

        @Override
        public void onShow(View view) {
            // The view overloads record the same words as the plain callbacks, so a test sees the
            // same word whichever listener interface fired.
            onShow();
        }

        @Override
        public void onClick(View view) {
            onClick();
        }

        @Override
        public void onClose(View view) {
            onClose();
        }
    }
}
