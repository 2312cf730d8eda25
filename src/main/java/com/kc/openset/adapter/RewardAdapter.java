/*
 * Relays rewarded-video events from an ODVideoListener source to the app's OSETVideoListener,
 * posting each onto the activity's UI thread. Click, close, show and video end map directly onto
 * the listener. Failures are logged under the reward tag with their code and message and then sent
 * to the SDKErrorListener. Skip events are accepted and produce nothing.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.od.util.ODVideoListener;

public class RewardAdapter implements ODVideoListener {
    public final Activity activity;
    public final OSETVideoListener listener;
    public final SDKErrorListener errorListener;
    /**
     * The adapterParent argument is not stored. All callbacks depend on the other three arguments
     * being non-null.
     */
    public RewardAdapter(AdapterParent adapterParent, Activity activity, OSETVideoListener listener,SDKErrorListener errorListener) {
        this.activity = activity;
        this.listener = listener;
        this.errorListener=errorListener;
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

    /**
     * Code and message are final so the Runnable can capture them. The logging runs before
     * errorListener.onerror(), on the UI thread.
     */
    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:S").append(code).append("---message:"), message, "showRewardError");
                errorListener.onerror();
            }
        });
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

    /**
     * onVideoEnd is the only end-of-play signal the app receives from this adapter, because skips
     * are not forwarded.
     */
    @Override
    public void onVideoEnd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onVideoEnd();
            }
        });
    }

    /**
     * Nothing is posted, so a skip reaches neither the app listener nor the error listener.
     */
    @Override
    public void onVideoSkip() {

    }
}
