/*
 * Bridges interstitial events from an ODListener source to the app's OSETListener. Each callback
 * is posted onto the activity's UI thread before the app listener is called. Click, close and show
 * pass through directly. A failure is logged with its code and message under the insert tag and
 * reported to the SDKErrorListener rather than to the app listener.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;
import com.kc.openset.util.LogBuilder;
import com.od.util.ODListener;

public class InsertAdapter implements ODListener {
    public final Activity activity;
    public final OSETListener listener;
    public final SDKErrorListener errorListener;
    /**
     * adapterParent is ignored. The activity, listener and errorListener must be non-null, because
     * every callback uses them without a check.
     */
    public InsertAdapter(AdapterParent adapterParent, Activity activity, OSETListener listener,SDKErrorListener errorListener) {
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
     * Parameters are final so the Runnable can capture them. Log first, then onerror, so the
     * failure is recorded before the error listener reacts.
     */
    @Override
    public void onNo(final int code, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogBuilder.logMessage(LogBuilder.startLog("code:S").append(code).append("---message:"), message, "showInsertError");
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
