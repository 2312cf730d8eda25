/*
 * Bridges a full-video ad's callbacks to an OSETVideoListener and an SDKErrorListener. Caching the
 * ad shows it immediately from loader.fullVideoAd, so loading and display happen in one pass.
 * Every other forwarded event is posted to the UI thread. Skips forward nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.galtedor.adsdk.video.FullVideoAd;

public class FullVideoCallback implements FullVideoAd.FullVideoListener {

    public final Activity activity;
    public final GeruiRewardHolder loader;
    public final SDKErrorListener errorListener;
    public final OSETVideoListener videoListener;

    public FullVideoCallback(GeruiRewardHolder loader, Activity activity, OSETVideoListener videoListener, SDKErrorListener errorListener) {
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
        // Not posted to the UI thread; loader.fullVideoAd must already be assigned when onADCached
        // fires, and showAd uses the stored activity.
        loader.fullVideoAd.showAd(activity);
    }

    /**
     * 广告跳过
     */
    @Override
    public void onSkipped() {

    }

    /**
     * 广告播放完成
     */
    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The end signal here follows playback completion, whereas GeruiRewardListener
                // sends it when the reward is granted.
                videoListener.onVideoEnd();
            }
        });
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
                // Errors carry only a number, which is logged through HttpLogger as "code:G" plus
                // the code, for example "code:G3" under tag showFullVideoError, before the error
                // listener runs.
                HttpLogger.log("showFullVideoError", "code:G" + code);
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
