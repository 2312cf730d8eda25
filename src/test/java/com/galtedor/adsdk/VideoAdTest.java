/*
 * Runs reward and full-screen video ads end to end. Each test loads until "cached", calls showAd,
 * and then show() builds MHFullVideoActivity from the started intent. show() also fires the
 * texture listener, since under Robolectric nothing provides a surface. Idling the looper then
 * plays the 4000 ms video, after which the test checks the end card, the tracking marks the server
 * logged, and the events order.
 */
package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;

import com.galtedor.adsdk.video.FullVideoAd;
import com.galtedor.adsdk.video.RewardVideoAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.Arrays;

public class VideoAdTest extends AdServerTestBase {

    /**
     * Starts the activity showAd asked for and gives it a surface, which starts the countdown.
     */
    private MHFullVideoActivity show() {
        // showAd only records the intent; the activity is created here from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        MHFullVideoActivity activity = Robolectric.buildActivity(MHFullVideoActivity.class, intent).setup().get();
        TextureView texture = activity.findViewById(R.id.sdk_texture_view);
        // Playback and the countdown wait for this callback, so it must come before any idling.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 90);
        return activity;
    }

    @Test
    public void rewardVideoCountsDownReportingEachMarkOnceThenRewards() throws Exception {
        RewardVideoAd ad = new RewardVideoAd(host, "gapp", "rv_1", 1, new RewardRecorder());
        ad.loadAd();
        awaitEvent("cached");
        ad.showAd(host);
        MHFullVideoActivity activity = show();
        // 10 s is past the 4 s video, so playback ends and the end card appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> hits("e=end&ad=v1") == 1);
        // Each mark must reach the server exactly once; the mark is the assertion message, so a
        // failure names it.
        for (String mark : new String[]{"imp", "start", "q1", "mid", "q3", "end"}) {
            assertEquals(mark, 1, hits("e=" + mark + "&ad=v1"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sdk_reward_endcard_iv).getVisibility());

        activity.findViewById(R.id.sdk_reward_endcard_action).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The end card's action opens the landing page URL taken from the ad's answer.
        assertEquals(server.url() + "/media/landing.html", page.getStringExtra("click_url"));
        activity.findViewById(R.id.sdk_reward_close).performClick();
        assertTrue(activity.isFinishing());
        await(() -> hits("e=close&ad=v1") == 1 && hits("e=click&ad=v1") == 1);
        // Reward is recorded after complete, and close only after the close button finishes the
        // activity.
        assertEquals(Arrays.asList("cached", "show", "complete", "reward", "click", "close"), events);
    }

    @Test
    public void endCardHtmlIsLoadedAsWritten() throws Exception {
        RewardVideoAd ad = new RewardVideoAd(host, "gapp", "rv_html", 1, new RewardRecorder());
        ad.loadAd();
        awaitEvent("cached");
        ad.showAd(host);
        MHFullVideoActivity activity = show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        WebView web = activity.findViewById(R.id.sdk_reward_endcard_wb);
        assertEquals(View.VISIBLE, web.getVisibility());
        // Compared exactly, so the quotes and the percent sign reach loadDataWithBaseURL as the
        // answer wrote them.
        assertEquals("<p style=\"color:#c00\">100% stand-in</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void fullVideoSkipsAfterItsMinimumTimeAndDownloadsOnClick() throws Exception {
        FullVideoAd ad = new FullVideoAd(host, "gapp", "fv_1", 2, new FullRecorder());
        ad.loadAd();
        awaitEvent("cached");
        ad.showAd(host);
        MHFullVideoActivity activity = show();
        // Right after the surface appears the skip button is hidden; one more second makes it
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        View skip = activity.findViewById(R.id.sdk_reward_skip);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Skipping still records "complete" before "skipped".
        assertEquals(Arrays.asList("cached", "show", "complete", "skipped"), events);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sdk_reward_endcard_iv_ll).getVisibility());

        activity.findViewById(R.id.sdk_reward_endcard_action).performClick();
        // This ad downloads on click instead of opening a page; the request takes its title from
        // the ad.
        ShadowDownloadManager.ShadowRequest request = lastDownload();
        assertTrue(request.getDestination().toString().endsWith("/com.example.game_2.apk"));
        assertEquals("Stand-in video", request.getTitle());
    }
}
