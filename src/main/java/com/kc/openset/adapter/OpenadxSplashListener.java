/*
 * Each SDK callback is reposted with runOnUiThread, so the caller's OSETListener and errorListener
 * run on the main thread regardless of the SDK's thread. onLoad does nothing, because display is
 * reported only through onShow. Subclasses reuse the whole relay and change only errorLabel: the
 * field initializer sets the splash label first, and a subclass constructor overwrites it after
 * super returns.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.openadx.listener.OpenAdxListener;

/**
 * Relays openadx splash callbacks to the caller's OSETListener on the UI thread. The holder
 * argument is not kept.
 */
public class OpenadxSplashListener implements OpenAdxListener {
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    /** Names the failed show in the log. */
    String errorLabel = "showSplashError";

    public OpenadxSplashListener(OpenadxRewardHolder holder, Activity activity, OSETListener listener, SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * The ad shows itself once loaded; onShow reports it.
     */
    @Override
    public void onLoad() {
    }

    @Override
    public void onShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }

    @Override
    public void onClick() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onClose() {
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
                // errorLabel is read when the posted task runs, so it carries the subclass's
                // value, for example showInsertError for OpenadxInsertCallback.
                LogBuilder.logMessage(LogBuilder.startLog("code:A").append(code).append("---message:A"), message, errorLabel);
                // Called only after logging, on the UI thread, so the show call can try its next
                // agency.
                errorListener.onerror();
            }
        });
    }
}
