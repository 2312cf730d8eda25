/*
 * Loads banners from the test server by placement id and checks what they show and report. Each
 * load makes a full-width, auto-height BannerAdView, sets it as the activity content and calls
 * loadAd; the test then waits for "receive" or an error code in events. The rendered ad is the
 * view's first child. Report URLs logged by the server carry the ad id and the partner app and
 * placement ids from the answer.
 */
package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtedor.adsdk.banner.BannerAdView;
import com.galtedor.adsdk.feed.AdManager;

import org.junit.Test;

public class BannerAdTest extends AdServerTestBase {

    private BannerAdView load(String posId) {
        // "gapp" is the app id the server accepts; posId selects which answer it sends.
        BannerAdView view = new BannerAdView(host, "gapp", posId, BannerAdView.FULL_WIDTH, BannerAdView.AUTO_HEIGHT, recorder);
        host.setContentView(view);
        view.loadAd();
        return view;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheApiAdAndReportsItsExposureAndClick() throws Exception {
        BannerAdView view = load("ban_1");
        view.setBannerBackground(true);
        awaitEvent("receive");
        View ad = view.getChildAt(0);
        assertEquals("Stand-in banner b1", text(ad, R.id.sdk_banner_1_title_tv));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.banner_html_tag).getVisibility());
        // Polled rather than asserted, as the impression report may reach the server after
        // "receive".
        await(() -> hits("e=imp&ad=b1&p_app_id=papp&p_pos_id=pban1&real_count=1") == 1);

        // Down at (10, 20), up at (12, 22): the click report must carry the view width, dx=10 from
        // the down event and uy=22 from the up event.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 22, 0));
        assertTrue(events.contains("click"));
        await(() -> hits("e=click&ad=b1&w=" + view.getWidth() + "&dx=10&uy=22&p_app_id=papp&p_pos_id=pban1") == 1);
        view.destroy();
    }

    @Test
    public void showsATextAdThatHasNoImages() throws Exception {
        BannerAdView view = load("ban_text");
        awaitEvent("receive");
        assertEquals("Stand-in text banner", text(view.getChildAt(0), R.id.sdk_banner_1_title_tv));
    }

    @Test
    public void retErrorsAndEmptyAnswersMoveToTheNextPlatform() throws Exception {
        // The first two platforms in this placement fail, one with an error ret and one with no
        // ads, and each is requested once before the third shows b7.
        BannerAdView view = load("ban_fb");
        awaitEvent("receive");
        assertEquals("Stand-in banner b7", text(view.getChildAt(0), R.id.sdk_banner_7_title_tv));
        assertEquals(1, hits("p_pos_id=pbad"));
        assertEquals(1, hits("p_pos_id=pempty"));

        load("ban_none");
        // 100503 is what ban_none ends with; 100102 is what an unknown placement ends with.
        awaitEvent(100503);
        load("ban_unknown");
        awaitEvent(100102);
    }

    @Test
    public void fallsBackToTheCachedListWhenTheRequestFails() throws Exception {
        BannerAdView view = load("ban_2");
        awaitEvent("receive");
        assertNotNull(view.findViewById(R.id.sdk_banner_2_img_tv));

        // Port 1 on localhost makes every request fail, so only a list cached by the earlier ban_2
        // load can be used.
        AdManager.serverUrl = "http://127.0.0.1:1";
        load("ban_2");
        // The cached list's entry is tried, and fails with the server gone.
        awaitEvent(100503);
        load("ban_1");
        // ban_1 was not loaded in this test, so with the request failing it ends with -1.
        awaitEvent(-1);
    }
}
