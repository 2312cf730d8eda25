/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt. The video is a full-screen placeholder that ends on a timer and closes through its close
 * control.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlaceholder;

/**
 * Shows the video as a posted full-screen placeholder dialog whose events go to the set listener;
 * this stub never calls onSkippedVideo, unlike the real SDK, which reports a user's skip.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(final Activity activity) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                AdPlaceholder.showDialog(activity, TTAdSdk.COLOR, "Full-screen video", true, new AdPlaceholder.Events() {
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
                    }
                });
            }
        });
    }
}
