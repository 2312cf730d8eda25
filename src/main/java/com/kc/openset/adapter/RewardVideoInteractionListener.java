/*
 * Forwards a reward-video ad's show, click, close and completion events to an OSETVideoListener
 * and playback errors to an SDKErrorListener, each posted to the UI thread through the stored
 * activity. Reward verification and skipping forward nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

public class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final Activity activity;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;

    public RewardVideoInteractionListener(ChuanshanjiaAdLoader loader, Activity activity, OSETVideoListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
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
    public void onAdVideoBarClick() {
        //广告被点击
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onAdClose() {
        //广告关闭
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @Override
    public void onVideoComplete() {
        //视频播放完成
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onVideoEnd follows playback completion whether or not a reward was verified.
                listener.onVideoEnd();
            }
        });
    }

    @Override
    public void onVideoError() {
        //广告错误
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A playback error reaches the error listener with no log entry, unlike the load
                // errors in ChuanshanjiaAdLoader.
                errorListener.onerror();
            }
        });
    }

    /**
     * Its three arguments are ignored, so the listener cannot tell a verified reward from a
     * plainly completed video.
     */
    @Override
    public void onRewardVerify(boolean b, int i, String s) {
        //广告开始验证奖励
    }

    @Override
    public void onSkippedVideo() {
        //广告跳过
    }
}
