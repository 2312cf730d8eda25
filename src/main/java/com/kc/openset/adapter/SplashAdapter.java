/*
 * Adapts WindSplashADListener callbacks to the app's OSETListener for a splash ad. Successful
 * presentation, click and close become onShow, onClick and onClose, each posted to the activity's
 * UI thread. A failure to present is logged through HttpLogger with the error code and message,
 * then reported to the SDKErrorListener instead of the app listener. The adapter does not request
 * or show the splash itself; it only reacts to the callbacks.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.util.HttpLogger;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

public class SplashAdapter implements WindSplashADListener {

    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    /**
     * adapterContext is not stored. The activity, listener and errorListener are used without null
     * checks.
     */
    public SplashAdapter(AdapterContext adapterContext, Activity activity, OSETListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener=listener;
        this.errorListener=errorListener;
    }

    @Override
    public void onSplashAdClicked() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    /**
     * The outer Runnable already runs on the UI thread, so the inner runOnUiThread executes its
     * body at once rather than queueing it. The error is final so both Runnables can capture it.
     */
    @Override
    public void onSplashAdFailToPresent(final WindAdError error, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpLogger.log("showSplashError", LogBuilder.startLog("code:E").append(error.getErrorCode()).append("---message:").append(error.getMessage()).toString());
                        errorListener.onerror();
                    }
                });
            }
        });
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    @Override
    public void onSplashClosed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }
}
