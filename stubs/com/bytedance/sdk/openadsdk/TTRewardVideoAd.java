/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. The video is a full-screen placeholder that ends on a timer, which verifies the reward
 * the slot named, and closes through its close control.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlaceholder;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                AdPlaceholder.showDialog(activity, TTAdSdk.COLOR, "Reward video", true, new AdPlaceholder.Events() {
                    @Override
                    public void shown() {
                        listener.onAdShow();
                    }

                    @Override
                    public void clicked() {
                        listener.onAdVideoBarClick();
                    }

                    @Override
                    public void closed() {
                        listener.onAdClose();
                    }

                    @Override
                    public void videoEnded() {
                        listener.onVideoComplete();
                        // The reward is always verified here. The real SDK can report a failed
                        // verification.
                        listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
                    }
                });
            }
        });
    }
}
