/*
 * Adapts UnifiedInterstitialADListener to OSETListener. The interstitial in the holder is shown
 * the moment it loads, and show, click and close are posted to the caller on the UI thread. Errors
 * are logged and go to SDKErrorListener, not to the caller's onError.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

/**
 * Shows the guangdiantong interstitial kept in the holder as soon as it loads, and relays its
 * events to the caller on the UI thread.
 */
public class GuangdiantongInsertCallback implements UnifiedInterstitialADListener {
    /**
     * Its ad must be set before loading finishes, since onADLoad shows it.
     */
    public final GuangdiantongRewardHolder holder;
    public final Activity activity;
    public final SDKErrorListener errorListener;
    public final OSETListener listener;

    public GuangdiantongInsertCallback(GuangdiantongRewardHolder holder, Activity activity, SDKErrorListener errorListener, OSETListener listener) {
        this.holder = holder;
        this.activity = activity;
        this.errorListener = errorListener;
        this.listener = listener;
    }

    @Override
    public void onADLoad() {
        // Nothing waits for the caller: the ad is shown as soon as it loads.
        holder.ad.show();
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
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logs the code and message under showInsertError before the error listener runs.
                LogBuilder.logMessage(LogBuilder.startLog("code:T").append(code).append("---message:T"), message, "showInsertError");
                errorListener.onerror();
            }
        });
    }
}
