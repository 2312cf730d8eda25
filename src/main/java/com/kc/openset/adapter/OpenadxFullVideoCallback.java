/*
 * Keeps every relay of its parent unchanged; the only difference is that a failed show is logged
 * under showFullVideoError instead of the reward label.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.sdk.SDKErrorListener;

/**
 * Relays openadx full-screen video callbacks as OpenadxRewardListener does.
 */
public class OpenadxFullVideoCallback extends OpenadxRewardListener {
    public OpenadxFullVideoCallback(OpenadxRewardHolder holder, Activity activity, OSETVideoListener listener, SDKErrorListener errorListener) {
        super(holder, activity, listener, errorListener);
        errorLabel = "showFullVideoError";
    }
}
