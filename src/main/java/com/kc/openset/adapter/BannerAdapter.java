/*
 * Bridges banner events from an ODListener source to the app's OSETListener. Each event is
 * re-posted onto the activity's UI thread, so the app listener runs there whatever thread the
 * source calls from. Click, close and show pass straight through. A failure is not forwarded to
 * the app listener; it is logged with its code and message, and then the SDKErrorListener is told.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.od.util.ODListener;

public class BannerAdapter implements ODListener {
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;

    /**
     * The adapterParent argument is not stored. Every callback dereferences activity, listener and
     * errorListener, so all three must be non-null.
     */
    public BannerAdapter(AdapterParent adapterParent, Activity activity, OSETListener listener,SDKErrorListener errorListener) {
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
     * The parameters are final so the anonymous Runnable can capture them. The log prefix carries
     * the int code, and the message and the banner tag are passed to LogBuilder separately.
     */
    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:S").append(code).append("---message:"), message, "showBannerError");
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
}
