/*
 * Loads feed ads and checks the view built for each ad, when each ad reports exposure and clicks,
 * and how failures end. The feed_1 answer holds an image ad and a video ad, and getFeedView puts
 * an ImageView or a VideoView as the view's second child. Exposure is driven by attaching the view
 * to the activity's layout.
 */
package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.galtedor.adsdk.feed.FeedAd;
import com.galtedor.adsdk.feed.FeedAdData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class FeedAdTest extends AdServerTestBase {

    @Test
    public void feedViewsReportTheirExposureOnceAndEachClick() throws Exception {
        // Asks for 5 ads; the server answers feed_1 with two.
        new FeedAd(host, "gapp", "feed_1", 5, recorder).loadAd();
        awaitEvent("loaded");
        @SuppressWarnings("unchecked")
        List<FeedAdData> ads = (List<FeedAdData>) recorder.loaded;
        assertEquals(2, ads.size());
        ViewGroup image = (ViewGroup) ads.get(0).getFeedView(host);
        assertTrue(image.getChildAt(1) instanceof ImageView);
        ViewGroup video = (ViewGroup) ads.get(1).getFeedView(host);
        assertTrue(video.getChildAt(1) instanceof VideoView);

        // Only the first ad gets the listener, so events show that ad alone.
        ads.get(0).setListener(recorder);
        LinearLayout list = new LinearLayout(host);
        host.setContentView(list);
        // Attached, detached and attached again, yet events hold one "exposed" and the server one
        // impression: exposure counts once per ad view.
        list.addView(image);
        list.removeView(image);
        list.addView(image);
        image.performClick();
        assertEquals(Arrays.asList("loaded", "exposed", "click"), events);
        await(() -> hits("e=imp&ad=f1&p_app_id=papp&p_pos_id=pfeed&real_count=2") == 1
                && hits("e=click&ad=f1&p_app_id=papp&p_pos_id=pfeed") == 1);
    }

    @Test
    public void retErrorsAndEmptyAnswersMoveToTheNextPlatform() throws Exception {
        new FeedAd(host, "gapp", "ban_fb", 1, recorder).loadAd();
        awaitEvent("loaded");
        assertEquals(1, hits("p_pos_id=pbad"));
        assertEquals(1, hits("p_pos_id=pempty"));

        // No platform for ban_none gives an ad, so loading ends with 100503.
        new FeedAd(host, "gapp", "ban_none", 1, recorder).loadAd();
        awaitEvent(100503);
        // The app id "other" makes loading end with 100101.
        new FeedAd(host, "other", "feed_1", 1, recorder).loadAd();
        awaitEvent(100101);
    }
}
