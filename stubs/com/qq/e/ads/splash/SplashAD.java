/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * splash is a placeholder that fills the container, with a skip control, and closes on a timer.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.GdtStandIn;

import standin.AdPlaceholder;

public class SplashAD {
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (!GdtStandIn.fails(appId, posId, listener)) {
                    AdPlaceholder.showSplash(container, GdtStandIn.COLOR, GdtStandIn.events(listener));
                }
            }
        });
    }
}
