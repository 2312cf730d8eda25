/*
 * Before each test, startServer starts a new server, builds a fully set-up Activity as the host
 * context, and registers the ad video URL with ShadowMediaPlayer. Tests then drive an ad and wait
 * with await or awaitEvent, which poll and run main-looper tasks until the expected entry appears
 * in events. They check the server's side through hits, which counts logged request strings, and
 * check downloads through lastDownload. Every listener interface the ads use is implemented by
 * Recorder, whose methods append to events.
 */
package com.galtedor.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.galtedor.adsdk.banner.BannerAdView;
import com.galtedor.adsdk.feed.AdManager;
import com.galtedor.adsdk.feed.FeedAd;
import com.galtedor.adsdk.feed.FeedAdData;
import com.galtedor.adsdk.nativ.NativeVideoAd;
import com.galtedor.adsdk.nativ.NativeVideoAdData;
import com.galtedor.adsdk.nativ.NativeVideoAdEx;
import com.galtedor.adsdk.nativ.NativeVideoAdExData;
import com.galtedor.adsdk.video.FullVideoAd;
import com.galtedor.adsdk.video.RewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Starts the stand-in server for each test, points the SDK at it, and records what the ads'
 * listeners hear in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdServerTestBase {
    StandInServer server;
    Activity host;
    /**
     * Arrival order of strings for named events and Integer codes for errors; tests compare it
     * with Arrays.asList, so order and duplicates matter. The synchronized list guards appends and
     * reads made on different threads.
     */
    final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared Recorder for ads whose listener needs no extra methods; the reward and full-video
     * tests make their own subclass instances, which still write into this same events list.
     */
    final Recorder recorder = new Recorder();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        // serverUrl is static, so setting it here also undoes any test that pointed it at another
        // address.
        AdManager.serverUrl = server.url();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the ad video URL a 4000 ms duration with no preparation delay; the video tests
        // idle past 4 s to reach the end of playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/ad.mp4"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idles the main looper until the condition holds, for 5 s at the most.
     */
    void await(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds of a 50 ms sleep plus a looper idle, about 5 s in all; a condition
        // already true returns at once without idling.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            // Runs tasks posted to the main looper, where the SDK's work reaches its listeners.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that became true on the last idle still
        // passes.
        if (!condition.call()) {
            throw new AssertionError("timed out; events " + events + ", hits " + server.hits);
        }
    }

    void awaitEvent(final Object event) throws Exception {
        await(() -> events.contains(event));
    }

    /**
     * Substring match, so "ad=v1" would also count a hit for "ad=v10"; tests pass long query
     * fragments to pin one request.
     */
    int hits(String part) {
        int n = 0;
        for (String hit : server.hits) {
            n += hit.contains(part) ? 1 : 0;
        }
        return n;
    }

    /**
     * The last download started, or null.
     */
    ShadowDownloadManager.ShadowRequest lastDownload() {
        ShadowDownloadManager dm = shadowOf((DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE));
        int n = dm.getRequestCount();
        // Requests are indexed in the order they were enqueued, so n - 1 is the newest; null when
        // nothing was downloaded.
        return n == 0 ? null : shadowOf(dm.getRequest(n - 1));
    }

    /**
     * Several interfaces name their click callback differently, and each of those methods records
     * the same "click", so a test checks one string whatever ad it drives. Each onADLoaded
     * overload keeps its payload in loaded for the test to cast back.
     */
    class Recorder implements BannerAdView.BannerAdListener, FeedAd.FeedAdListener, FeedAdData.FeedAdDataListener,
            NativeVideoAd.NativeVideoAdListener, NativeVideoAdEx.NativeExVideoAdListener {
        Object loaded;

        public void onADClicked() { events.add("click"); }
        public void onADReceive() { events.add("receive"); }
        /**
         * Stored as an Integer, so awaitEvent(100503) matches it through equals after autoboxing.
         */
        public void onADError(int code) { events.add(code); }
        public void onADCached() { events.add("cached"); }
        public void onADShow() { events.add("show"); }
        public void onADClick() { events.add("click"); }
        public void onADClose() { events.add("close"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onADLoaded(List<FeedAdData> ads) { loaded = ads; events.add("loaded"); }
        public void onClicked() { events.add("click"); }
        public void onExposed() { events.add("exposed"); }
        public void onADLoaded(NativeVideoAdData data) { loaded = data; events.add("loaded"); }
        public void onADLoaded(NativeVideoAdExData data) { loaded = data; events.add("loaded"); }
        public void onDownloadFinished() { events.add("dl_finished"); }
        public void onDownloadIdle() { events.add("dl_idle"); }
        public void onDownloadInstalled() { events.add("dl_installed"); }
        /**
         * Records the percent in the string, for example 42 becomes "dl_42".
         */
        public void onDownloadProgressUpdate(int percent) { events.add("dl_" + percent); }
        public void onDrawDownloadUI() { events.add("draw_download"); }
        public void onDrawEndCardUI() { events.add("draw_endcard"); }
        public void onVideoClicked() { events.add("click"); }
        public void onVideoExposed() { events.add("exposed"); }
    }

    /**
     * An inner class, so its events go into the enclosing test's list like the base Recorder's.
     */
    class RewardRecorder extends Recorder implements RewardVideoAd.RewardVideoListener {
        public void onReward() { events.add("reward"); }
    }

    class FullRecorder extends Recorder implements FullVideoAd.FullVideoListener {
        public void onSkipped() { events.add("skipped"); }
    }
}
