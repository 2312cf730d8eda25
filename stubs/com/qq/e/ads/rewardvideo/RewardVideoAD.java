/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * video is a full-screen placeholder that ends on a timer and closes through its close control.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.GdtStandIn;

public class RewardVideoAD extends GdtStandIn {
    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        super(activity, appId, posId, listener);
    }

    public void loadAD() {
        load();
    }

    /** Shows the loaded video once. */
    public void showAD() {
        showOnce("Reward video", true);
    }
}
