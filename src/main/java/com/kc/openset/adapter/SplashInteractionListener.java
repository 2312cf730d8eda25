/*
 * Forwards a splash ad's click, show, skip and time-over events to an OSETListener, posting each
 * to the UI thread through the stored activity; the view and type arguments are dropped.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETListener;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final Activity activity;
    public final OSETListener listener;

    public SplashInteractionListener(ChuanshanjiaAdLoader loader, Activity activity, OSETListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClick();
            }
        });
    }

    @Override
    public void onAdShow(View view, int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onShow();
            }
        });
    }
    @Override
    public void onAdSkip() {
        // Skip and time-over both become onClose, so the listener cannot tell whether the user
        // skipped or the splash ran its full time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }

    @Override
    public void onAdTimeOver() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onClose();
            }
        });
    }
}
