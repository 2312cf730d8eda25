/*
 * Runs on the reward activity's handler once a second. Each run counts the skip seconds down,
 * shows the skip text in full-screen mode once that count is negative, and refreshes the remaining
 * whole seconds of the video. It reposts itself on every run, so it stops only when removed from
 * the handler.
 */
package com.od.reward.callbacks;

import android.view.View;

import com.od.reward.ODRewardVideoActivity;

/**
 * 视频每秒倒计时的步进器
 */

public class RewardProgressTicker implements Runnable {
    public final ODRewardVideoActivity rewardActivity;

    public RewardProgressTicker(ODRewardVideoActivity rewardActivity) {
        this.rewardActivity = rewardActivity;
    }

    @Override
    public void run() {
        ODRewardVideoActivity.decrementSkipSeconds(rewardActivity);
        // The skip text appears only once the count drops below zero. Non-full-screen playback
        // never shows it here.
        if (ODRewardVideoActivity.isFullScreen(rewardActivity) && ODRewardVideoActivity.getSkipSeconds(rewardActivity) < 0) {
            ODRewardVideoActivity.getJumpText(rewardActivity).setVisibility(View.VISIBLE);
        }
        // Remaining = duration/1000 − 1 − position/1000, using integer division. For example, a
        // 15500 ms video at 3200 ms gives 15 − 1 − 3 = 11. A negative result is not shown, so the
        // previous value stays.
        if (ODRewardVideoActivity.getDuration(rewardActivity) / 1000 - 1 - ODRewardVideoActivity.getVideoView(rewardActivity).getCurrentPosition() / 1000 >= 0) {
            ODRewardVideoActivity.getTimeText(rewardActivity).setText((ODRewardVideoActivity.getDuration(rewardActivity) / 1000 - 1 - ODRewardVideoActivity.getVideoView(rewardActivity).getCurrentPosition() / 1000) + "");
        }
        // The one-second repost happens even when the text was not updated.
        ODRewardVideoActivity.getHandler(rewardActivity).postDelayed(this, 1000);
    }
}
