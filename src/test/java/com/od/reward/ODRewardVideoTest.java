/*
 * Tests the reward and full-screen video activities. A show call starts ODRewardVideoActivity;
 * play() builds that activity from the started intent and hands its VideoView a prepared 15 s
 * MediaPlayer. The tests then move the looper's clock to check the countdown, the mute toggle, the
 * skip and close buttons, completion, and landing-page clicks. play sets the player, video and
 * media fields that the later steps use, so each test calls it first.
 */
package com.od.reward;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.od.DspTestBase;
import com.od.R;
import com.od.banner.ODWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ODRewardVideoTest extends DspTestBase {
    private ODRewardVideoActivity player;
    private ShadowVideoView video;
    private MediaPlayer media;

    /** Opens the player the request started and plays its 15 s video. */
    private void play() throws Exception {
        Intent intent = waitForStartedActivity();
        player = Robolectric.buildActivity(ODRewardVideoActivity.class, intent).setup().get();
        video = Shadow.extract((VideoView) player.findViewById(R.id.vv_video));
        // The path gets 15000 ms of media info, so the prepared player reports a 15 s duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        media = new MediaPlayer();
        media.setDataSource(video.getVideoPath());
        media.prepare();
        video.getOnPreparedListener().onPrepared(media);
        // Runs the tasks that are already due without moving the clock.
        idleFor(0);
    }

    private TextView text(int id) {
        return (TextView) player.findViewById(id);
    }

    @Test
    public void rewardVideoPlaysCountsDownEndsAndCloses() throws Exception {
        ODRewardVideo.getInstance().showReward(activity, "od-reward", listener);
        play();
        assertEquals(server.url() + "/media/ad.mp4", video.getVideoPath());
        assertEquals(1, count("show"));
        // With 15 s of media, the countdown already reads "14" right after prepare.
        assertEquals("14", text(R.id.tv_time).getText().toString());

        player.findViewById(R.id.iv_voice).performClick();
        // The voice button switches the player's volume between 0 and 1.
        assertEquals(0f, shadowOf(media).getLeftVolume(), 0f);
        player.findViewById(R.id.iv_voice).performClick();
        assertEquals(1f, shadowOf(media).getLeftVolume(), 0f);

        // Ten seconds into the reward video, the skip button is still hidden.
        idleFor(10);
        assertEquals(View.GONE, text(R.id.tv_jump).getVisibility());
        // The shadow VideoView does not play, so completion is delivered by hand.
        video.getOnCompletionListener().onCompletion(media);
        assertEquals(1, count("end"));
        assertEquals(View.VISIBLE, text(R.id.tv_close).getVisibility());
        assertEquals(1, reported("GET /event/show"));

        text(R.id.tv_close).performClick();
        assertEquals(1, count("close"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void fullScreenVideoShowsSkipAfterCountdown() throws Exception {
        ODFullScreenVideo.getInstance().showFullScreenVideo(activity, "od-full", listener);
        play();
        idleFor(4);
        // The full-screen skip button is still hidden after 4 s and visible after 6 s.
        assertEquals(View.GONE, text(R.id.tv_jump).getVisibility());
        idleFor(2);
        assertEquals(View.VISIBLE, text(R.id.tv_jump).getVisibility());

        text(R.id.tv_jump).performClick();
        assertEquals(1, count("skip"));
        assertEquals(View.VISIBLE, text(R.id.tv_close).getVisibility());
        assertEquals(View.GONE, text(R.id.tv_time).getVisibility());
        // Preparing again after a skip hides the skip button once more; it is still gone 2 s
        // later.
        video.getOnPreparedListener().onPrepared(media);
        idleFor(2);
        assertEquals(View.GONE, text(R.id.tv_jump).getVisibility());
    }

    @Test
    public void videoClickOpensLandingPageAndIsReportedOnce() throws Exception {
        ODRewardVideo.getInstance().showReward(activity, "od-reward", listener);
        play();
        player.findViewById(R.id.vv_video).performClick();
        // Clicks on both the video and the download area open the web view, but only one click is
        // counted and reported.
        player.findViewById(R.id.ll_download).performClick();
        // This returns the first activity started, the one opened by the video click.
        Intent page = shadowOf(player).getNextStartedActivity();
        assertEquals(ODWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, count("click"));
        assertEquals(1, reported("GET /event/click"));
    }
}
