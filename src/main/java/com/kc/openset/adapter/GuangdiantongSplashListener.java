/*
 * Adapts SplashADListener to OSETListener. Show, click and close are posted to the caller on the
 * UI thread, while load needs no action. Errors are logged under showSplashError and go to
 * SDKErrorListener, not to the caller's onError.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.qq.e.ads.splash.SplashADListener;

/**
 * Relays guangdiantong splash callbacks to the caller's OSETListener on the UI thread. The holder
 * argument is not kept.
 */
public class GuangdiantongSplashListener implements SplashADListener {
    /**
     * All three are fixed at construction.
     */
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;

    public GuangdiantongSplashListener(GuangdiantongRewardHolder holder, Activity activity, OSETListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * The splash shows itself once loaded; onADShow reports it.
     */
    @Override
    public void onADLoad() {
    }

    @Override
    public void onADShow() {
        // Posted with runOnUiThread, so the caller's listener runs on the UI thread.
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
                // Logs the code and message before the error listener runs.
                LogBuilder.logMessage(LogBuilder.startLog("code:T").append(code).append("---message:T"), message, "showSplashError");
                errorListener.onerror();
            }
        });
    }
}
