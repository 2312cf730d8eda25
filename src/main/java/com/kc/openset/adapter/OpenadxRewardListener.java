package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.openadx.listener.OpenAdxVideoListener;

/**
 * Relays openadx reward video callbacks to the caller's OSETVideoListener on the UI thread; the
 * end of the video, which earns the reward, is onVideoEnd. The holder argument is not kept.
 */
public class OpenadxRewardListener implements OpenAdxVideoListener {
    public final Activity activity;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    /** Names the failed show in the log. */
    String errorLabel = "showRewardVodeoError";

    /**
     * Subclasses replace errorLabel in their own constructors, before any callback can arrive.
     */
    public OpenadxRewardListener(OpenadxRewardHolder holder, Activity activity, OSETVideoListener listener, SDKErrorListener errorListener) {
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
        // Every event is posted to the UI thread so the caller's listener runs there.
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
    public void onVideoComplete() {
        // onVideoEnd follows only a complete play. A video closed early produces onClose alone.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd();
            }
        });
    }

    @Override
    public void onError(final int code, final String message) {
        // errorLabel is read when the runnable runs, so the value set by a subclass constructor is
        // the one logged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:A").append(code).append("---message:A"), message, errorLabel);
                errorListener.onerror();
            }
        });
    }
}
