/*
 * Keeps every relay of its parent unchanged; the only difference is that a failed show is logged
 * under showInsertError instead of the splash label.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.sdk.SDKErrorListener;

/**
 * Relays openadx interstitial callbacks as OpenadxSplashListener does.
 */
public class OpenadxInsertCallback extends OpenadxSplashListener {
    public OpenadxInsertCallback(OpenadxRewardHolder holder, Activity activity, OSETListener listener, SDKErrorListener errorListener) {
        super(holder, activity, listener, errorListener);
        errorLabel = "showInsertError";
    }
}
