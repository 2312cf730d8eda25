/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. This
 * class holds what its ads share: the placeholder colour, the callbacks they all have, and the
 * reward video's and interstitial's life: loaded once, then shown once in a dialog.
 */
package com.qq.e.ads;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import standin.AdPlaceholder;

public abstract class GdtStandIn {
    public static final int COLOR = 0xFF1E6FD9;

    /** What an ad of this SDK reports, on the main thread. */
    public interface Listener {
        void onADLoad();

        void onADShow();

        void onADClick();

        void onADClose();

        void onError(int code, String message);
    }

    private final Activity activity;
    private final String appId;
    private final String posId;
    private final Listener listener;
    private boolean loaded;

    protected GdtStandIn(Activity activity, String appId, String posId, Listener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    protected void load() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = !fails(appId, posId, listener);
            }
        });
    }

    /** Shows the loaded ad once, in a dialog over the activity (full screen for a video). */
    protected void showOnce(final String word, final boolean video) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onError(3, "not loaded");
                    return;
                }
                loaded = false;
                AdPlaceholder.showDialog(activity, COLOR, word, video, events(listener));
            }
        });
    }

    /** Reports the error when a load of appId and posId doesn't fill, else reports load. */
    public static boolean fails(String appId, String posId, Listener listener) {
        int code = AdPlaceholder.check(appId, posId);
        if (code != 0) {
            listener.onError(code, AdPlaceholder.message(code));
            return true;
        }
        listener.onADLoad();
        return false;
    }

    /** The placeholder's events as this SDK's callbacks. */
    public static AdPlaceholder.Events events(final Listener listener) {
        return new AdPlaceholder.Events() {
            @Override
            public void shown() {
                listener.onADShow();
            }

            @Override
            public void clicked() {
                listener.onADClick();
            }

            @Override
            public void closed() {
                listener.onADClose();
            }

            @Override
            public void videoEnded() {
                ((RewardVideoADListener) listener).onVideoComplete();
            }
        };
    }
}
