/*
 * Forwards a full-screen video ad's bar click, completion, show and close events to an
 * OSETVideoListener, posting each through the stored activity's runOnUiThread so the listener runs
 * on the UI thread.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kc.openset.OSETVideoListener;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final Activity activity;
    public final OSETVideoListener listener;

    public FullScreenInteractionListener(ChuanshanjiaAdLoader loader, Activity activity, OSETVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdVideoBarClick() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    //视频播放完成后的回调
    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd();
            }
        });
    }

    /**
     * A skip forwards nothing; only the completion callback produces onVideoEnd, so a skipped
     * video never reports an end.
     */
    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    @Override
    public void onAdClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

}
