/*
 * Plays native video ads into two FrameLayouts, one for the video and one for the end card, made
 * fresh before each test. The looper clock is advanced with idle, so the 4000 ms video from the
 * base class ends once enough idle time has run while playing. Tests check events, the end card's
 * children, the activity started on click, and the tracking reports the server logged.
 */
package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.galtedor.adsdk.nativ.NativeVideoAd;
import com.galtedor.adsdk.nativ.NativeVideoAdData;
import com.galtedor.adsdk.nativ.NativeVideoAdEx;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;

public class NativeVideoAdTest extends AdServerTestBase {
    private FrameLayout media;
    private FrameLayout endCard;

    @Before
    public void makeViews() {
        media = new FrameLayout(host);
        endCard = new FrameLayout(host);
    }

    /**
     * Advances the main looper clock by the given seconds and runs every task that comes due.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void nativeVideoPlaysOnWifiPausesShowsItsEndCardAndGoesOnClick() throws Exception {
        // A connected Wi-Fi network lets the video start playing on load, so "exposed" arrives
        // without a resume call.
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NativeVideoAd ad = new NativeVideoAd(host, "gapp", "nv_1", media, endCard, recorder);
        ad.loadAd();
        awaitEvent("exposed");
        assertEquals("Stand-in video", ((NativeVideoAdData) recorder.loaded).getTitle());
        await(() -> hits("e=imp&ad=v1") == 1 && hits("e=start&ad=v1") == 1);

        // Paused for 5 s the end card stays empty, so paused time does not count toward playback.
        ad.pause();
        idle(5);
        assertEquals(0, endCard.getChildCount());
        // After resume, 5 s more passes the 4 s video: the end card gets its one child and
        // mIsVideoEnd is set.
        ad.resume();
        idle(5);
        assertEquals(1, endCard.getChildCount());
        assertEquals(View.VISIBLE, endCard.getVisibility());
        assertTrue(((NativeVideoAdData) recorder.loaded).mIsVideoEnd);

        media.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("loaded", "exposed", "click"), events);
        await(() -> hits("e=end&ad=v1") == 1 && hits("e=click&ad=v1") == 1);
        ad.release();
    }

    @Test
    public void nativeVideoExWaitsOffWifiAndAsksTheCallerToDraw() throws Exception {
        NativeVideoAdEx ad = new NativeVideoAdEx(host, "gapp", "nvx_1", media, endCard, recorder);
        ad.loadAd();
        awaitEvent("loaded");
        // Off Wi-Fi nothing plays after a second of idle, so only "loaded" is recorded until
        // resume.
        idle(1);
        assertEquals(Arrays.asList("loaded"), events);

        // With SELF, the ad asks the caller to draw its end card and download UI, and a click
        // enqueues no download.
        ad.setDownloadPolicy(NativeVideoAdEx.DownloadPolicy.SELF);
        ad.resume();
        idle(5);
        ad.click();
        assertNull(lastDownload());
        assertEquals(Arrays.asList("loaded", "exposed", "draw_endcard", "draw_download", "click"), events);
        // With SDK, the same click enqueues the download itself, named from the ad's answer.
        ad.setDownloadPolicy(NativeVideoAdEx.DownloadPolicy.SDK);
        ad.click();
        assertTrue(lastDownload().getDestination().toString().endsWith("/com.example.game_2.apk"));
        ad.release();
    }
}
