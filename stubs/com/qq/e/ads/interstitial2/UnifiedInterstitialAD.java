/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * interstitial is a placeholder in a dialog over the activity, closed through its close control.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.GdtStandIn;

public class UnifiedInterstitialAD extends GdtStandIn {
    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        super(activity, appId, posId, listener);
    }

    public void loadAD() {
        load();
    }

    /** Shows the loaded interstitial once. */
    public void show() {
        showOnce("Interstitial", false);
    }
}
