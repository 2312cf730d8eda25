/*
 * Bridges a reward-video ad's callbacks to an OSETVideoListener and an SDKErrorListener, showing
 * the ad from loader.rewardVideoAd as soon as it is cached. Forwarded events are posted to the UI
 * thread. Errors are logged through HttpLogger with a "G" prefix before the error listener is
 * called.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.galtedor.adsdk.video.RewardVideoAd;

public class GeruiRewardListener implements RewardVideoAd.RewardVideoListener {
    public final Activity activity;
    public final GeruiRewardHolder loader;
    public final SDKErrorListener errorListener;
    public final OSETVideoListener videoListener;

    public GeruiRewardListener(GeruiRewardHolder loader, Activity activity, OSETVideoListener videoListener, SDKErrorListener errorListener) {
        this.loader = loader;
        this.activity = activity;
        this.videoListener = videoListener;
        this.errorListener = errorListener;
    }

    /**
     * 请求广告成功
     */
    @Override
    public void onADCached() {
        // Called on the delivering thread without posting; loader.rewardVideoAd must already hold
        // the ad being loaded.
        loader.rewardVideoAd.showAd(activity);
    }

    @Override
    public void onReward() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onVideoEnd is driven by the reward grant, not by onVideoComplete, which does
                // nothing, so the listener gets the end signal only when a reward is granted.
                videoListener.onVideoEnd();
            }
        });
    }

    /**
     * 广告播放完成
     */
    @Override
    public void onVideoComplete() {

    }

    /**
     * 广告局部点击
     */
    @Override
    public void onADClick() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onClick();
            }
        });
    }

    /**
     * 广告入参返回加载失败
     *
     */
    @Override
    public void onADError(int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A code of 3, for example, logs "code:G3" under tag showRewardError.
                HttpLogger.log("showRewardError", "code:G" + code);
                errorListener.onerror();
            }
        });
    }

    /**
     * 广告被关闭
     */
    @Override
    public void onADClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onClose();
            }
        });
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoListener.onShow();
            }
        });
    }
}
