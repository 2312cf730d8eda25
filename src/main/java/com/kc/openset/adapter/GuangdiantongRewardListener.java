/*
 * Adapts RewardVideoADListener to OSETVideoListener. The reward video in the holder is shown the
 * moment it loads. Show, click, close and video completion are posted to the caller on the UI
 * thread. Errors are logged and go to SDKErrorListener, not to the caller's onError.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

/**
 * Shows the guangdiantong reward video kept in the holder as soon as it loads, and relays its
 * events to the caller on the UI thread.
 */
public class GuangdiantongRewardListener implements RewardVideoADListener {
    /**
     * Its rewardVideoAD must be set before loading finishes, since onADLoad shows it.
     */
    public final GuangdiantongRewardHolder holder;
    public final Activity activity;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;

    public GuangdiantongRewardListener(GuangdiantongRewardHolder holder, Activity activity, OSETVideoListener listener, SDKErrorListener errorListener) {
        this.holder = holder;
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onADLoad() {
        // Shown at once on load, with no wait for the caller.
        holder.rewardVideoAD.showAD();
    }

    @Override
    public void onADShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    @Override
    public void onADClick() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onADClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Completion reaches the caller as onVideoEnd.
                listener.onVideoEnd();
            }
        });
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logs the code and message under showRewardVodeoError before the error listener
                // runs.
                LogBuilder.logMessage(LogBuilder.startLog("code:T").append(code).append("---message:T"), message, "showRewardVodeoError");
                errorListener.onerror();
            }
        });
    }
}
