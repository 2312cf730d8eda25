/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * video is a full-screen placeholder that ends on a timer and closes through its close control.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.GdtStandIn;

import standin.AdPlaceholder;

public class RewardVideoAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                int code = GdtStandIn.check(appId, posId);
                if (code != 0) {
                    listener.onError(code, GdtStandIn.message(code));
                    return;
                }
                loaded = true;
                listener.onADLoad();
            }
        });
    }

    /** Shows the loaded video once. */
    public void showAD() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onError(3, "not loaded");
                    return;
                }
                loaded = false;
                AdPlaceholder.showDialog(activity, GdtStandIn.COLOR, "Reward video", true, new AdPlaceholder.Events() {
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
                        listener.onVideoComplete();
                    }
                });
            }
        });
    }
}
